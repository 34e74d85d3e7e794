/*
 * Supplies banner pages that each hold one ImageView, built in code, filling the page and
 * centre-cropped. onCreateHolder builds the view, and onBindView loads the item's picture into it
 * through ImageLoader, passing R.mipmap.default_log as the placeholder.
 */
package com.ch999.home.adapter.viewHolder

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.R
import com.ch999.home.model.bean.CommonProductBean
import com.scorpio.mylib.utils.ImageLoader
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner pages of pictures: a CommonProductBean shows its imagePath; other items show the
 * placeholder.
 */
class ImageAdapter(datas: ArrayList<Any>) : BannerAdapter<Any, ImageAdapter.ImageHolder>(datas) {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: Any?, position: Int, size: Int) {
        // The as? cast turns any item that is not a CommonProductBean, and also null data, into a
        // null path instead of throwing a ClassCastException.
        ImageLoader.loadImage((data as? CommonProductBean)?.imagePath, holder.imageView, R.mipmap.default_log)
    }
}
