/*
 * Supplies a fresh, default-configured Gson instance each time it is invoked.
 */
package com.ch999.lib.jiujicache.converter.gson

import com.google.gson.Gson

internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
