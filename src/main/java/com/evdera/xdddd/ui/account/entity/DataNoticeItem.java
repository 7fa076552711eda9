/*
 * One notice as read from the server: the strings id, title, content and date, filled by Jackson
 * through field access.
 */
package com.evdera.xdddd.ui.account.entity;

public class DataNoticeItem {
    private String id;
    private String title;
    private String content;
    private String date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
