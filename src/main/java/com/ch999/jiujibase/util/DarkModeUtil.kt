/*
 * Decides whether the app is showing dark mode and applies that decision to views. It tints
 * drawables and image views, sets alpha and the force-dark flag, and stores and restores the
 * AppCompat night mode under one ConfigPrefs key. The tint helpers do nothing in light mode. The
 * night-mode and force-dark setters do nothing when isForceDarkSupported is false, that is, below
 * Android 10, or on MIUI below Android 12. Many members are thin aliases over the same few
 * functions, including the number and price helpers, which forward to AppPrefs.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import com.ch999.jiujibase.view.TextImageView
import com.ch999.xpush.util.RomUtils
import config.ConfigPrefs

/**
 * <p>Description: 深色模式适配工具类 </p>
 */
object DarkModeUtil {
    // 全局唯一的App模式存储key
    const val APP_UI_MODE_KEY = "AppUiMode"
    // 浅色模式文字颜色
    @JvmStatic
    val lightTint = Color.parseColor("#333333")
    // 深色模式文字着色
    @JvmStatic
    val darkTint = Color.parseColor("#FFFFFF")
    // 深色模式背景色
    @JvmStatic
    val darkBackground = Color.parseColor("#1A1A1A")

    /**
     * Nothing changes in light mode or when the drawable is null; in dark mode a single-color tint
     * list replaces any earlier tint, using darkTint by default.
     */
    @JvmStatic
    fun
            /**
     * 着色 drawable
     */
    tintDrawable(
        drawable: Drawable?,
        context: Context,
        @ColorInt color: Int = darkTint
    ) {
        // 过滤掉非深色模式的情况
        if (!context.isDarkMode()) {
            return
        }
        drawable?.apply {
            DrawableCompat.setTintList(this, ColorStateList.valueOf(color))
        } ?: return
    }

