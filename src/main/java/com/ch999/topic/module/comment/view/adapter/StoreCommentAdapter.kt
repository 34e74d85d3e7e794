/*
 * Binds each store comment record into an item_store_comment row, loading the avatar with a
 * default placeholder and the icon image, and setting the mobile, time and comment text.
 */
package com.ch999.topic.module.comment.view.adapter

import com.ch999.topic.R
import com.ch999.topic.databinding.ItemStoreCommentBinding
import com.ch999.topic.model.ShopdetailData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class StoreCommentAdapter(data: MutableList<ShopdetailData.CommentBean>) : BaseQuickAdapter<ShopdetailData.CommentBean, BaseViewHolder>(R.layout.item_store_comment, data){

    override fun convert(holder: BaseViewHolder, item: ShopdetailData.CommentBean) {
        // The binding is rebuilt from the recycled item view on each call, so every field is
        // reassigned here to overwrite the previous row's values.
        val viewBinding = ItemStoreCommentBinding.bind(holder.itemView)
        ImageLoader.loadImageWithPlaceholder(item.avator,viewBinding.ivAvatar, R.mipmap.default_log)
        viewBinding.tvMobile.text = item.mobile

        ImageLoader.loadImage(item.icon,viewBinding.ivIcon)

        viewBinding.tvTime.text = item.timeDesc

        viewBinding.tvContent.text = item.des
    }
}
