/*
 * Fetches two kinds of upgrade information from a remote manager service: whether an app is in
 * audit mode, and the latest update version. Both methods read UpgradeManager.isTestMode() on
 * every call to pick the test or production endpoint. They then send a GET request with a Platform
 * header carrying the Android SDK version name, tag it with the caller's context, and pass the
 * parsed result to the supplied ResultCallback.
 */
package com.ch999.upgrade.remote

import android.content.Context
import com.ch999.upgrade.UpgradeManager
import com.ch999.upgrade.entity.AuditModeBean
import com.ch999.upgrade.entity.UpdateBean
import com.scorpio.baselib.http.HttpRequest

class UpdateApi {

    companion object {
        /**
         * In milliseconds, so 15,000 is 15 seconds, used as the read, write and connect timeout on
         * both requests.
         */
        private const val TIME_OUT = 15_000L
        //生产环境
        private const val upgradeUrl = "https://manager.saas.example/saasManager/api/appUpgradeDetail/getUpdateVersion/v2"
        //测试环境
        private const val testUpgradeUrl = "https://saasmanager.dev.example/saasManager/api/appUpgradeDetail/getUpdateVersion/v2"
        //审核模式查询
        private const val auditModeUrl = "https://manager.saas.example/saasManager/api/appUpgradeDetail/getAuditVersion/v2"
        private const val testAuditModeUrl = "https://saasmanager.dev.example/saasManager/api/appUpgradeDetail/getAuditVersion/v2"
    }

    /**
     * Sends the id under the lowercase key "appId" plus a fixed sysType of 0. Because test mode is
     * checked on each call, switching it affects the next request.
     */
    fun checkAuditMode(context: Context, appId: String, resultCallback: ResultCallback<AuditModeBean>) {
        val urlToUse = if (UpgradeManager.isTestMode()) {
            testAuditModeUrl
        } else {
            auditModeUrl
        }
        val request = HttpRequest()
            .get()
            .url(urlToUse)
            .addHeader("Platform", "Android/${com.blankj.utilcode.util.DeviceUtils.getSDKVersionName()}")
            .param("appId", appId)
            .paramInt("sysType", 0)
            .tag(context)
            .build()
            .readTimeout(TIME_OUT)
            .writeTimeout(TIME_OUT)
            .connectTimeout(TIME_OUT)
        request.execute(resultCallback)
    }

    /**
     * Unlike the audit query, the id goes under "AppId" with a capital A and no sysType is sent,
     * so a change to one request's parameters does not carry over to the other.
     */
    fun checkUpdate(context: Context, appId: String, resultCallback: ResultCallback<UpdateBean>) {
        val urlToUse = if (UpgradeManager.isTestMode()) {
            testUpgradeUrl
        } else {
            upgradeUrl
        }
        val request = HttpRequest()
            .get()
            .url(urlToUse)
            .addHeader("Platform", "Android/${com.blankj.utilcode.util.DeviceUtils.getSDKVersionName()}")
            .param("AppId", appId)
            .tag(context)
            .build()
            .readTimeout(TIME_OUT)
            .writeTimeout(TIME_OUT)
            .connectTimeout(TIME_OUT)
        request.execute(resultCallback)
    }

}
