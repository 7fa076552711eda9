/*
 * Serializable holder of one picture location string; EditShowActivity stores Uri strings in it.
 */
package com.evdera.xdddd.ui.picshow.bean;

import java.io.Serializable;

public class ImgStateInfo implements Serializable {
    private String absPath;

    public ImgStateInfo(String absPath) {
        this.absPath = absPath;
    }

    public String getAbsPath() {
        return absPath;
    }
}
