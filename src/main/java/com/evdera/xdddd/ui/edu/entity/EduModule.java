/*
 * One education module from the server: name, ico and url, filled by Jackson through field access.
 */
package com.evdera.xdddd.ui.edu.entity;

public class EduModule {
    private String name;
    private String ico;
    private String url;

    public String getName() {
        return name;
    }

    public String getIco() {
        return ico;
    }

    public String getUrl() {
        return url;
    }
}
