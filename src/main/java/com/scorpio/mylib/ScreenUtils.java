/*
 * Reports the display width in pixels, read from the context's resources' display metrics.
 */
package com.scorpio.mylib;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
