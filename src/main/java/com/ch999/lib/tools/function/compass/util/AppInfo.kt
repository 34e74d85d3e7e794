/*
 * Reads the host app's display name, version code and version name from a Context. The two version
 * lookups catch any failure and fall back to 0 or an empty string.
 */
package com.ch999.lib.tools.function.compass.util

import android.content.Context
import android.os.Build

object AppInfo {
    fun getAppName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is
        // used instead.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

    fun getVersionCode(context: Context): Long {
        return runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).run {
                // From API 28 the full long version code is read. Older platforms only have the
                // int field, which is widened to Long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    versionCode.toLong()
                }
            }
        }.getOrDefault(0L)
    }

    fun getVersionName(context: Context): String {
        return runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrDefault("")
    }
}
