/*
 * Serializable picture reference holding one url string, filled by the setter or by JSON mapping.
 */
package com.evdera.xdddd.ui.picshow.bean;

import java.io.Serializable;

public class ImgBaseInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
