/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package log

import android.util.Log

object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
