package com.evdera.xdddd.utils.baidu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push binding state. The channel id is written by the push SDK, which is not part of this project.
 */
public class BDUtils {
    private static final String PREFS = "bdutils";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isBindByServer(Context context) {
        return prefs(context).getBoolean("bind_by_server", false);
    }

    public static void setBindByServer(Context context, boolean bind) {
        prefs(context).edit().putBoolean("bind_by_server", bind).apply();
    }

    public static String getChannelId(Context context) {
        return prefs(context).getString("channel_id", "");
    }
}
