/*
 * Sets up process-wide state when the app starts: it stores the screen metrics in GY, starts the
 * image loader with default settings, then queues the background request that loads the server
 * config into GY.Config.
 */
package com.evdera.xdddd;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GY.DM = getResources().getDisplayMetrics();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        GYService_.getInstance_(this).getSysConfig("{}");
    }
}
