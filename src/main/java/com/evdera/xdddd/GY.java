/*
 * Holds static state that the whole app reads; App fills DM at start-up and GYService replaces
 * Config once the config request succeeds.
 */
package com.evdera.xdddd;

import android.util.DisplayMetrics;

import com.evdera.xdddd.entity.DataConfig;

/**
 * 全局数据：屏幕参数（App启动时设置）与服务器配置（启动时由getSysConfig加载）。
 */
public class GY {
    public static DisplayMetrics DM;
    public static DataConfig Config = new DataConfig();

    /**
     * 服务器上图片路径的完整地址
     */
    public static String getSrcPicNotail(String path) {
        // Plain string concatenation, so until a config with site_url is loaded the result starts
        // with "null" followed by the path.
        return Config.getSite_url() + path;
    }
}
