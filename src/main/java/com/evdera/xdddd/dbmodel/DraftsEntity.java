/*
 * Plain holder for one draft row: the id from the table, casekey, caseName, column (stored as col)
 * and date as a long.
 */
package com.evdera.xdddd.dbmodel;

public class DraftsEntity {
    private long id;
    private String casekey;
    private String caseName;
    private String column;
    /**
     * Saved to an INTEGER column, so any long value comes back unchanged.
     */
    private long date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCasekey() {
        return casekey;
    }

    public void setCasekey(String casekey) {
        this.casekey = casekey;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
