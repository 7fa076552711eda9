/*
 * Callback that a home tab implements to update itself when it is shown.
 */
package com.evdera.xdddd.ui.home;

/**
 * 首页的tab被显示时调用
 */
public interface OnTabChangeListener {
    void updateForShow();
}
