package com.gs.pipcamera.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Preference names, and the screen size kept at start so that views can be sized as a percent of it.
 */
public class AppConstants {
    public static final String PREF_NAME = "pipcamera_prefs";
    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_RATED = "rated";

    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** That percent of the screen's width, in pixels. */
    public static int scaledWidth(float percent) {
        return (int) (screenWidth * percent / 100f);
    }

    /** That percent of the screen's height, in pixels. */
    public static int scaledHeight(float percent) {
        return (int) (screenHeight * percent / 100f);
    }
}
