package com.ch999.jiujibase.util

import android.view.View

/**
 * 统一设置点击监听
 */

fun View?.setClickListener(onClickListner: View.OnClickListener) {
    // The receiver may be null and is passed on unchanged.
    AppPrefs.setOnClickListener(this, onClickListner)
}
