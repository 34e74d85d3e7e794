/*
 * Shows an upgrade dialog built from an UpdateBean passed in the launching Intent, styles it from
 * UpgradeManager.updateUiData, and lets the user accept or decline. onCreate inflates the binding,
 * applies the style, fills texts and listeners in setUp, then readIntentExtras, so intent extras
 * override the bean's confirm text. The confirm button's text also serves as its mode: when it
 * equals the app_install string, a click installs apkFile; otherwise it starts a download, either
 * in this screen via ApkDownloader or through ApkDownloadService. Accept and decline choices are
 * saved to UpgradeCache only when UpgradeManager.isAuto is set.
 */
package com.ch999.upgrade

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Process
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.ch999.lib.common.extension.dp
import com.ch999.upgrade.databinding.ActivityJiujiUpgradeBinding
import com.ch999.upgrade.download.ApkDownloader
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateUiData
import com.ch999.upgrade.observable.UpgradeObservable
import com.ch999.upgrade.service.ApkDownloadService
import com.ch999.upgrade.util.ApkInstaller
import com.ch999.upgrade.util.NotificationUtil
import java.io.File
import kotlin.system.exitProcess

class JiujiUpgradeActivity : AppCompatActivity() {
    companion object {
        /**
         * Intent extra keys read by setUp and readIntentExtras.
         */
        const val UPDATE_DATA = "update_data"
        const val INSTALL_PATH = "install_path"
        const val CONFIRM_TEXT = "confirm_text"
    }

    private lateinit var mViewBinding: ActivityJiujiUpgradeBinding
    /**
     * Set once in setUp; later methods rely on it being present, because setUp closes the activity
     * when it is missing.
     */
    private var mUpgradeBean: UpdateBean? = null
    /**
     * The APK to install, set by a finished foreground download or by INSTALL_PATH, and cleared
     * when a download restarts or fails.
     */
    private var apkFile: File? = null
    private var installPath:String=""
    /**
     * Lazy, so it is built only when an install is clicked after a background download.
     */
    private val notificationUtil:NotificationUtil by lazy {
        NotificationUtil(this@JiujiUpgradeActivity)
    }

    @SuppressLint("SetTextI18n")
    private fun setUp() {
        // A missing extra or one of another type gives null through the safe cast, and the
        // activity closes without showing anything.
        mUpgradeBean = intent?.getSerializableExtra(UPDATE_DATA) as? UpdateBean
        if (null == mUpgradeBean) {
            finish()
            return
        }
        mViewBinding.tvDescription.text = mUpgradeBean?.description
        mViewBinding.btnConfirm.text = mUpgradeBean?.confirm
        mViewBinding.btnUpdateLater.text = mUpgradeBean?.cancel
        // Title and versionName are joined with no separator, e.g. "New version " and "2.1" give
        // "New version 2.1".
        mViewBinding.tvTitle.text = "${mUpgradeBean?.title}${mUpgradeBean?.versionName}"
        mViewBinding.btnUpdateLater.setOnClickListener {
            onCancelClick(it)
        }

        mViewBinding.btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        // The choice is recorded before closing, so a declined forced update is saved even though
        // the process is killed next.
        reportUpdateChoice(false)
        if (mUpgradeBean?.isForced == true) {
            // A forced update that is declined shuts the whole app down
            finishAffinity()
            // After finishAffinity closes this task's activities, the process is killed, with
            // exitProcess(0) following.
            Process.killProcess(Process.myPid())
            exitProcess(0)

        } else {
            finish()
        }
    }

    /**
     * All three checks must pass; isNullOrBlank runs first and short-circuits, so the other checks
     * never see null.
     */
    private val isValidDownloadUrl get() = mUpgradeBean?.url.run { !isNullOrBlank() && URLUtil.isValidUrl(this) && Patterns.WEB_URL.matcher(this).matches() }

    private fun onConfirmClick(view: View) {
        // Matches only when complete or readIntentExtras has put the app_install string on the
        // button.
        if (getString(R.string.app_install) == mViewBinding.btnConfirm.text?.toString()) {
            apkFile?.let { ApkInstaller.install(it, this) }
            // A background download leaves a notification, which is removed once the user chooses
            // to install.
            if(mUpgradeBean?.downloadBackground == true) {
                // 通知点击安装后通知应该消失
                notificationUtil.cancelDownloadNotification()
            }
        } else {
            if (isValidDownloadUrl) {
                // Blocks repeated clicks; the foreground path re-enables the button in complete or
                // fail, and the background path finishes the activity.
                mViewBinding.btnConfirm.isEnabled = false
                reportUpdateChoice(true)
                mUpgradeBean?.let {
                    if (it.downloadBackground)
                        startDownloadService()
                    else
                        startApkDownload()
                }
            } else {
                ToastUtils.showShort("下载地址无效")
                // The button stays enabled with the failure text, so the next click runs the URL
                // check again.
                mViewBinding.btnConfirm.text = getString(R.string.app_download_fail_download)
            }
        }
    }

