/*
 * Shows a marketing activity block as a banner whose pages each hold two activity cards. bindData
 * loads the background, splits the item's product list into pairs and hands them to
 * ActiveBannerAdapter. The adapter fills each page's two cards. For style type 56, an entry
 * without its own picture is shown through its first product, with a title tag and a reminder
 * button. Card taps route the entry's link; reminder taps call HomeDataApi and, on success, flip
 * the product's remind flag and rebind the button from it.
 */
package com.ch999.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.R
import com.ch999.home.databinding.ItemHomestyleMarketingActiveBinding
import com.ch999.home.databinding.ItemHomestyleMarketingActiveChildBinding
import com.ch999.home.holder.base.BaseHolder
import com.ch999.commonUI.ToastUtils2
import com.ch999.home.model.HomeDataApi
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.jiujibase.util.UrlRouteUtil
import com.ch999.jiujibase.view.RoundButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gcssloop.widget.RCImageView
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.youth.banner.adapter.BannerAdapter
import okhttp3.Call

class HomeMarketingActiveHolder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {

    /**
     * Set in initViews; bindData does nothing while it is null.
     */
    private var binding: ItemHomestyleMarketingActiveBinding? = null
    private var products: List<CommonProductBean>? = null
    override fun initViews(itemView: View) {
        binding = ItemHomestyleMarketingActiveBinding.bind(itemView)
    }

    override fun bindData(data: HomeStyleBean) {
        binding?.run {
            ImageLoader.load(data.backgroundPicture, binding?.ivBackground)
            // A non-list object ends the bind after the background is loaded, which leaves the
            // previous banner adapter in place.
            val bannerDatas = data.`object` as? List<CommonProductBean> ?: return
            // Two products per banner page
            val banners = ArrayList(bannerDatas.chunked(2))
            products = bannerDatas
            // Example: five products give the pages [p1, p2], [p3, p4] and [p5]; the adapter makes
            // the last page's second card invisible.
            binding?.banner?.setAdapter(
                ActiveBannerAdapter(
                    itemView.context,
                    data.type,
                    banners
                )
            )
            // Swiping is turned off, so pages change only through the auto loop, and that loop
            // runs only when there are at least two pages.
            binding?.banner?.setUserInputEnabled(false)
            binding?.banner?.isAutoLoop(banners.size > 1)
        }

    }

    /**
     * Overrides the base recycle hook with nothing, so recycling leaves the banner and its adapter
     * as they were bound.
     */
    override fun onRecycle() {}

    /**
     * Banner adapter over pages of up to two products; type decides how each page is filled.
     */
    private class ActiveBannerAdapter(
        private val context: Context,
        private val type: Int,
        mDatas: List<List<CommonProductBean>>
    ) :
        BannerAdapter<List<CommonProductBean>, ActiveBannerAdapter.BannerViewHolder>(mDatas) {

        fun getContext(): Context {
            return context
        }

        fun getType(): Int {
            return type
        }

        /**
         * Wraps the binding of the child page layout and creates it once for each inflated page.
         */
        class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding: ItemHomestyleMarketingActiveChildBinding =
                ItemHomestyleMarketingActiveChildBinding.bind(view)
        }

        override fun onBindView(
            holder: BannerViewHolder,
            data: List<CommonProductBean>,
            position: Int,
            size: Int
        ) {
            // Style type 56 uses the titled layout with a tag and a reminder button; every other
            // type shows plain pictures.
            if (type == 56) {
                bindTitledItem(
                    data = data,
                    index = 0,
                    layout = holder.binding.activityOneLayout,
                    tag = holder.binding.purchaseOneTag,
                    iv = holder.binding.purchaseOneRv
                )
                bindTitledItem(
                    data = data,
                    index = 1,
                    layout = holder.binding.activeTwoLayout,
                    tag = holder.binding.purchaseTwoTag,
                    iv = holder.binding.purchaseTwoRv
                )
            } else {
                bindSingleItem(
                    data = data,
                    index = 0,
                    layout = holder.binding.activityOneLayout,
                    iv = holder.binding.purchaseOneRv
                )
                bindSingleItem(
                    data = data,
                    index = 1,
                    layout = holder.binding.activeTwoLayout,
                    iv = holder.binding.purchaseTwoRv
                )
            }
        }

