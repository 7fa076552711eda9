/*
 * Immutable menu entry made of a title, a drawable resource id and an Intent.
 */
package com.evdera.xdddd.ui.home.entity;

import android.content.Intent;

public class Mould {
    private String title;
    private int picresid;
    private Intent intent;

    public Mould(String title, int picresid, Intent intent) {
        this.title = title;
        this.picresid = picresid;
        this.intent = intent;
    }

    public String getTitle() {
        return title;
    }

    public int getPicresid() {
        return picresid;
    }

    /**
     * Returns the stored Intent object itself, so a caller that changes it also changes this
     * entry's Intent.
     */
    public Intent getIntent() {
        return intent;
    }
}
