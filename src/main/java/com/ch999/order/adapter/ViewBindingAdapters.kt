/*
 * Provides two static data-binding adapters for layouts: android:imageUrl passes the URL and
 * ImageView to ImageLoader, and android:singleClick registers the listener through
 * AppPrefs.setSingleClick.
 */
package com.ch999.order.adapter

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.ch999.jiujibase.util.AppPrefs
import com.scorpio.mylib.utils.ImageLoader

object ViewBindingAdapters {
    /*加载图片*/
    @BindingAdapter("android:imageUrl")
    @JvmStatic
    fun loadImageUrl(view: ImageView, imageUrl: String) {
        ImageLoader.loadImage(imageUrl, view)
    }

    /*点击事件添加防抖动*/
    @BindingAdapter(value = [("android:singleClick")], requireAll = true)
    @JvmStatic
    fun bindSingleClick(view: View, value: View.OnClickListener) {
        AppPrefs.setSingleClick(view, value)
    }
}
