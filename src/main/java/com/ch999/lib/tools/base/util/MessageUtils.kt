/*
 * Shows short toasts through the application context instead of the caller's context.
 */
package com.ch999.lib.tools.base.util

import android.content.Context
import android.widget.Toast

object MessageUtils {
    @JvmStatic
    fun showText(context: Context, text: String) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
