/*
 * Builds the home tab's views in onCreateView and fills them from HomeDataApi answers. loadData
 * brings the floors, labels, top floats and float product for the current label, loadRecommend
 * appends recommended floors to the same adapter, and loadSpecialEnjoy fills a header above them.
 * The field label is the shared state: showLabel changes it before reloading, and each floor and
 * recommendation callback compares the label it started with against the current one, dropping
 * answers for a label no longer shown. Every callback that touches views first checks _binding,
 * because answers can arrive after onDestroyView has cleared it. floorsAdapter outlives the view,
 * so onDestroyView detaches its header and forgets the list.
 */
package com.ch999.home.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.DataCallback
import ch999.app.UI.View.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.home.R
import com.ch999.home.databinding.FragmentHome2Binding
import com.ch999.home.holder.HomeMarketingHolder
import com.ch999.home.model.HomeDataApi
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HoldayCountBean
import com.ch999.home.model.bean.HomeLabelBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.HomeTopFloatBean
import com.ch999.home.model.bean.MyBargainModelBean
import com.ch999.home.model.bean.RecycleFloorBean
import com.ch999.home.model.bean.NewComperEntity
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.util.ResultCallback
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.Routers.Router
import okhttp3.Call

/**
 * The home tab: the labels as tabs above the floors of the chosen label (HomeDataApi.loadFloors,
 * cached floors first, then the network's), each shown by its floor holder, with the top floats,
 * the float product and the recommended products under the floors (pulling up loads the next
 * page); pulling down loads them again.
 */
