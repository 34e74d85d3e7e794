/*
 * Reads and writes booleans in the private preferences file jiuji_cache, which is looked up again
 * on every access.
 */
package com.ch999.lib.jiujicache

import android.content.Context
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * Small values kept across runs, in the app's shared preferences.
 */
object SpCache {
    private val preferences
        get() = JiujiContextProvider.getContext().getSharedPreferences("jiuji_cache", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        // apply() writes to disk in the background, but getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply()
    }
}