    @JvmStatic
    @JvmOverloads
    /**
     * 设置深色模式
     */
    fun
            /**
             * save=false lets a restore apply the stored mode without writing it back; on
             * unsupported devices nothing is stored or applied.
             */
            applyNightMode(
        mode: Int,
        save: Boolean = true
    ) {
        if (!isForceDarkSupported()) {
            return
        }
        if (save) {
            ConfigPrefs.putInt(APP_UI_MODE_KEY, mode)
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    @JvmStatic
    /**
     * 是否添加 forceDark 特性
     */
    fun
            /**
             * allowed defaults to false, so callers such as applyDarkMode opt the view out of
             * system force dark.
             */
            applyForceDark(view: View, allowed: Boolean = false) {
        if (!isForceDarkSupported()) {
            return
        }
        view.isForceDarkAllowed = allowed
    }

    @JvmStatic
    /**
     * 还原深色模式
     */
    fun
            restoreNightMode() {
        // When no mode has been stored, MODE_NIGHT_NO is restored.
        val mode = ConfigPrefs.getInt(APP_UI_MODE_KEY, AppCompatDelegate.MODE_NIGHT_NO)
        applyNightMode(mode, false)
    }


    @JvmStatic
    /**
     * 系统版本android10，且非小米手机系统 或者 android12
     */
    fun
            isForceDarkSupported(): Boolean {
        // For example, MIUI on Android 11 gives false, MIUI on Android 12 gives true, and other
        // ROMs on Android 10 give true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (!isMiui() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
    }

    @JvmStatic
    /**
     * 是否开启夜间模式
     */
    fun
            /**
             * For an Activity on a supported device, dark mode also requires the theme's
             * forceDarkAllowed to resolve with data -1. Any other context depends only on the
             * night bits of uiMode, so an application context under a night configuration returns
             * true.
             */
            Context.isDarkMode(): Boolean {
        val forceDarkAllowed = if (isForceDarkSupported() && this is Activity) {
            val value = TypedValue()
            theme.resolveAttribute(android.R.attr.forceDarkAllowed, value, false) && value.data == -1
        } else true
        return forceDarkAllowed && (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Kotlin callers write DarkModeUtil.isDarkMode(context); Java callers reach the extension above.
     */
    @JvmName("isContextDarkMode")
    fun isDarkMode(context: Context): Boolean = context.isDarkMode()

    @JvmStatic
    fun applyUiMode(mode: Int) = applyNightMode(mode)

    @JvmStatic
    fun applyDarkMode(view: View) = applyForceDark(view)

    /**
     * This tints only compound drawable index 0, and only in dark mode.
     */
    @JvmStatic
    fun applyTint(textView: TextImageView?) = textView.resetCompoundTint()

    @JvmStatic
    fun applyDarkTint(imageView: ImageView?) = imageView.resetImageTint()

    @JvmStatic
    fun getThemeColor(context: Context?) = getTextColor(context)

    @JvmStatic
    fun parseDouble(value: String?) = AppPrefs.parseDouble(value)

    @JvmStatic
    fun toDouble(value: String?) = AppPrefs.parseDouble(value)

    @JvmStatic
    fun formatPrice(value: String?): String = AppPrefs.formatPrice(value)

    /**
     * 是否是小米手机
     */
    fun
            /**
             * The ROM name must equal "miui" exactly.
             */
            isMiui() = "miui" == RomUtils.getRom().romName

    /**
     * 根据是否深色模式设置 view 的透明度
     *
     * @param darkAlpha 深色模式下的透明度
     * @param lightAlpha 普通模式下的透明度
     * @param resetForceDark 是否重置 forceDark
     */
    @JvmStatic
    fun
            /**
             * The defaults give 0.1 in dark mode and 1.0 in light mode; with resetForceDark set,
             * the view is first opted out of force dark.
             */
            applyAlpha(
        view: View,
        darkAlpha: Float = 0.1f,
        lightAlpha: Float = 1.0f,
        resetForceDark: Boolean = false
    ) {
        if (resetForceDark) {
            view.setForceDarkAllowedCompat()
        }
        val alpha  = if (view.context.isDarkMode()) darkAlpha else lightAlpha
        view.alpha = alpha
    }

    @JvmStatic
    fun View.setDarkModeAlpha() {
        // The view gets alpha 0.1 in dark mode and 1.0 in light mode.
        applyNightAlpha(this, 0.1f)
    }

    @JvmStatic
    fun View.setForceDarkAllowedCompat() {
        applyForceDark(this, false)
    }

    @JvmStatic
    fun applyNightAlpha(
        view: View,
        alpha: Float
    ) = applyNightAlphaRange(view, alpha, 1.0f)

    @JvmStatic
    @JvmOverloads
    fun applyNightAlphaRange(
        view: View,
        darkAlpha: Float = 0.1f,
        lightAlpha: Float = 1.0f
    ) = applyAlpha(view, darkAlpha = darkAlpha, lightAlpha = lightAlpha, resetForceDark = false)

    /**
     * A null context yields 0, a fully transparent color, while getBackgroundColor falls back to
     * white.
     */
    @JvmStatic
    fun getTextColor(context: Context?) = context?.let { if (it.isDarkMode()) darkTint else lightTint } ?: 0
    @JvmStatic
    fun getBackgroundColor(context: Context?) = context?.let { if (it.isDarkMode()) darkBackground else Color.WHITE } ?: Color.WHITE
    /**
     * 着色 TextImageView 指定位置的图片
     */
    @JvmStatic fun tintCompoundDrawableAt(imageView: TextImageView?,@IntRange(from = 0L, to = 3L) index: Int) {
        // index follows the 0 to 3 range annotated on the parameter and selects a slot of
        // compoundDrawables.
        imageView.tintCompoundDrawable(index)
    }
    @JvmStatic
    fun TextImageView?.tintCompoundDrawable(@IntRange(from = 0L, to = 3L) index: Int = 0,@ColorInt color: Int = darkTint) {
        this ?: return
        // An empty slot is null and passes through to tintDrawable, which ignores it.
        val drawable = compoundDrawables[index]
        tintDrawable(drawable, context, color)
    }

    /**
     * 着色 ImageView
     */
    @JvmStatic fun ImageView?.tintImageView(@ColorInt color: Int = darkTint) {
        this ?: return
        // The view is opted out of force dark in both modes, but a tint is set only in dark mode,
        // so a light-mode call leaves any existing tint in place.
        setForceDarkAllowedCompat()
        // 过滤掉非深色模式的情况, 设置着色
        if (context.isDarkMode()) {
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(color)
            )
        }
    }

    /**
     * 着色 TextImageView 第一个位置的图片
     */
    @JvmStatic
    fun TextImageView?.resetCompoundTint() = this.tintCompoundDrawable(0, darkTint)

    /**
     * 着色 ImageView
     */
    @JvmStatic
    fun ImageView?.resetImageTint() = this.tintImageView(darkTint)

    /**
     * 着色 drawable
     */
    @JvmStatic
    fun Drawable?.resetDrawableTint(context: Context) = tintDrawable(this, context, darkTint)
}
