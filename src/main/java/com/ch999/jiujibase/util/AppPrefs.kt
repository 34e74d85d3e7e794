package com.ch999.jiujibase.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import config.ConfigPrefs
import java.math.BigDecimal

/**
 * Login state, app switches kept in ConfigPrefs, and the small text/number/colour/click helpers
 * the screens share.
 */
object AppPrefs {
    private const val SINGLE_CLICK_INTERVAL = 500L

    /** Keys cleared on logout (BaseInfo keeps the account under them). */
    private val LOGIN_KEYS = arrayOf("userId", "signTicket", "nikeName", "Authorization")

    @JvmStatic
    fun isLogin(context: Context?): Boolean = isLogin()

    @JvmStatic
    fun isLogin(): Boolean = ConfigPrefs.getString("userId", "").isNotEmpty()

    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = isLogin()

    /** Every logout passes here: the IM session ends (unbinding while the account is still known). */
    @JvmStatic
    fun logout(context: Context?) {
        AppImHelper.getInstance()?.exitIM()
        for (key in LOGIN_KEYS) {
            ConfigPrefs.remove(key)
        }
    }

    /** The clipboard-link switch of the settings screen (SPUtils "clipBoardSet", on by default). */
    @JvmStatic
    fun isClipboardRouteEnabled(): Boolean = SPUtils.getInstance().getBoolean("clipBoardSet", true)

    @JvmStatic
    fun isStandardMode(): Boolean = ConfigPrefs.getBoolean("standard_mode", true)

    @JvmStatic
    fun isMainApp(): Boolean = ConfigPrefs.getBoolean("main_app", true)

    @JvmStatic
    fun useNewVipApi(): Boolean = ConfigPrefs.getBoolean("new_vip_api", true)

    /** True once something has been stored under key (e.g. the time of the last comment). */
    @JvmStatic
    fun isFlagSet(key: String): Boolean = ConfigPrefs.contains(key)

    @JvmStatic
    fun saveVideoPath(path: String?) {
        ConfigPrefs.putString("video_path", path)
    }

    /**
     * Opens the WeChat mini program page of a staff member. Without WeChat's SDK in the app, this
     * opens WeChat itself, or tells the user it is not installed.
     */
    @JvmStatic
    fun launchMiniProgram(context: Context, path: String?, userId: Int, type: Int, extra: String?) {
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (intent == null) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun getServicePhone(context: Context?): String? = ConfigPrefs.getString("service_phone", "")

    /** The app's version name. */
    @JvmStatic
    fun getPlatformVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun toInt(value: String?): Int = parseInt(value)

    @JvmStatic
    fun parseIntSafe(value: String?): Int = parseInt(value)

    @JvmStatic
    fun parseLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun parseDouble(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun isNumeric(value: String?): Boolean = value?.trim()?.toBigDecimalOrNull() != null

    /** A pay amount that is a number above zero ("¥" signs allowed). */
    @JvmStatic
    fun isValidPay(pay: String?): Boolean =
        (pay?.replace("¥", "")?.replace("￥", "")?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO

    /** The first run of digits in text, or "". */
    @JvmStatic
    fun extractNumber(text: String?): String = text?.let { Regex("\\d+").find(it)?.value } ?: ""

    /** An id as it came, without surrounding spaces. */
    @JvmStatic
    fun getLegalId(id: String?): String = id?.trim() ?: ""

    /** The value of key in url's query, or "". */
    @JvmStatic
    fun getQueryValue(url: String?, key: String): String =
        url?.let { runCatching { Uri.parse(it).getQueryParameter(key) }.getOrNull() } ?: ""

    /** A price without trailing zeros: "12.50" → "12.5", "12.00" → "12". */
    @JvmStatic
    fun formatPrice(price: Any?): String {
        val text = price?.toString() ?: return ""
        return text.trim().toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: text
    }

    /** "hh:mm:ss", with ":d" (whole days) added when a day or more is left. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        val days = seconds / 86400
        val time = String.format("%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
        return if (days > 0) "$time:$days" else time
    }

    @JvmStatic
    fun getColorOrDefault(color: String?, defaultColor: Int): Int =
        color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: defaultColor

    @JvmStatic
    fun colorWithAlpha(color: Int, alpha: Float): Int =
        (color and 0x00FFFFFF) or ((alpha * 255).toInt().coerceIn(0, 255) shl 24)

    @JvmStatic
    fun setOnClickListener(view: View?, listener: View.OnClickListener?) {
        view?.setOnClickListener(listener)
    }

    @JvmStatic
    fun setClickListener(view: View?, listener: View.OnClickListener?) = setOnClickListener(view, listener)

    @JvmStatic
    fun setOnClick(view: View?, listener: View.OnClickListener?) = setOnClickListener(view, listener)

    /** A click listener that ignores a second tap within half a second. */
    @JvmStatic
    fun setSingleClick(view: View?, listener: View.OnClickListener?) {
        var lastClick = 0L
        view?.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
                lastClick = now
                listener?.onClick(v)
            }
        }
    }

    /** Lets the user pick up to maxCount pictures from the gallery for fragment. */
    @JvmStatic
    fun selectPictures(activity: android.app.Activity?, fragment: androidx.fragment.app.Fragment, maxCount: Int, callback: mediapicker.MediaPickCallback) =
        pickMedia(fragment, com.luck.picture.lib.config.SelectMimeType.ofImage(), maxCount, 0, callback)

    /** Lets the user pick up to maxCount videos of at most maxSeconds seconds for fragment. */
    @JvmStatic
    fun selectVideo(activity: android.app.Activity?, fragment: androidx.fragment.app.Fragment, maxSeconds: Int, maxCount: Int, callback: mediapicker.MediaPickCallback) =
        pickMedia(fragment, com.luck.picture.lib.config.SelectMimeType.ofVideo(), maxCount, maxSeconds, callback)

    private fun pickMedia(fragment: androidx.fragment.app.Fragment, mimeType: Int, maxCount: Int, maxSeconds: Int, callback: mediapicker.MediaPickCallback) {
        com.luck.picture.lib.basic.PictureSelector.create(fragment)
            .openGallery(mimeType)
            .setImageEngine(com.ch999.lib.tools.fastsend.utils.PickerImageEngine.create())
            .setMaxSelectNum(maxCount)
            .setFilterVideoMaxSecond(maxSeconds)
            .forResult(object : com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> {
                override fun onResult(result: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) = callback.onResult(result.orEmpty())
                override fun onCancel() = callback.onCancel()
            })
    }
}
