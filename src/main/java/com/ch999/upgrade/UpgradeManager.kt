/*
 * Checks a remote service for a newer build of the app and, when the prompt should appear, opens
 * the upgrade screen with the server's data. A singleton holds the app id, the background-download
 * flag and the mode and strategy of the last check. init or initFromMetaData must set the app id
 * before any request sends it. checkUpdate shows a progress dialog for manual checks and rewrites
 * the download url for 64-bit devices. handleUpdate then compares version names as numbers, asks
 * shouldShowUpdate whether saved records allow the prompt, and reports to both the per-call
 * callback and the registered listener.
 */
package com.ch999.upgrade

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.ToastUtils
import com.ch999.lib.common.extension.safeDismiss
import com.ch999.lib.common.extension.safeShow
import com.ch999.upgrade.entity.AuditModeBean
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateUiData
import com.ch999.upgrade.remote.ResultCallback
import com.ch999.upgrade.remote.UpdateApi
import com.ch999.upgrade.widget.UpgradeProgressDialog
import okhttp3.Call

object UpgradeManager {

    /**
     * Built on first use, so no request client exists until a check or an audit query runs.
     */
    private val remoteDataSource: UpdateApi by lazy {
        UpdateApi()
    }

    const val TAG = "JiujiUpgrade"

    /**
     * Sent with every request, and it keeps its initial value unless init or initFromMetaData runs
     * first.
     */
    private var appId = ""

    private var listener: UpdateResultListener? = null

    /**
     * Set at the end of each handled response from the version comparison alone, so it can be true
     * even when the strategy held the prompt back.
     */
    var hasNewVersion = false

    /**
     * While true, manual and automatic checks both return before any request is made, and manual
     * ones show a toast instead. This object reads it but never sets it.
     */
    var downloadBackgroundIng = false

    /**
     * 是否后台下载更新
     */
    private var downloadBackground = false
    private var isTestEnvironment = false
    /**
     * Written by each checkUpdate call and read later by shouldShowUpdate, so the latest call's
     * values apply when a response arrives.
     */
    var isAuto = true
    /**
     * Matched against strategyDayOne and strategyVersionOne, and the default of 1 equals
     * strategyVersionOne. Any other value always lets the prompt through.
     */
    var strategy = 1

    /**
     * The when expression takes the first matching branch, so if this value equalled
     * strategyVersionOne, only the daily rule would run.
     */
    var strategyDayOne = 2

    var strategyVersionOne = 1

    /**
     * 升级弹窗UI配置数据
     */
    var updateUiData: UpdateUiData? = null

    /** 进度弹窗，延迟初始化 */
    private var progressDialog: UpgradeProgressDialog? = null

    interface UpdateResultListener {
        fun onResult(hasNewVersion: Boolean)
    }

    @JvmStatic
    fun initFromMetaData() {
        // Reads the app id from the manifest meta-data key and restores the saved
        // background-download choice.
        appId = MetaDataUtils.getMetaDataInApp("upgrade_key")
        downloadBackground = UpgradeCache.isBackgroundDownload()
    }

    /**
     * 如果调用了这里，则appId使用这里传入的，而不是从Manifest中读取的
     */
    @JvmStatic
    fun init(appId: String) {
        UpgradeManager.appId = appId
        downloadBackground = UpgradeCache.isBackgroundDownload()
    }

    @JvmStatic
    fun setTestEnvironment(isTest: Boolean) {
        isTestEnvironment = isTest
    }

    @JvmStatic
    fun isTestMode(): Boolean {
        return isTestEnvironment
    }

    @JvmStatic
    fun setBackgroundDownload(isBackgroundDownload: Boolean) {
        downloadBackground = isBackgroundDownload
        // Persisted, so a later init or initFromMetaData restores the same choice.
        UpgradeCache.saveBackgroundDownload(downloadBackground)
    }

    @JvmStatic
    fun isBackgroundDownload(): Boolean {
        return downloadBackground
    }

    @JvmStatic
    fun publishUpdateUiData(uiData: UpdateUiData) {
        this.updateUiData = uiData
    }

    fun setUpdateResultListener(listener: UpdateResultListener) {
        UpgradeManager.listener = listener
    }

