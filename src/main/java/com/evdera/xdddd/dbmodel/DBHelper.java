/*
 * Keeps drafts in a local SQLite table: saveDraft inserts a DraftsEntity as a row and getDraft
 * reads one back by id. The entity's column field is stored in the col column. The row id comes
 * from AUTOINCREMENT, not from the entity.
 */
package com.evdera.xdddd.dbmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.androidannotations.annotations.EBean;

/**
 * 本地草稿箱
 */
@EBean
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Database version 1; raising it would call onUpgrade, which changes nothing.
        super(context, "xdddd.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE drafts (id INTEGER PRIMARY KEY AUTOINCREMENT, casekey TEXT, caseName TEXT, col TEXT, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert; the entity's own id is not
     * written.
     */
    public long saveDraft(DraftsEntity de) {
        ContentValues values = new ContentValues();
        values.put("casekey", de.getCasekey());
        values.put("caseName", de.getCaseName());
        values.put("col", de.getColumn());
        values.put("date", de.getDate());
        return getWritableDatabase().insert("drafts", null, values);
    }

    /**
     * Returns null when no row has this id; for example, id 7 is bound as the string "7" for the
     * query.
     */
    public DraftsEntity getDraft(long id) {
        Cursor c = getReadableDatabase().rawQuery("SELECT casekey, caseName, col, date FROM drafts WHERE id = ?",
                new String[]{String.valueOf(id)});
        DraftsEntity de = null;
        if (c.moveToFirst()) {
            de = new DraftsEntity();
            de.setId(id);
            de.setCasekey(c.getString(0));
            de.setCaseName(c.getString(1));
            de.setColumn(c.getString(2));
            de.setDate(c.getLong(3));
        }
        // Closed on both the found and the not-found paths before returning.
        c.close();
        return de;
    }
}
