/*
 * Title and picture strings set once by the constructor, with no getters.
 */
package com.evdera.xdddd.ui.home.entity;

public class DataShow {
    private String title;
    private String pic;

    public DataShow(String title, String pic) {
        this.title = title;
        this.pic = pic;
    }
}
