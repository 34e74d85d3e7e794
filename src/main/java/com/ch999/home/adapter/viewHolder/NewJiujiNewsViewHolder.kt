/*
 * Shows one news card in the home feed, filled from a NewMachines.ContentBean: main image,
 * optional promotion image, title, read and like counts, and a like icon chosen by isPraised.
 * initViews creates the binding and the rounded white background once and attaches the click
 * handler. bindData refills the views on each bind and stores link and title in fields. The click
 * handler reads those fields when the tap happens. A bean whose object is any other type leaves
 * the views as they were.
 */
package com.ch999.home.adapter.viewHolder

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.home.R
import com.ch999.home.databinding.ItemJiujiNewsBinding
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.holder.base.ImageSizeHelper
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.waterfall.NewMachines
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.jiujibase.view.RoundDrawable
import com.ch999.news.view.NewsDetailActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class NewJiujiNewsViewHolder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {

    /**
     * Read by openLink, which applies orEmpty, so a null link behaves like an empty one and opens
     * through openUrl.
     */
    private var link: String? = ""
    private var title: String? = null
    private var binding: ItemJiujiNewsBinding? = null

    companion object {

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
            val view = layoutInflater.inflate(R.layout.item_jiuji_news, parent, false)
            return NewJiujiNewsViewHolder(view)
        }

        /**
         * The link is read when the click happens, so the click opens whichever item was bound to
         * this holder most recently. A news link (…/news/<id>, or <id>.html) opens the item in the
         * news screen; any other link opens as it is.
         */
        private fun openLink(itemView: View, baseViewHolder: NewJiujiNewsViewHolder, view: View) {
            val link = baseViewHolder.link.orEmpty()
            // Example: a path ending in /news/123.html has the last segment 123.html and gives the
            // id 123; when the path is empty, lastPathSegment is null and openUrl handles the
            // link.
            val newsId = Uri.parse(link).lastPathSegment?.removeSuffix(".html")
            if (link.contains("/news/") && !newsId.isNullOrEmpty()) {
                NewsDetailActivity.open(itemView.context, newsId, baseViewHolder.title)
            } else {
                LinkNavigator.openUrl(itemView.context, baseViewHolder.link)
            }
        }

    }

    override fun initViews(itemView: View?) {
        itemView?:return
        val bg = RoundDrawable().also {
            it.setColor(Color.WHITE)
            val def = SizeUtils.dp2px(8f)
            it.setCornerRadii(0,SizeUtils.dp2px(16f),def,def )
        }

        // If initViews gets a null view, binding stays null and every binding?. call in bindData
        // does nothing.
        binding = ItemJiujiNewsBinding.bind(itemView).apply {
            bgLayout.background = bg
            root?.setClickListener {
                openLink(itemView, this@NewJiujiNewsViewHolder, it)
            }
        }
    }

    override fun bindData(bean: HomeStyleBean?) {
        bean?.`object`?.let {
            if (it is NewMachines.ContentBean) {
                // The promotion view is sized from imageSize before its image loads.
                ImageSizeHelper.setSize(binding?.ivPromotion, it.imageSize)
                ImageLoader.loadImage(it.imagePath, binding?.ivImage, R.mipmap.default_log)
                ImageLoader.loadPlainImage(it.promotionImagePath, binding?.ivPromotion)
                val icon = if (it.isPraised)
                    R.mipmap.make_zan_news
                else
                    R.mipmap.iv_not_zan_gray
                val drawable = ResourceUtils.getDrawable(icon)
                // setCompoundDrawables draws the icon at the bounds already on the drawable, so
                // without this 12dp square the icon would not show at a usable size.
                drawable.setBounds(0, 0, SizeUtils.dp2px(12f), SizeUtils.dp2px(12f))
                binding?.tvLikeCount?.setCompoundDrawables(drawable, null, null, null)
                binding?.tvTitle?.text = it.title
                binding?.tvReadCount?.text = it.readCount.toString()
                binding?.tvLikeCount?.text = it.likeCount.toString()
                // Both are kept for the click, which runs after this bind has returned.
                link = it.link
                title = it.title
                // INVISIBLE keeps the promotion area's space, so cards with and without a
                // promotion image have the same layout.
                binding?.promotionLayout?.visibility =
                    if (it.promotionImagePath.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun release() {

    }

}
