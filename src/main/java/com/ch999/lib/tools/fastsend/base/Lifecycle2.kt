/*
 * Declares init, start, stop and finish steps, each allowed to throw any Exception.
 */
package com.ch999.lib.tools.fastsend.base

interface Lifecycle2 {
    @Throws(Exception::class)
    fun init()

    @Throws(Exception::class)
    fun start()

    @Throws(Exception::class)
    fun stop()

    @Throws(Exception::class)
    fun finish()
}
