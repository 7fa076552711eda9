package com.evdera.xdddd.entity;

public class DataConfig {
    private String site_url;

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }
}