    /**
     * 提审状态
     * @param callback true-提审状态
     */
    @JvmStatic
    fun checkAuditMode(context: Context, callback: ((Boolean) -> Unit)? = null) {
        remoteDataSource.checkAuditMode(context, appId, object : ResultCallback<AuditModeBean>(context) {
            override fun onSucc(body: AuditModeBean?, res: String?, msg: String?, code: Int) {
                if (body == null) {
                    callback?.invoke(false)
                } else {
                    val result = if (body.versionName.isNullOrEmpty()) {
                        false
                    } else {
                        // True only when the server names a version, that name equals the
                        // installed version name, and auditStatus is set. A null body or any error
                        // gives false.
                        body.versionName == AppUtils.getAppVersionName() && body.auditStatus
                    }
                    callback?.invoke(result)
                }
            }

            override fun onError(call: Call, e: Exception, code: Int) {
                callback?.invoke(false)
            }

        })
    }

    private fun supports64Bit(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
        } else {
            false // device too old to support 64bit
        }
    }

    /**
     * Forced updates and manual checks always pass. Otherwise the strategy picks a rule that reads
     * the records kept in UpgradeCache.
     */
    private fun shouldShowUpdate(updateBean: UpdateBean): Boolean {
        // 强更
        if (updateBean.isForced) return true
        // 手动
        if (!isAuto) return true
        when (strategy) {
            strategyDayOne -> {
                val updateTime = UpgradeCache.getUpdateTime()
                // A missing record, a non-positive timestamp or a record where the user agreed all
                // let the prompt through.
                if (updateTime == null || updateTime.timestamp <= 0
                    || updateTime.agreeUpdate
                ) {
                    return true
                }
                // For example, a record 25 hours old gives 90000 seconds, which is over 86400, so
                // the prompt shows. A record 2 hours old for the same version falls through to
                // return false.
                val timeInterval = System.currentTimeMillis() - updateTime.timestamp
                // 距离上次当一天后
                if (timeInterval / 1000 >= 24 * 60 * 60
                    || updateTime.versionName != updateBean.versionName
                ) {
                    return true
                }
            }
            strategyVersionOne -> {
                // Blocks the prompt only when a record for this exact version says the user did
                // not agree; records for other versions are ignored.
                val updateLog = UpgradeCache.getUpdateLog() ?: return true
                if (updateLog.list == null) return true
                for (bean in updateLog.list!!) {
                    if (bean.versionName == updateBean.versionName && !bean.agreeUpdate) {
                        // 如果改天更新，那说明不显示弹窗
                        return false
                    }
                }
                return true
            }
            else -> {
                return true
            }
        }
        // Reached only from the daily branch, when the record is under a day old and names the
        // same version.
        return false
    }

    /**
     * @param isAuto true-自动检测更新 false-手动检测更新
     */
    @JvmStatic
    fun checkUpdate(
        context: Context,
        isAuto: Boolean = true,
        strategy: Int = strategyVersionOne,
        callback: ((Boolean) -> Unit)? = null
    ) {
        UpgradeManager.isAuto = isAuto
        UpgradeManager.strategy = strategy
        if (!isAuto) {
            if (downloadBackgroundIng) {
                ToastUtils.make()
                    .setGravity(Gravity.CENTER, 0, 0)
                    .setTextColor(Color.parseColor("#ffffff"))
                    .setBgColor(Color.parseColor("#CC000000"))
                    .show("升级版本正在下载中...")
                return
            }
            // Created with each manual-check context and released once the request finishes.
            progressDialog?.safeDismiss()
            // Any dialog left from an earlier manual check is dismissed before this one replaces
            // it.
            progressDialog = UpgradeProgressDialog(context)
            progressDialog?.safeShow()
        } else {
            // 自动检测时若正在后台下载，则不检测更新
            if (downloadBackgroundIng) {
                return
            }
        }

        remoteDataSource.checkUpdate(
            context,
            appId,
            object : ResultCallback<UpdateBean>(context) {
                override fun onSucc(body: UpdateBean?, res: String?, msg: String?, code: Int) {
                    // Dismissed and dropped on both success and error, so the reference does not
                    // outlive its request.
                    progressDialog?.safeDismiss()
                    progressDialog = null
                    body?.apply {
                        var finalUrl = url
                        // 设备支持arm64时才使用arm64的apk
                        if (arm64Download) {
                            if (supports64Bit()) {
                                // 当下载地址为apk的时候才走替换操作，否则走原来的url
                                if (this.url?.contains(".apk") == true) {
                                    // Rewrites the url on the bean itself, so the upgrade screen
                                    // receives the arm64 file. A url without .apk is left as the
                                    // server sent it.
                                    this.url = toArm64Url(finalUrl)
                                }
                            }
                        }
                        // Copies the current background-download choice onto the bean so that it
                        // travels with the intent.
                        this.downloadBackground = UpgradeManager.downloadBackground
                        handleUpdate(this, context, callback)
                    }
                }

                override fun onError(call: Call, e: Exception, code: Int) {
                    progressDialog?.safeDismiss()
                    progressDialog = null
                    val errMsg = e.message
                    // The check's own isAuto parameter decides whether to show the toast, so
                    // automatic checks fail silently.
                    if (errMsg != null && !isAuto) {
                        ToastUtils.showShort(errMsg)
                    }
                    callback?.invoke(false)
                }
            })
    }

    private fun toArm64Url(url: String?) : String {
        if (url == null) return ""
        val urlSpl = url.split(".apk")
        var newUrl : String? = null
        if (urlSpl.isNotEmpty()) {
            val base = urlSpl[0]
            if(base.isNotEmpty()) newUrl = "${base}_arm64.apk"

        }
        return newUrl ?: url
    }

    /**
     * Version names are turned into one Double for comparison, each part after the first padded to
     * three digits, e.g. "2.10.5" becomes 2.010005, above "2.9.0" at 2.009000.
     */
    private fun parseVersionCode(version: String): Double {
        return if (version.contains(".")) {
            val major = version.substring(0, version.indexOf('.')).takeWhile { it.isDigit() }
            // A part with no leading digits pads to 000, so "1.x" becomes 1.000.
            val rest = version.substring(version.indexOf('.') + 1).split(".").joinToString("") { it.takeWhile { c -> c.isDigit() }.padStart(3, '0') }
            "${major}.${rest}".toDoubleOrNull() ?: 0.0
        } else {
            // Without a dot, only the leading digits count, so "12beta" gives 12.0.
            version.takeWhile { it.isDigit() }.toDoubleOrNull() ?: 0.0
        }
    }

    private fun handleUpdate(
        updateBean: UpdateBean?,
        context: Context,
        callback: ((Boolean) -> Unit)?
    ) {
        // checkUpdate only passes a non-null bean, but a null one still reports false.
        if (updateBean == null) {
            callback?.invoke(false)
        }
        if (updateBean != null) {
            // A null versionName is read as empty. parseVersionCode keeps the first dot and pads
            // the parts after it, e.g. "1.2.3" becomes 1.002003. Only the leading digits of each
            // part are used, and an unreadable name counts as 0.
            val currentVersionCode = parseVersionCode(updateBean.versionName ?: "")
            val lastVersionCode = parseVersionCode(AppUtils.getAppVersionName())
            // 存在新版本且需要显示更新时打开升级页面
            if (currentVersionCode > lastVersionCode && !updateBean.url.isNullOrEmpty()
                && shouldShowUpdate(updateBean)
            ) {
                callback?.invoke(true)
                val intent = Intent(context, JiujiUpgradeActivity::class.java)
                intent.putExtra("update_data", updateBean)
                // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                callback?.invoke(false)
                // Runs only on an exact match of version names, not when the installed version is
                // newer than the server's.
                if (updateBean.versionName == AppUtils.getAppVersionName()) UpgradeCache.clearUpdateRecord()
                if (!isAuto) {
                    ToastUtils.showShort("您已经是最新本版了")
                }
            }
            // Computed again without shouldShowUpdate, so the listener learns of a newer version
            // even when the prompt was suppressed.
            hasNewVersion = if (!updateBean.url.isNullOrEmpty()) {
                val currentVersionCode = parseVersionCode(updateBean.versionName ?: "")
                val lastVersionCode = parseVersionCode(AppUtils.getAppVersionName())
                currentVersionCode > lastVersionCode
            } else {
                false
            }
            listener?.onResult(hasNewVersion)
        }
    }

}