        /**
         * An absent slot, such as the second card on an odd last page, becomes INVISIBLE so it
         * keeps its space and the first card stays in place; the image view's tag holds the
         * product id.
         */
        private fun bindSingleItem(
            data: List<CommonProductBean>,
            index: Int,
            layout: View,
            iv: RCImageView
        ) {
            val item = data.getOrNull(index)
            layout.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
            iv.tag = item?.id
            ImageLoader.load(item?.imagePath, iv)
            // The listener captures item at bind time, so the next bind with new data replaces it.
            layout.setOnClickListener {
                Router.RouterBuilder()
                    .url(item?.link)
                    .context(context)
                    .go()
                UrlRouteUtil.dispatchUrl(context, item?.link)
            }
        }

        private fun bindTitledItem(
            data: List<CommonProductBean>,
            index: Int,
            layout: View,
            tag: RoundButton,
            iv: RCImageView
        ) {
            // An item with its own picture is shown as is; otherwise its first product is shown
            if (data.getOrNull(index)?.imagePath?.isNotEmpty() == true) {
                // In this branch the entry itself is the card: its image and link are used, and
                // the tag and reminder button are not touched.
                layout.visibility = View.VISIBLE
                val item = data.getOrNull(index)
                ImageLoader.load(item?.imagePath, iv)
                layout.setOnClickListener {
                    Router.RouterBuilder()
                        .url(item?.link)
                        .context(context)
                        .go()
                    UrlRouteUtil.dispatchUrl(context, item?.link)
                }
                return
            }
            // Otherwise the entry's first nested product supplies the card; an entry with no
            // products makes the card INVISIBLE.
            val item = data.getOrNull(index)?.product?.getOrNull(0)
            layout.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
            // The title tag is shown only for a non-empty title.
            tag.visibility = if (item?.title?.isNotEmpty() == true) View.VISIBLE else View.GONE
            tag.text = item?.title
            // The reminder button is looked up by id inside the card layout, with the index
            // choosing the first or the second card's button.
            bindRemind(layout.findViewById(if (index == 0) R.id.purchase_one_remind else R.id.purchase_two_remind), item)
            ImageLoader.load(item?.imagePath, iv)
            layout.setOnClickListener {
                Router.RouterBuilder()
                    .url(item?.link)
                    .context(context)
                    .go()
            }
        }

        /**
         * A product on sale soon offers a reminder: a tap sets it (getRemindSnap) or cancels it
         * (cancelRemind); the button then tells the new state.
         */
        private fun bindRemind(button: RoundButton, item: CommonProductBean?) {
            // remind is null for products that offer no reminder; those hide the button and get no
            // click listener.
            val remind = item?.remind
            button.visibility = if (remind == null) View.GONE else View.VISIBLE
            if (remind == null) return
            button.setText(if (remind) R.string.home_remind_cancel else R.string.home_remind_set)
            // Example: remind false shows home_remind_set; a tap calls getRemindSnap, and on
            // success remind becomes true and the button is rebound, so it shows
            // home_remind_cancel and its next tap cancels.
            button.setOnClickListener {
                val callback = object : ResultCallback<String>(context, DefaultResultParser()) {
                    override fun onSucc(data: Any?, extraData: String?, extraMsg: String?, code: Int) {
                        // Flips the flag from the value captured when this listener was set;
                        // bindRemind then installs a new listener that holds the new value.
                        item.remind = !remind
                        bindRemind(button, item)
                        if (!extraMsg.isNullOrEmpty()) ToastUtils2.showToast(context, extraMsg)
                    }

                    // On failure the flag and the button text stay unchanged, and the exception
                    // message is shown.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        ToastUtils2.showError(context, e.message)
                    }
                }
                // A new HomeDataApi is created for each tap; item is known to be non-null here
                // because remind was read from it.
                if (remind) HomeDataApi(context).cancelRemind(item.id, callback)
                else HomeDataApi(context).getRemindSnap(item.id, callback)
            }
        }

        /**
         * Inflates with the banner's group as parent so it gets layout params, without attaching
         * it; the banner attaches the view itself.
         */
        override fun onCreateHolder(group: ViewGroup?, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_homestyle_marketing_active_child,
                group,
                false
            )
            return BannerViewHolder(view)
        }

    }

    companion object {
        /**
         * Inflates the block layout using the parent's layout params, without attaching it, and
         * wraps it in this holder.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
            val view = layoutInflater.inflate(
                R.layout.item_homestyle_marketing_active,
                parent,
                false
            )
            return HomeMarketingActiveHolder(view)
        }
    }
}
