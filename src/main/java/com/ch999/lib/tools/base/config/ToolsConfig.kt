package com.ch999.lib.tools.base.config

import com.ch999.jiujibase.config.ApiConfig

/**
 * Host of the tools' web API: the shop's web host.
 */
object ToolsConfig {
    @JvmStatic
    fun getBaseUrl(): String = ApiConfig.getWebUrl()
}
