package com.ch999.lib.tools.fastsend.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.ImageEngine

/**
 * Loads the picker's pictures with Glide.
 */
class PickerImageEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    companion object {
        fun create(): PickerImageEngine = PickerImageEngine()
    }
}
