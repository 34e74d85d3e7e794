package com.scorpio.mylib.RxTools.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A key-value cache of text (responses, drafts) kept on the device across restarts.
 */
public class CacheManager {
    private static final String PREFS_NAME = "rx_cache";
    private static volatile CacheManager instance;
    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    /** The entry under key, or null when nothing is cached there. */
    public CacheEntity get(String key) {
        String value = prefs.getString(key, null);
        return value == null ? null : new CacheEntity(key, value);
    }

    /** Caches the value's text under key, replacing what was there. */
    public void put(String key, Object value) {
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
