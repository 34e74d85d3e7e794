package com.ch999.home.adapter.viewHolder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.home.R
import com.ch999.home.databinding.ItemProductAdvFloorBinding
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.holder.base.ImageSizeHelper
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.HomeDataApi
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.VideoInfoEntity
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.UrlRouteUtil
import com.ch999.jiujibase.util.setClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader
import okhttp3.Call

class NewProductAdvViewHolder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {
    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
            val view = layoutInflater.inflate(R.layout.item_product_adv_floor, parent, false)
            return NewProductAdvViewHolder(view)
        }

        private fun openLink(itemView: View, baseViewHolder: NewProductAdvViewHolder, view: View) {
            LinkNavigator.openUrl(itemView.context, baseViewHolder.link)
            // The same stored link goes to LinkNavigator.openUrl first and then to
            // UrlRouteUtil.dispatchUrl.
            UrlRouteUtil.dispatchUrl(itemView.context, baseViewHolder.link)
        }
    }

    private var link: String? = null
    /**
     * When this is non-empty, a tap plays the video and the link is not opened.
     */
    private var videoFid: String? = null

    /** An ad with a video plays it: the file's info (getVideoInfo) gives the address to play. */
    private fun playVideo(context: Context, fid: String) {
        HomeDataApi(context).getVideoInfo(fid, object : ApiResponseValidator<VideoInfoEntity>(context) {
            override fun onSucc(data: VideoInfoEntity?, extraData: String?, extraMsg: String?, code: Int) {
                // A missing or empty play address ends the tap silently, with no message.
                if (data?.playUrl.isNullOrEmpty()) return
                val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(data!!.playUrl), "video/*")
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                ToastUtils2.showError(context, e.message)
            }
        })
    }

    private var binding: ItemProductAdvFloorBinding? = null

    /**
     * 屏幕宽度的一半减去 16dp
     */
    private val halfWidth by lazy {
        // Example: a 1080px-wide screen at density 3 gives 540 - 48 = 492px.
        ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(16f)
    }

    override fun initViews(itemView: View?) {
        itemView?:return
        binding = ItemProductAdvFloorBinding.bind(itemView).apply {
            ivAdv?.setClickListener {
                if (videoFid.isNullOrEmpty()) openLink(itemView, this@NewProductAdvViewHolder, it)
                else playVideo(itemView.context, videoFid!!)
            }
        }
    }

    override fun bindData(bean: HomeStyleBean?) {

        //隐藏
        setItemVisibility(View.GONE)

        bean?.`object`?.let {
            // Because of erasure only the list itself can be type-checked, so the element is
            // checked separately below.
            if (it is List<*>) {
                val commonProductBean = it.getOrNull(0)
                // Leaving the let here keeps the item hidden and keeps the link and videoFid from
                // the previous bind.
                if (commonProductBean !is CommonProductBean) return@let
                if (commonProductBean.imagePath.isNullOrEmpty()) return@let
                //显示
                setItemVisibility(View.VISIBLE)

                //调整展示比例
                ImageSizeHelper.setSize(binding?.ivAdv, commonProductBean.imageSize)

                ImageLoader.loadScaledImage(commonProductBean.imagePath, binding?.ivAdv, R.mipmap.default_log)

                link = commonProductBean.link
                videoFid = commonProductBean.videoFid
            }
        }
    }

    override fun release() {
    }
}
