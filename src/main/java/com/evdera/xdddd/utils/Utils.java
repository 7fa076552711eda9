/*
 * Static helpers converting between dp and px with rounding, and sorting a display density into
 * one of four screen types.
 */
package com.evdera.xdddd.utils;

import android.content.Context;

public class Utils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values, e.g. 5dp at density 1.5 gives 7.5
        // + 0.5 = 8.0, so 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 1: mdpi, 2: hdpi, 3: xhdpi, 4: higher
     */
    public static int getScreenType(float density) {
        // Bounds are inclusive, e.g. density 1.5 gives 2 and 2.0 gives 3.
        if (density <= 1) {
            return 1;
        } else if (density <= 1.5f) {
            return 2;
        } else if (density <= 2) {
            return 3;
        }
        return 4;
    }
}
