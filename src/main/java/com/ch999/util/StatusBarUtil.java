package com.ch999.util;

import android.content.Context;

import com.blankj.utilcode.util.BarUtils;

/**
 * The status bar's height, for screens that draw under it.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return BarUtils.getStatusBarHeight();
    }
}
