/*
 * Immutable pair of a drawable resource id and a URL string for one advertisement entry.
 */
package com.evdera.xdddd.ui.home.entity;

public class DataAD {
    private int picresid;
    private String url;

    public DataAD(int picresid, String url) {
        this.picresid = picresid;
        this.url = url;
    }

    public int getPicresid() {
        return picresid;
    }

    public String getUrl() {
        return url;
    }
}
