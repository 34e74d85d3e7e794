package com.ch999.upgrade.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ch999.upgrade.JiujiUpgradeActivity
import com.ch999.upgrade.entity.UpdateBean

/**
 * The background download's notification: its progress, then "tap to install" or the failure.
 */
class NotificationUtil(private val context: Context) {
    private companion object {
        const val CHANNEL_ID = "jiuji_upgrade"
        const val NOTIFICATION_ID = 0x5547
    }

    private val manager = NotificationManagerCompat.from(context)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    private fun builder(text: String) = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_sys_download)
        .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
        .setContentText(text)
        .setOnlyAlertOnce(true)

    /**
     * When done, tapping the notification opens the upgrade screen ready to install path.
     */
    fun updateProgress(text: String, progress: Int, done: Boolean = false, path: String? = null, data: UpdateBean? = null) {
        val builder = builder(text).setProgress(100, progress, false).setOngoing(!done)
        if (done) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setAutoCancel(true)
            if (path != null) {
                val intent = Intent(context, JiujiUpgradeActivity::class.java)
                    .putExtra(JiujiUpgradeActivity.INSTALL_PATH, path)
                    .putExtra(JiujiUpgradeActivity.UPDATE_DATA, data)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.setContentIntent(
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                )
            }
        }
        notify(builder)
    }

    fun showFailure() {
        notify(builder("下载失败").setSmallIcon(android.R.drawable.stat_notify_error).setAutoCancel(true))
    }

    fun cancelDownloadNotification() {
        manager.cancel(NOTIFICATION_ID)
    }

    @Suppress("MissingPermission")
    private fun notify(builder: NotificationCompat.Builder) {
        if (manager.areNotificationsEnabled()) {
            manager.notify(NOTIFICATION_ID, builder.build())
        }
    }
}