class HomeFragment : BaseFragment() {
    private var _binding: FragmentHome2Binding? = null
    /**
     * Throws while _binding is null, so it may be read only between onCreateView and
     * onDestroyView, or after a _binding check.
     */
    private val binding get() = _binding!!
    /**
     * Created with the fragment rather than its view, so the floors it holds stay across view
     * recreation; FloorPageAdapter attaches the pager's list to it.
     */
    private val floorsAdapter = HomeMarketingHolder.MarketingStyleAdapter(mutableListOf())
    /**
     * Assigned in onCreateView; showLabels and markLabel use it, so they must not run before the
     * view exists.
     */
    private lateinit var labelTabs: LinearLayout
    /**
     * The labels the tabs were last built from; showLabels compares against it, and selectLabel
     * and showLabel index into it, so tab i stands for labels[i].
     */
    private var labels: List<HomeLabelBean> = emptyList()
    /** The label whose floors are shown; "" is the default floors. */
    private var label = ""
    /**
     * The last recommendation page that answered; load more asks for the next one. It moves only
     * on success, so after a failed page 3 the next pull asks for page 3 again.
     */
    private var recommendPage = 0
    /** The special-price section, the floor list's header once it has loaded. */
    private var specialView: LinearLayout? = null
    /**
     * The pager's list, set when its one page is created and cleared in onDestroyView; null until
     * the pager has laid out.
     */
    private var floorList: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHome2Binding.inflate(inflater, container, false)
        labelTabs = binding.root.findViewById(R.id.home_label_tabs)
        // The pager builds its list only when laid out, so early answers can find floorList still
        // null.
        binding.viewPager.adapter = FloorPageAdapter()
        // A pull-down reloads the floors and the special section; the newcomer tips load once per
        // view.
        binding.topSwipeLoadLayout.setOnRefreshListener {
            loadData()
            loadSpecialEnjoy()
        }
        // Asks for the page after the last one loaded, e.g. page 4 after page 3.
        binding.topSwipeLoadLayout.setOnLoadMoreListener { loadRecommend(recommendPage + 1) }
        loadData()
        loadSpecialEnjoy()
        loadNewComerTips()
        return binding.root
    }

    override fun loadData() {
        val cityId = BaseInfo.getInstance(context).info.cityId
        // Captured now so the answer can be matched to the label it was asked for.
        val forLabel = label
        HomeDataApi(context).loadFloors(cityId, label, false, 1, object : DataCallback<String> {
            override fun onSucc(data: Any, userMsg: String?, msg: String?, id: Int) {
                _binding ?: return
                // Example: the floors for label "a" are loading when a tab sets label to "b"; the
                // "a" answer then fails this check and is ignored.
                if (forLabel != label) return
                @Suppress("UNCHECKED_CAST")
                val map = data as Map<String, Any>
                @Suppress("UNCHECKED_CAST")
                floorsAdapter.setList(map[HomeDataApi.HOME_STYLE_LIST_KEY] as List<HomeStyleBean>)
                @Suppress("UNCHECKED_CAST")
                showLabels(map[HomeDataApi.LABELS_KEY] as List<HomeLabelBean>)
                // Zero, one or two floats, TOP_FLOAT first, missing ones skipped. This runs before
                // loadTradeInBanner is started, since it clears the container the banner goes
                // into.
                showTopFloats(listOfNotNull(map[HomeDataApi.TOP_FLOAT_KEY], map[HomeDataApi.TOP_FLOAT2_KEY]).map { it as HomeTopFloatBean })
                showFloatProduct(map[HomeDataApi.FLOAT_KEY] as CommonProductBean)
                (map[HomeDataApi.RANK_VO_KEY] as? RecycleFloorBean.RankVOBean)?.product?.firstOrNull()?.let { loadTradeInBanner(it) }
                // id 1: the cached floors, shown until the network's arrive.
                if (id == 0) {
                    // Only the answer with id 0 ends the refresh, turns load more back on after an
                    // earlier empty page, and restarts recommendations at page 1.
                    binding.topSwipeLoadLayout.finishRefresh()
                    binding.topSwipeLoadLayout.setNoMoreData(false)
                    loadRecommend(1)
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                _binding ?: return
                // Stops the refresh spinner even if the label changed meanwhile, and shows the
                // error's message.
                binding.topSwipeLoadLayout.finishRefresh()
                ToastUtils2.showError(context, e.message)
            }
        })
    }

    /** The recommended products under the floors, one page at a time; an empty page ends them. */
    private fun loadRecommend(page: Int) {
        // Captured so an answer arriving after a label change can be recognised.
        val forLabel = label
        HomeDataApi(context).loadRecommend(page, object : DataCallback<String> {
            override fun onSucc(data: Any, userMsg: String?, msg: String?, id: Int) {
                _binding ?: return
                // Dropped when the label changed, so one label's recommendations never land under
                // another label's floors.
                if (forLabel != label) return
                @Suppress("UNCHECKED_CAST")
                val floors = data as List<HomeStyleBean>
                // Set even for an empty page; load more then stays off until a refresh calls
                // setNoMoreData(false).
                recommendPage = page
                if (floors.isEmpty()) {
                    binding.topSwipeLoadLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.topSwipeLoadLayout.finishLoadMore()
                    // Appended to the adapter that holds the floors, so recommendations follow the
                    // label's floors in one list.
                    floorsAdapter.addData(floors)
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                _binding ?: return
                // recommendPage is left as it was, so the next pull retries the same page.
                binding.topSwipeLoadLayout.finishLoadMore()
                ToastUtils2.showError(context, e.message)
            }
        })
    }

    private fun loadNewComerTips() {
        HomeDataApi(context).getNewComerTips(object : ApiResponseValidator<NewComperEntity>(context) {
            override fun onSucc(data: NewComperEntity, msg: String?, info: String?, id: Int) {
                // Returns when the view is gone; the tips view is looked up by id rather than
                // through binding.
                val tips = _binding?.root?.findViewById<TextView>(R.id.home_newcomer_tips) ?: return
                tips.text = data.title
                // An empty title hides the tips; a tap goes through openLink, which ignores an
                // empty link.
                tips.visibility = if (TextUtils.isEmpty(data.title)) View.GONE else View.VISIBLE
                tips.setOnClickListener { openLink(data.link) }
            }

            // Failures are ignored and the tips keep the layout's state.
            override fun onError(call: Call, e: Exception, id: Int) {
            }
        })
    }

    /** 特价精选: the guessed products (long press: not interested), the holiday countdown, the bargain. */
    private fun loadSpecialEnjoy() {
        HomeDataApi(context).loadSpecialEnjoy(object : DataCallback<String> {
            override fun onSucc(data: Any, userMsg: String?, msg: String?, id: Int) {
                _binding ?: return
                @Suppress("UNCHECKED_CAST")
                showSpecialEnjoy(data as Map<String, Any?>)
            }

            // A failed load leaves the section as it was, or absent if it never loaded.
            override fun onError(call: Call, e: Exception, id: Int) {
            }
        })
    }

    /**
     * Runs only after a _binding check, so requireContext has a context. The section view is made
     * once per view lifetime; its children are rebuilt on each answer.
     */
    private fun showSpecialEnjoy(map: Map<String, Any?>) {
        val ctx = requireContext()
        // 10dp converted to pixels, used for the section's padding.
        val pad = DensityUtils.dp(ctx, 10f)
        // The first answer creates the section and adds it as the adapter's header; later answers
        // reuse it.
        val section = specialView ?: LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            specialView = this
            // A list still at its top stays there, showing the header.
            val atTop = floorList?.canScrollVertically(-1) != true
            // Before the pager has built its list, floorList is null, atTop is true and the scroll
            // below is skipped.
            floorsAdapter.addHeaderView(this)
            if (atTop) floorList?.scrollToPosition(0)
        }
        // Each answer replaces the section's children, so a refresh does not stack a second copy.
        section.removeAllViews()
        // The holiday part is optional: a missing bean or an empty title leaves just the section
        // name; otherwise " · " and home_holiday_count, formatted with the title and days, are
        // appended.
        val holiday = map[HomeDataApi.HOLIDAY_KEY] as? HoldayCountBean
        section.addView(TextView(ctx).apply {
            text = getString(R.string.home_special_enjoy) + (holiday?.title?.takeIf { it.isNotEmpty() }
                ?.let { " · " + getString(R.string.home_holiday_count, it, holiday.days) } ?: "")
            setPadding(pad, pad, pad, 0)
        })
        // Horizontal by default; each product gets width 0 and weight 1, so three products take a
        // third each.
        val row = LinearLayout(ctx)
        @Suppress("UNCHECKED_CAST")
        (map[HomeDataApi.GUESS_KEY] as? List<CommonProductBean>)?.forEach { product ->
            row.addView(TextView(ctx).apply {
                text = product.title + "\n" + product.priceText
                gravity = Gravity.CENTER
                setPadding(0, pad, 0, pad)
                setOnClickListener { openLink(product.link) }
                // Returning true consumes the long press so no click follows it.
                setOnLongClickListener { sendFeedback(product, this); true }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Added even when the guess list is missing, as an empty row.
        section.addView(row)
        (map[HomeDataApi.MY_BARGAIN_MODEL_KEY] as? MyBargainModelBean)?.let { bargain ->
            section.addView(TextView(ctx).apply {
                text = bargain.title
                // A tap checks the bargain first; checkBargain opens the link only on success.
                setTextColor(ContextCompat.getColor(ctx, R.color.es_r))
                setPadding(pad, 0, pad, pad)
                setOnClickListener { checkBargain(bargain) }
            })
        }
    }

    /** Not interested (feedback type 1): the product leaves the row. */
    private fun sendFeedback(product: CommonProductBean, view: View) {
        // Sends feedback type 1 for the product's id; the view leaves the row only after the
        // server accepts it, and the remaining products share the width by weight.
        HomeDataApi(context).addProductFeedback(product.id, 1, object : ApiResponseValidator<String>(context) {
            override fun onSucc(data: String?, extraData: String?, extraMsg: String?, code: Int) {
                (view.parent as? ViewGroup)?.removeView(view)
                // The server's message, when present, is toasted.
                if (!TextUtils.isEmpty(extraMsg)) ToastUtils2.showToast(context, extraMsg)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // On failure the product stays in the row.
                ToastUtils2.showError(context, e.message)
            }
        })
    }

    /** The bargain's link opens once the check lets it; otherwise the answer's message shows. */
    private fun checkBargain(bargain: MyBargainModelBean) {
        HomeDataApi(context).checkBargain(bargain.configId, object : ResultCallback<String>(context, DefaultResultParser()) {
            override fun onSucc(data: Any?, extraData: String?, extraMsg: String?, code: Int) {
                // The answer's data is not used; success alone opens the bargain's own link.
                openLink(bargain.link)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                ToastUtils2.showError(context, e.message)
            }
        })
    }

    /** The labels as tabs; a tap loads that label's floors. Rebuilt only when the labels change. */
    private fun showLabels(list: List<HomeLabelBean>) {
        // Compares names and keys pairwise, so the same labels arriving twice, e.g. from both
        // answers of one load, do not rebuild the tabs; other label fields do not count.
        if (list.map { it.name to it.key } != labels.map { it.name to it.key }) {
            labels = list
            // The tabs are rebuilt from scratch; after that the activity's homeInnerTab, when set,
            // is applied through selectLabel against the new labels.
            labelTabs.removeAllViews()
            list.forEachIndexed { i, item ->
                labelTabs.addView(TextView(context).apply {
                    text = item.name
                    gravity = Gravity.CENTER
                    setPadding(DensityUtils.dp(context, 12f), 0, DensityUtils.dp(context, 12f), 0)
                    // The tap passes the tab's index, read against labels when tapped.
                    setOnClickListener { showLabel(i) }
                }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            (activity as? MainActivity)?.homeInnerTab?.let { selectLabel(it) }
        }
        // Runs on every answer, since label can change through a tap without the labels changing.
        markLabel()
    }

    /**
     * Bus 10062 names a label by its key, bus 110036 by its place (1 = the first label); the home
     * tab then shows that label's floors.
     */
    fun selectLabel(innerTab: Any?) {
        // An Int counts from 1 and a String is a key; e.g. 2 selects labels[1], while 0 or an
        // unknown key gives -1.
        val index = when (innerTab) {
            is Int -> innerTab - 1
            is String -> labels.indexOfFirst { it.key == innerTab }
            else -> -1
        }
        // Ignored while the view is gone or before labels exist, since the index then falls
        // outside labels.
        if (_binding != null && index in labels.indices) showLabel(index)
    }

    private fun showLabel(index: Int) {
        // A label whose key is null is treated as having an empty key.
        val key = labels[index].key ?: ""
        // The first label is the default floors, which load without a label.
        val next = if (index == 0) "" else key
        // Choosing the label already shown does nothing, so no reload starts.
        if (next == label) return
        // label changes before loadData so that loadData captures the new label and any older
        // answer still in flight is dropped.
        label = next
        markLabel()
        loadData()
    }

    private fun markLabel() {
        for (i in 0 until labelTabs.childCount) {
            // With no label the first tab is marked; otherwise each tab whose key equals label,
            // e.g. label "b" with keys a, b, c marks the second tab.
            val selected = if (label.isEmpty()) i == 0 else labels.getOrNull(i)?.key == label
            (labelTabs.getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(requireContext(), if (selected) R.color.es_r else R.color.color_999))
        }
    }

    private fun showTopFloats(floats: List<HomeTopFloatBean>) {
        // Looked up by id in the root view on each call.
        val container = binding.root.findViewById<LinearLayout>(R.id.home_top_floats)
        // Clears every child, including a trade-in banner from an earlier answer; loadData starts
        // a new banner request after this.
        container.removeAllViews()
        floats.forEach { item ->
            container.addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                // The plain colored background shows until loadPicture replaces it with the
                // picture.
                setBackgroundColor(ContextCompat.getColor(context, R.color.es_r))
                setTextColor(ContextCompat.getColor(context, R.color.white))
                loadPicture(this, item.imagePath)
                setOnClickListener { openLink(item.link) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(context, 40f)))
        }
    }

    /** The trade-in banner of the ranking's first product, under the top floats. */
    private fun loadTradeInBanner(top: RecycleFloorBean.RankVOBean.RankProductBean) {
        // Uses the ppid and price of the ranking's first product.
        HomeDataApi(context).getHuishouBanner(top.ppid, top.price,
            object : ResultCallback<RecycleFloorBean.RankVOBean.TradeInBean>(context, DefaultResultParser()) {
                override fun onSucc(data: Any?, extraData: String?, extraMsg: String?, code: Int) {
                    // An answer of another type is ignored.
                    val banner = data as? RecycleFloorBean.RankVOBean.TradeInBean ?: return
                    val container = _binding?.root?.findViewById<LinearLayout>(R.id.home_top_floats) ?: return
                    // Removes an earlier banner by its tag, so when both answers of one load
                    // request a banner, one banner remains.
                    container.findViewWithTag<View>(TRADE_IN_TAG)?.let { container.removeView(it) }
                    // Added after the top floats, 32dp high.
                    container.addView(TextView(context).apply {
                        tag = TRADE_IN_TAG
                        text = banner.title
                        gravity = Gravity.CENTER
                        setOnClickListener { openLink(banner.link) }
                    }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(context, 32f)))
                }

                // Failures leave the container without a banner.
                override fun onError(call: Call, e: Exception, id: Int) {
                }
            })
    }

    private fun showFloatProduct(product: CommonProductBean) {
        val view = binding.root.findViewById<TextView>(R.id.home_float_product)
        // Visibility follows the link, not the title: a product with a title but no link is
        // hidden.
        view.visibility = if (TextUtils.isEmpty(product.link)) View.GONE else View.VISIBLE
        view.text = product.title
        loadPicture(view, product.imagePath)
        view.setOnClickListener { openLink(product.link) }
    }

    /** The picture, when it loads, replaces the view's plain background. */
    private fun loadPicture(view: View, picture: String?) {
        // A null or empty picture leaves the view's background as it is.
        if (TextUtils.isEmpty(picture)) return
        // Glide.with(view) ties the request to the lifecycle of the view's host.
        Glide.with(view).load(picture).into(object : CustomViewTarget<View, Drawable>(view) {
            // The drawable this target set, so clearing can tell its own picture from a background
            // set since.
            private var shown: Drawable? = null

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                shown = resource
                this.view.background = resource
            }

            // A failed load keeps the plain background.
            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {
                // Only this target's own picture is taken down; a background set later by other
                // code stays.
                if (shown != null && this.view.background === shown) {
                    this.view.background = placeholder
                }
                shown = null
            }
        })
    }

    private fun openLink(link: String?) {
        // A null or empty link does nothing.
        if (TextUtils.isEmpty(link)) return
        Router.RouterBuilder().url(link).context(context).go()
    }

    companion object {
        /**
         * Marks the trade-in banner inside the top floats container so a later answer can find and
         * replace it.
         */
        private const val TRADE_IN_TAG = "tradeIn"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The list and the section belong to the old view; clearing them lets showSpecialEnjoy
        // build a fresh header for the next view.
        floorList = null
        specialView = null
        // The adapter outlives the view, so its header is detached here rather than keep the old
        // view's section.
        floorsAdapter.removeAllHeaderView()
    }

    /** The pager's one page: the list of floors. */
    private inner class FloorPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Builds the page's RecyclerView on floorsAdapter and records it in floorList for
         * showSpecialEnjoy.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
                adapter = floorsAdapter
            }
            floorList = list
            return object : RecyclerView.ViewHolder(list) {}
        }

        /**
         * Exactly one page.
         */
        override fun getItemCount(): Int = 1

        /**
         * Nothing to bind: the list's content comes from floorsAdapter.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }
}
