/*
 * Wraps one private SharedPreferences file with static getters and setters. init must run before
 * any other call, because every method reads the field it sets, and a missing init ends in a
 * NullPointerException. Writes use apply, so they show in reads at once and reach disk later; maps
 * are stored as fastjson text under one key.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * The app's settings store (one SharedPreferences file), opened by the Application with init.
 * Maps are kept as JSON text.
 */
public class ConfigPrefs {
    private static final String FILE_NAME = "config_prefs";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context keeps the stored reference from holding an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        // Reading a key stored with another type throws ClassCastException, as SharedPreferences
        // does.
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** Stores a String, Boolean, Integer or Long under its own type; anything else as text. */
    public static void put(String key, Object value) {
        // Other types, e.g. a Float 1.5, are stored as the text "1.5" and must be read back with
        // getString.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else {
            // A null value writes a null string, which SharedPreferences treats as removing the
            // key.
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** null when nothing is stored under key. */
    public static Map<String, String> getMap(String key) {
        String json = preferences.getString(key, null);
        if (json == null) return null;
        return JSON.parseObject(json, new TypeReference<Map<String, String>>() {
        });
    }

    public static void putMap(String key, Map<String, String> map) {
        putString(key, JSON.toJSONString(map));
    }
}
