/*
 * Downloads an upgrade APK in a Service, started with an UpdateBean in the "data" extra. Progress
 * is shown in a notification through NotificationUtil. When the download completes, the version
 * and file path are saved to UpgradeCache and the upgrade activity opens with an install prompt.
 * When it fails, a failure notification appears and the activity opens with retry text.
 * UpgradeManager.downloadBackgroundIng is shared state: it is set true in start() and false in
 * complete() or fail().
 */
package com.ch999.upgrade.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Patterns
import android.webkit.URLUtil
import com.ch999.upgrade.JiujiUpgradeActivity
import com.ch999.upgrade.R
import com.ch999.upgrade.UpgradeCache
import com.ch999.upgrade.UpgradeManager
import com.ch999.upgrade.download.ApkDownloader
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateVersionData
import com.ch999.upgrade.util.NotificationUtil
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class ApkDownloadService: Service() {

    private val notificationUtil: NotificationUtil by lazy {
        NotificationUtil(this)
    }

    /**
     * Replaced on every start command and read later by the callbacks and launch methods. A second
     * start during a download therefore changes the data the first download reports with.
     */
    private var updateData: UpdateBean? = null

    override fun onBind(intent: Intent?): IBinder = Binder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The safe cast yields null when the extra is missing or of another type, and then no
        // download starts.
        updateData = intent?.getSerializableExtra("data") as? UpdateBean
        updateData?.url?.let(::downloadApk)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun downloadApk(url: String?) {
        if (url == null) {
            return
        }
        // App-specific external directory with an "apk" subfolder. The mkdirs step only runs when
        // the directory is non-null and absent.
        val externalFileDir = getExternalFilesDir("apk")
        if (externalFileDir?.exists() == false) {
            externalFileDir.mkdirs()
        }
        val filePath = externalFileDir?.path + "/upgrade_app.apk"
        val fileCache = File(filePath)
        // Removes any earlier file so each download writes into an empty target.
        if (fileCache.exists()) {
            fileCache.delete()
        }
        // An invalid URL returns silently: no notification, and the background flag stays
        // unchanged.
        if (isValidUrl(url)) {
            ApkDownloader.download(url, object : ApkDownloader.Callback {

                var totalLength: Long = 0L

                override fun start(total: Long) {
                    this.totalLength = total
                    UpgradeManager.downloadBackgroundIng = true
                }

                override fun loading(current: Long) {
                    // Locale.US keeps '.' as the decimal separator so BigDecimal can parse it
                    val percent = String.format(Locale.US, "%.2f", 100 * (current.toFloat() / this.totalLength))
                    // The notification bar gets a whole number rounded half up, so "33.50" becomes
                    // 34, while the text keeps two decimals.
                    val roundedPercent = BigDecimal(percent).setScale(0, RoundingMode.HALF_UP).toInt()
                    val text = "下载进度：$percent%"
                    notificationUtil.updateProgress(text, roundedPercent)
                }

                override fun complete(responseFilePath: String?) {
                    // The version and path are cached before the install prompt opens.
                    UpgradeCache.saveUpdateVersionData(UpdateVersionData(updateData?.versionName, responseFilePath))
                    launchInstallActivity(responseFilePath)
                    notificationUtil.updateProgress(
                        getString(R.string.app_to_install),
                        100,
                        true,
                        responseFilePath,
                        updateData
                    )
                    UpgradeManager.downloadBackgroundIng = false
                }

                override fun fail(msg: String?) {
                    notificationUtil.showFailure()
                    launchDownloadFailedActivity()
                    UpgradeManager.downloadBackgroundIng = false
                }


            }, fileCache, 0)
        }
    }

    /**
     * Null and blank strings are rejected first. A URL must then pass both URLUtil's scheme check
     * and a full match against Patterns.WEB_URL.
     */
    private fun isValidUrl(urlStr: String?): Boolean {
        if (urlStr == null) return false
        if (urlStr.isBlank()) return false
        return URLUtil.isValidUrl(urlStr) && Patterns.WEB_URL.matcher(urlStr).matches()
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service context
     * rather than an Activity.
     */
    private fun launchDownloadFailedActivity() {
        Intent(this, JiujiUpgradeActivity::class.java).also {
            it.putExtra("confirm_text", this.getString(R.string.app_download_fail_download))
            it.putExtra("update_data", updateData)
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(it)
        }
    }

    private fun launchInstallActivity(path: String?) {
        // A null path skips the install prompt, but complete() still updates the notification and
        // clears the flag.
        if (path == null) return
        //提示安装
        Intent(this, JiujiUpgradeActivity::class.java).also {
            it.putExtra("install_path", path)
            it.putExtra("update_data", updateData)
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(it)
        }
    }

}
