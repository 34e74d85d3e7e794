package com.ch999.lib.tools.base.config

/**
 * Host of the tools' web API, set by the app at start-up.
 */
object ToolsConfig {
    private var baseUrl: String = ""

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    @JvmStatic
    fun setBaseUrl(url: String) {
        baseUrl = url.trimEnd('/')
    }
}
