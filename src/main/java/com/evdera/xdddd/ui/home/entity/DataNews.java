/*
 * Title, picture and URL strings, set once by the constructor; the class exposes no getters.
 */
package com.evdera.xdddd.ui.home.entity;

public class DataNews {
    private String title;
    private String pic;
    private String url;

    public DataNews(String title, String pic, String url) {
        this.title = title;
        this.pic = pic;
        this.url = url;
    }
}
