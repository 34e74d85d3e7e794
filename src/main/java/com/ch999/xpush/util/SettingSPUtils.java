package com.ch999.xpush.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Push settings kept on the device: the push reference id the push service handed out.
 */
public class SettingSPUtils {
    private static final String FILE = "xpush_setting";
    private static final String KEY_PUSH_REF_ID = "pushRefId";
    private static SettingSPUtils instance;
    private final SharedPreferences prefs;

    private SettingSPUtils(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized SettingSPUtils getInstance() {
        if (instance == null) {
            instance = new SettingSPUtils(Utils.getApp());
        }
        return instance;
    }

    public String getPushRefId() {
        return prefs.getString(KEY_PUSH_REF_ID, "");
    }
}
