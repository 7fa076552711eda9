/*
 * Serializable column descriptor passed as an intent extra: InfoActivity sends key as casekey and
 * index as the request type, and tags each page with name.
 */
package com.evdera.xdddd.ui.info.entity;

import java.io.Serializable;

public class ColumnItem implements Serializable {
    private String key;
    private String name;
    private int index;

    public ColumnItem(String key, String name, int index) {
        this.key = key;
        this.name = name;
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