    private fun reportUpdateChoice(agree: Boolean) {
        // Only auto-checked upgrades record a choice: strategyVersionOne and strategyDayOne save
        // to separate caches, and any other strategy saves nothing.
        if (UpgradeManager.isAuto) {
            val strategy = UpgradeManager.strategy
            if (strategy == UpgradeManager.strategyVersionOne) {
                UpgradeCache.saveVersionOneChoice(mUpgradeBean!!, agree)
            } else if (strategy == UpgradeManager.strategyDayOne) {
                UpgradeCache.saveDayOneChoice(mUpgradeBean!!, agree)
            }
        }
    }

    private fun setCancelVisible(isShow:Boolean){
        mViewBinding.btnUpdateLater.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    private fun startApkDownload() {
        val apkFilePath = "/jiuji_app.apk"
        val downloadDir = getExternalFilesDir("apk")!!
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        // Fixed file name, so each download replaces the last one; the old file is deleted first
        // so the downloader starts fresh.
        val file = File(downloadDir.path + apkFilePath)
        if (file.exists()) {
            file.delete()
        }
        // Cleared so an install click during the download finds no file.
        apkFile =null
        mViewBinding.btnConfirm.text = "下载中..."
        // Hiding cancel while downloading leaves no way to dismiss the dialog, since the back key
        // is also swallowed.
        setCancelVisible(false)
        mUpgradeBean?.url?.let { url ->
            ApkDownloader.download(url, object : ApkDownloader.Callback {
                    // Total size from start, used by loading to compute the percentage.
                    var totalSize = 0L

                override fun start(total: Long) {
                    totalSize = total
                }

                @SuppressLint("SetTextI18n")
                override fun loading(current: Long) {
                    // Example: current 512000 of total 1024000 gives 50.0, shown as "50.00%".
                    val formatNumber = current.toFloat().div(totalSize).times(100)
                    mViewBinding.btnConfirm.text = "${String.format("%.2f", formatNumber)}%"
                }

                // responseFilePath is ignored; the locally built file is installed at once, and
                // the button switches to install mode for a repeat attempt.
                override fun complete(responseFilePath: String?) {
                    apkFile = file
                    ApkInstaller.install(file, this@JiujiUpgradeActivity)
                    setCancelVisible(true)
                    mViewBinding.btnConfirm.text = getString(R.string.app_install)
                    mViewBinding.btnConfirm.isEnabled = true
                }

                override fun fail(msg: String?) {
                    ToastUtils.showShort(msg ?: "下载失败")
                    mViewBinding.btnConfirm.text = getString(R.string.app_download_fail_download)
                    mViewBinding.btnConfirm.isEnabled = true
                    setCancelVisible(true)
                    apkFile = null
                }
            }, file, 0L)
        }

        mViewBinding.btnConfirm.requestFocus()
    }

    private fun startDownloadService() {
        val service = Intent(this, ApkDownloadService::class.java)
        // The whole bean goes under the key "data"; this screen closes at once and progress is
        // left to the service.
        service.putExtra("data", mUpgradeBean)
        startService(service)
        finish()
    }

    /**
     * Every close path, including setUp's early exit and startDownloadService, plays the bottom
     * slide animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.upgrade_bottom_enter, R.anim.upgrade_bottom_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityJiujiUpgradeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        applyUiStyle()
        setUp()
        readIntentExtras()
    }

    private fun applyUiStyle() {
        // Without updateUiData, the layout's own styling stays unchanged.
        val uiData = UpgradeManager.updateUiData ?: return
        applyTopStyle(uiData)
        applyDialogRadius(uiData)
        applyButtonStyle(uiData)
    }

    private fun applyTopStyle(uiData: UpdateUiData) {
        // Uses the configured logo unless it is null or 0; otherwise the icon is chosen by
        // updateStyle.
        val logo = uiData.updateLogo ?: getLogoIcon(uiData.updateStyle)
        mViewBinding.ivLogo.setImageResource(if (logo != 0) logo else getLogoIcon(uiData.updateStyle))
        val colors = intArrayOf(
            resolveTopBgTopColor(uiData),
            resolveTopBgBottomColor(uiData)
        )
        // Styling applies only when the background is a GradientDrawable, which is modified in
        // place.
        val topDrawable = mViewBinding.layoutTop.background as? GradientDrawable
        topDrawable?.let {
            it.colors = colors
            it.gradientType = GradientDrawable.LINEAR_GRADIENT
            it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left;
            // only the top corners are rounded, so this block joins the content block below it as
            // one card.
            it.cornerRadii = floatArrayOf(
                uiData.dialogRadius.dp, uiData.dialogRadius.dp, uiData.dialogRadius.dp, uiData.dialogRadius.dp,
                0f, 0f, 0f, 0f
            )
        }
    }

    private fun applyDialogRadius(uiData: UpdateUiData) {
        val contentDrawable = mViewBinding.layoutContent.background as? GradientDrawable
        contentDrawable?.let {
            // The mirror of the top block: only the bottom corners are rounded.
            it.cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f,
                uiData.dialogRadius.dp, uiData.dialogRadius.dp, uiData.dialogRadius.dp, uiData.dialogRadius.dp
            )
        }
    }

    private fun applyButtonStyle(uiData: UpdateUiData) {
        val btnColors = intArrayOf(
            resolveBtnConfirmLeftColor(uiData),
            resolveBtnConfirmRightColor(uiData)
        )
        mViewBinding.btnConfirm.setTextColor(resolveBtnConfirmTextColor(uiData))
        mViewBinding.btnUpdateLater.setTextColor(resolveBtnUpdateLaterTextColor(uiData))
        (mViewBinding.btnConfirm.background as? GradientDrawable)?.let {
            it.colors = btnColors
            it.cornerRadius = uiData.btnConfirmRadius.dp
            it.gradientType = GradientDrawable.LINEAR_GRADIENT
            it.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    @ColorInt
    private fun resolveTopBgTopColor(uiData: UpdateUiData): Int {
        // An explicit color wins; otherwise updateStyle 2 has its own default and every other
        // style shares one. Color.parseColor throws IllegalArgumentException on an unparseable
        // string.
        val hex = uiData.topBgTopColor ?: if (uiData.updateStyle == 2) "#FFFFFF" else "#009DFF"
        return Color.parseColor(hex)
    }

    @ColorInt
    private fun resolveTopBgBottomColor(uiData: UpdateUiData): Int {
        val hex = uiData.topBgBottomColor ?: if (uiData.updateStyle == 2) "#C4C2D7" else "#A7E2FF"
        return Color.parseColor(hex)
    }

    @ColorInt
    private fun resolveBtnConfirmLeftColor(uiData: UpdateUiData): Int {
        val hex = uiData.btnConfirmLeftColor ?: if (uiData.updateStyle == 2) "#FF6404" else "#239DFC"
        return Color.parseColor(hex)
    }

    @ColorInt
    private fun resolveBtnConfirmRightColor(uiData: UpdateUiData): Int {
        val hex = uiData.btnConfirmRightColor ?: if (uiData.updateStyle == 2) "#F21C1C" else "#239DFC"
        return Color.parseColor(hex)
    }

    @ColorInt
    private fun resolveBtnConfirmTextColor(uiData: UpdateUiData): Int {
        // Unlike the gradient colors, a blank string also falls back to the default here.
        val hex = uiData.btnConfirmTextColor
        return Color.parseColor(if (hex.isNullOrBlank()) "#FFFFFF" else hex)
    }

    @ColorInt
    private fun resolveBtnUpdateLaterTextColor(uiData: UpdateUiData): Int {
        val hex = uiData.btnUpdateLaterTextColor
        return Color.parseColor(if (hex.isNullOrBlank()) "#FF9C9C9C" else hex)
    }

    private fun getLogoIcon(style:Int):Int{
        return when(style){
            // Styles 1 and 2 have their own icons; any other value, including 0, gets the third
            // one.
            1->R.mipmap.upgrade_logo_one_icon
            2->R.mipmap.upgrade_logo_two_icon
            else->R.mipmap.upgrade_logo_three_icon
        }
    }

    private fun readIntentExtras() {
        // A non-empty path means the APK already exists, so the dialog opens straight in install
        // mode.
        installPath = intent?.getStringExtra(INSTALL_PATH)?:""
        if (installPath.isNotEmpty()) {
            apkFile = File(installPath)
            mViewBinding.btnConfirm.text = getString(R.string.app_install)
        }
        // Applied last, so it overrides both the bean's text and the install text; if it differs
        // from app_install, a click downloads instead of installing.
        intent?.getStringExtra(CONFIRM_TEXT)?.let { confirmText ->
            mViewBinding.btnConfirm.text = confirmText
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause sends event type 1 to UpgradeObservable, but only for auto-checked upgrades.
        notifyUpgradeEvent(1)
    }

    private fun notifyUpgradeEvent(type: Int) {
        if (!UpgradeManager.isAuto) return
        UpgradeObservable.instance.notifyEvent(type)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is swallowed so the dialog can't be dismissed with it
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }
}
