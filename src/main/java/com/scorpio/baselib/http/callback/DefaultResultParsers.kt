@file:JvmName("DefaultResultParsers")

package com.scorpio.baselib.http.callback

/** Lets Kotlin write `DefaultResultParser<Bean>()`; the type comes from the callback anyway. */
fun <T> DefaultResultParser(): DefaultResultParser = DefaultResultParser()
