package com.ch999.im.imui.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * The IM module's own preferences (SharedPreferences "im"): the current IM user and such.
 */
public class ImPrefs {
    private static SPUtils prefs() {
        return SPUtils.getInstance("im");
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().put(key, value);
    }
}
