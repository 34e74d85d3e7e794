/*
 * Extension shortcuts that forward View clicks and ImageView dimming to AppPrefs and DarkModeUtil,
 * passing a null View receiver through unchanged.
 */
package com.ch999.jiujibase.util

import android.view.View
import android.widget.ImageView

/**
 * 统一设置点击监听
 */

fun View?.setClickListener(onClickListner: View.OnClickListener) {
    AppPrefs.setOnClickListener(this, onClickListner)
}

/**
 * 防重复点击：半秒内的第二次点击被忽略
 */
fun View?.onSingleClick(onClick: (View) -> Unit) {
    AppPrefs.setSingleClick(this) { view -> onClick(view) }
}

/**
 * 深色模式下图片调暗（透明度 0.1），浅色模式下不透明
 */
fun ImageView.applyNightImage() {
    DarkModeUtil.applyNightAlpha(this, 0.1f)
}
