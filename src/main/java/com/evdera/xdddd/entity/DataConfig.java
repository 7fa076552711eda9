/*
 * Server configuration; Jackson fills site_url through field access, and GY.getSrcPicNotail reads
 * it.
 */
package com.evdera.xdddd.entity;

public class DataConfig {
    private String site_url;

    public String getSite_url() {
        return site_url;
    }
}
