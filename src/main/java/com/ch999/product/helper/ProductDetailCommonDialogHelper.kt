/*
 * Shows the product detail page's bottom-sheet dialogs: the spec chooser, the installment plans
 * sheet, the after-sales service list, the city picker and any layout a caller supplies. All of
 * them go through one lazily built BottomSheetDialog. Each show method builds or reuses a content
 * view and hands it to showBottomSheet. That method installs the view with a tag string, records
 * it in layout and expands the sheet. Later calls read that tag to reshow an existing sheet
 * instead of inflating it again. User choices leave through CommonDialogListener, the fragment
 * callback, the view model and ChosenDialogController, and the floating anchor tabs are wired to
 * scroll the fragment.
 */
package com.ch999.product.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonModel.ProvinceData
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.RoundBackgroundSpan
import com.ch999.jiujibase.view.FontSizeSpan
import com.ch999.jiujibase.view.RoundButton
import com.ch999.jiujibase.view.SelectCityView
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.R
import com.ch999.product.adapter.SalesServiceAdapter
import com.ch999.product.adapter.StageDialogPagerAdapter
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.ItemProductDetailFloatAnchorBinding
import com.ch999.product.view.fragment.ProductDetailCallbackDispatcher
import com.ch999.product.view.fragment.ProductDetailFragment
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper
import com.scorpio.mylib.Tools.StringUtils
import com.scorpio.mylib.utils.ImageLoader

/**
 * Owns the single shared sheet and the view currently placed in it, so only one of these dialogs
 * can be on screen at a time.
 */
class ProductDetailCommonDialogHelper(
    private val context: Context,
    private val commonDialogListener: CommonDialogListener,
    private val fragmentListener: ProductDetailFragment.ProductDetailCallback?,
    private val viewModel: ProductDetailFragmentViewModel,
    private val chosenDialogHelper: ChosenDialogController,
) {

    /**
     * Host callbacks; this helper calls addToCart, onStageSelected, onCitySelected,
     * onFloatAnchorClicked and setEsmokeListener.
     */
    interface CommonDialogListener {
        /**
         * Called with the chooser root, a label, the buy mode and isPanel = true, before the sheet
         * is shown, so the host can fill the view first.
         */
        fun addToCart(view: View?, label: String?, mode: Int, isPanel: Boolean)
        fun onRetry()
        /**
         * The default of 0 lets the subsidy button call this with no argument.
         */
        fun onStageSelected(selectedIndex: Int = 0)
        fun onCitySelected(city: String)
        fun onDialogClosed()
        fun onFloatAnchorClicked()
        fun setEsmokeListener(rootView: View)
    }

    // ---------------------------------------------------------------------------
    // 内部状态
    // ---------------------------------------------------------------------------

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * One dialog instance is reused for every sheet; setContentView swaps its content, so
     * listeners set on it (such as the dismiss listener) carry over to later sheets.
     */
    private val bottomSheetDialog: BottomSheetDialog by lazy { BottomSheetDialog(context) }

    /**
     * The view last installed by showBottomSheet. Its tag identifies the sheet. It is never
     * cleared on dismiss, so the reuse checks and isChosenShowing still see it after the sheet
     * closes.
     */
    private var layout: View? = null
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Public flag that this helper neither reads nor writes.
     */
    var isRefreshing: Boolean = false

    //分期弹窗中是否已点击 deal 按钮
    var isConfirmed: Boolean = false
        /**
         * Only the default deal click in showInstallmentDialog sets this, and only to true;
         * nothing here resets it.
         */
        private set

    val currentLayout: View?
        get() = layout

    /**
     * Kept in a field so showInstallmentDialog can run onPageSelected(0) by hand for the first
     * page after setup.
     */
    var pageChangeListener: ViewPager.OnPageChangeListener? = null

    // ---------------------------------------------------------------------------
    // 内部工具方法
    // ---------------------------------------------------------------------------

    private fun showChosenDialog(event: String?) {
        // The dismiss listener set here stays on the shared dialog, so closing any later sheet
        // also clears the SKU chosen state.
        showSharedDialog()
        bottomSheetDialog.setOnDismissListener { chosenDialogHelper.setSkuChosen(false) }
        viewModel.trackSpecsPopup(event, chosenDialogHelper.actionButton)
    }

    /**
     * Appends each plan's official label as a rounded badge after its tab title. Index i in
     * details must match tab i, which holds because the tabs come from a pager built from the same
     * list. It must run after setViewPager so the title views exist.
     */
    private fun applyOfficialLabels(details: List<ProCityDetailEntity.InstalmentBean.DetailBean>, title: SlidingTabLayout) {
        for (i in details.indices) {
            val data = details[i]
            if (!data.officialLabelText.isNullOrEmpty()) {
                val tabView = title.getTitleView(i)
                val sb = SpannableStringBuilder()
                // toString drops any earlier spans on the tab text before the space and badge are
                // added.
                sb.append(tabView.text.toString() + " ")

                val span = SpannableString(data.officialLabelText)
                span.setSpan(
                    RoundBackgroundSpan(
                        context, 10f, 0f,
                        4f, 3f, 0, 0f, 8f
                    ).also {
                        // Corner flags and the 3dp radius (converted to pixels) are passed to
                        // RoundBackgroundSpan as given.
                        it.setCornerRadii(
                            booleanArrayOf(
                                false, true, false, true
                            ), DensityUtils.dp2px(context, 3f)
                        )
                        it.setFillColor(Color.parseColor("#C9FFDFA8"))
                        it.setGradientColors(Color.parseColor("#1A2660F5"), Color.parseColor("#1A2660F5"))
                        it.setTextColor(Color.parseColor("#2660F5"))
                    },
                    0,
                    data.officialLabelText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                sb.append(span)
                tabView.text = sb
            }
        }
    }

    private fun showSharedDialog() {
        bottomSheetDialog.show()
    }

    private fun bindSubsidyButton(button: RoundButton, noCache: DetailNoCacheEntity?) {
        // Hidden first, so a missing price or an empty tag leaves the button gone.
        button.visibility = View.GONE
        val priceData = noCache?.discountAfterPrice ?: return
        if (priceData.tag.isNullOrEmpty()) return

        button.visibility = View.VISIBLE
        button.text = priceData.tag

        // setCompoundDrawables uses the drawable's own bounds, so they are set explicitly to
        // 4×5dp; without them the icon would not show.
        val icon = ContextCompat.getDrawable(context, R.mipmap.ic_subsidies_next_white)
        icon?.setBounds(
            0, 0,
            DensityUtils.dp2px(context, 4f),
            DensityUtils.dp2px(context, 5f)
        )
        button.setCompoundDrawables(null, null, icon, null)
        button.textSize = 14f

        // Styles the price after '¥'. Example "Now ¥1999": '¥' is at 4, so startIndex is 5 and
        // endIndex is 9. Digits 5–9 become 22dp, bold covers 4–9 including the sign, and
        // FontSizeSpan covers 0–5.
        val displayText = SpannableString(priceData.tag)
        if (displayText.contains("¥")) {
            // If setSpan throws, the stack trace is printed and the text keeps whatever spans were
            // already applied.
            try {
                val startIndex = displayText.indexOf("¥") + 1
                val endIndex = displayText.length
                displayText.setSpan(
                    AbsoluteSizeSpan(22, true),
                    startIndex, endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                displayText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex - 1, endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                displayText.setSpan(
                    FontSizeSpan(context),
                    0, startIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Replaces the plain tag text set above with the spanned version.
        button.text = displayText
        button.setTextColor(Color.WHITE)
        button.setOnClickListener {
            // Only the action "newCustomer" opens labelLink; any other action, including null,
            // selects stage index 0 through the listener.
            if ("newCustomer" == priceData.action) {
                LinkNavigator.openUrl(context, priceData.labelLink)
            } else {
                commonDialogListener.onStageSelected()
            }
        }
    }

    private fun updateAnchorTabs(id: Int, bind: ItemProductDetailFloatAnchorBinding) {
        // Every child of list is cast to TextView, so a non-TextView child throws here. The
        // clicked tab gets es_red1 and the rest get es_b.
        bind.list.children.forEach { child ->
            val tv = child as TextView
            tv.setTextColor(ColorUtils.getColor(if (id == tv.id) R.color.es_red1 else R.color.es_b))
        }
        // Maps each tab id to an anchor index for the fragment. The param tab omits the third
        // argument, so it uses scrollToAnchor's default. Unknown ids only recolor the tabs.
        when (id) {
            R.id.item_product -> fragmentListener?.let { ProductDetailCallbackDispatcher.scrollToAnchor(it, 0, true) }
            R.id.item_deliver -> fragmentListener?.let { ProductDetailCallbackDispatcher.scrollToAnchor(it, 4, true) }
            R.id.item_appraise -> fragmentListener?.let { ProductDetailCallbackDispatcher.scrollToAnchor(it, 1, true) }
            R.id.item_param -> fragmentListener?.let { ProductDetailCallbackDispatcher.scrollToAnchor(it, 2) }
            R.id.item_detail -> fragmentListener?.let { ProductDetailCallbackDispatcher.scrollToAnchor(it, 5, true) }
            R.id.item_after -> fragmentListener?.let { ProductDetailCallbackDispatcher.scrollToAnchor(it, 3, true) }
        }
    }

    private fun showBottomSheet(height: Int, dialogLayout: View, tag: String?) {
        dialogLayout.tag = tag
        // A view can have only one parent, so it is detached from its previous container before
        // the dialog adopts it again.
        if (dialogLayout.parent != null) {
            (dialogLayout.parent as ViewGroup).removeView(dialogLayout)
        }
        // -1 is MATCH_PARENT width; the height is the caller's pixel value.
        bottomSheetDialog.setContentView(dialogLayout, ViewGroup.LayoutParams(-1, height))
        layout = dialogLayout

        // Clears the Material coordinator and sheet container backgrounds, so only the content
        // view's own background is drawn.
        bottomSheetDialog.delegate
            ?.findViewById<View>(com.google.android.material.R.id.coordinator)
            ?.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
        bottomSheetDialog.delegate
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        layout?.tag = tag
        // After setContentView the parent is the design_bottom_sheet container, whose layout
        // params carry the BottomSheetBehavior that from() requires.
        behavior = BottomSheetBehavior.from(dialogLayout.parent as View)
        // Peek height equals the content height, so the collapsed state shows the whole sheet.
        behavior!!.peekHeight = height
        behavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A swipe to hidden dismisses the dialog, then resets the state to collapsed so
                // the next show does not start in the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss()
                    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        // The dialog is shown first and then expanded, so the sheet opens fully.
        SafeDialogHelper.show(bottomSheetDialog)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // ---------------------------------------------------------------------------
    // 公开 API
    // ---------------------------------------------------------------------------

    fun isChosenShowing(): Boolean {
        // Checks the last installed view's tag, not visibility, so this stays true after a chooser
        // sheet is dismissed until another sheet replaces it.
        return when (layout?.tag?.toString()) {
            TAG_CHOSEN_NORMAL, TAG_CHOSEN_ADD_CART, TAG_CHOSEN_BUY_NOW,
            TAG_RUSH_SALE, TAG_RUSH_SALE_ADD_CART -> true
            else -> false
        }
    }

    fun onAddToCartClick(seckillCode: String?, event: String?, noCacheEntity: DetailNoCacheEntity) {
        // If the normal chooser is already installed, it is reshown as is, without refilling.
        if (layout != null && layout!!.tag.toString() == TAG_CHOSEN_NORMAL) {
            showChosenDialog(event)
            return
        }
        val rootView = chosenDialogHelper.getChosenRoot()
        // Mode 4 only when seckillCode is non-empty, rushSale exists and its id parses to
        // non-zero; otherwise 1. For example, seckillCode "A1" with rushSale id "0" gives 1.
        chosenDialogHelper.setBuyMode(
            if (!StringUtils.isEmpty(seckillCode) && noCacheEntity.rushSale != null && AppPrefs.parseIntSafe(noCacheEntity.rushSale.id) != 0) 4
            else 1
        )
        commonDialogListener.addToCart(rootView, "加入购物车", chosenDialogHelper.buyMode, true)
        showBottomSheet(DialogUtils.getChosenDialogHeight(context), rootView, TAG_CHOSEN_NORMAL)
        // showBottomSheet has just set layout to rootView, so the chooser root is what receives
        // the listener.
        commonDialogListener.setEsmokeListener(layout!!)
        showChosenDialog(event)
    }

    /**
     * Always rebuilds the sheet, with the content view from obtainBuyButtonView given the current
     * layout; the caller's tag marks it for isChosenShowing.
     */
    fun showBuyNowDialog(
        buyMode: Int, tag: String, event: String?,
        mBuyNowText: String, noCacheEntity: DetailNoCacheEntity,
    ) {
        showBottomSheet(
            DialogUtils.getChosenDialogHeight(context),
            chosenDialogHelper.obtainBuyButtonView(layout, buyMode, tag, mBuyNowText, noCacheEntity),
            tag
        )
        showChosenDialog(event)
    }

    /**
     * Builds the installment sheet: product image, spec, subsidy button and a copy of the current
     * price above a tab pager with one page per plan. The deal button's action depends on the
     * selected plan, login state and buyMode.
     */
    fun showInstallmentDialog(
        proCityDetail: ProCityDetailEntity,
        fragment: ProductDetailFragment,
        event: String?,
        buyMode: Int,
        spec: ProductSpecEntity?,
        noCache: DetailNoCacheEntity?,
        currentPriceText: TextView,
    ) {
        // An existing stage sheet is reshown unchanged, so later spec or price changes are not
        // reflected until another sheet replaces it.
        if (layout != null && layout!!.tag.toString() == TAG_STAGE) {
            showSharedDialog()
            return
        }

        // layout serves only as the parent for layout params; attachToRoot is false.
        val contentView = layoutInflater.inflate(
            R.layout.dialog_product_detail_stage, layout as ViewGroup?, false
        )
        val imgLeft: ImageView = contentView.findViewById(R.id.img)
        val tvPrice: TextView = contentView.findViewById(R.id.tv_current_price)
        val btnSubsidy: RoundButton = contentView.findViewById(R.id.detail_subsidy)
        val tvChoiceDsc: TextView = contentView.findViewById(R.id.tv_choice_dsc)
        val imgClose: ImageView = contentView.findViewById(R.id.btn_close)

        if (spec != null) {
            ImageLoader.loadImage(spec.imagePath, imgLeft, R.mipmap.default_log)
            tvChoiceDsc.text = spec.selectedSpec
        }
        bindSubsidyButton(btnSubsidy, noCache)

        val currentText = currentPriceText.text
        // Copies the current price text with its spans into the sheet.
        val spanned: Spanned = SpannableString.valueOf(currentText)
        tvPrice.text = spanned
        imgClose.setOnClickListener { bottomSheetDialog.cancel() }

        val normalView: LinearLayout = contentView.findViewById(R.id.ll_stage_normal)
        val title: SlidingTabLayout = contentView.findViewById(R.id.title)
        val contentPager: ViewPager = contentView.findViewById(R.id.content_pager)
        val deal: TextView = contentView.findViewById(R.id.deal)
        contentView.findViewById<TextView>(R.id.confirm).setOnClickListener {
            bottomSheetDialog.cancel()
        }

        normalView.visibility = View.VISIBLE

        // Parallel lists: names[i] is the tab title for detailList[i]. A null instalment or detail
        // leaves both empty.
        val detailList = ArrayList<ProCityDetailEntity.InstalmentBean.DetailBean>()
        val names = ArrayList<String>()
        proCityDetail.instalment?.detail?.forEach { bean ->
            detailList.add(bean)
            names.add(bean.name)
        }

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Only plans flagged as 白条 show the deal button. With no userId, its click closes
                // the sheet and starts login. With buyMode 1–3, it loads the user id and its click
                // switches to tab 2. Other modes close the fragment's dialog and load the order
                // result.
                if (detailList[position].isIsBaitiao) {
                    deal.visibility = View.VISIBLE
                    if (StringUtils.isEmpty(BaseInfo.getInstance(context).info.userId)) {
                        chosenDialogHelper.setActionText("下一步")
                        AppPrefs.setSingleClick(deal) {
                            bottomSheetDialog.dismiss()
                            layout!!.tag = "null"
                            BaseInfo.getInstance(context).checkLogin()
                                .subscribe { loginFlag ->
                                    if (loginFlag as Boolean) bottomSheetDialog.dismiss()
                                }
                        }
                    } else if (buyMode == 2 || buyMode == 1 || buyMode == 3) {
                        chosenDialogHelper.setActionText("下一步")
                        // The user's 白条 status decides what the button offers (showBaitiaoStatus).
                        viewModel.loadUserId(context)
                        AppPrefs.setSingleClick(deal) {
                            bottomSheetDialog.dismiss()
                            fragmentListener?.onTabSelected(2)
                        }
                    } else {
                        chosenDialogHelper.setActionText("下一步")
                        AppPrefs.setSingleClick(deal) {
                            fragment.dismissDialog()
                            viewModel.loadOrderResult(context)
                            bottomSheetDialog.dismiss()
                        }
                    }
                } else {
                    deal.visibility = View.GONE
                }
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
        }
        contentPager.addOnPageChangeListener(pageChangeListener!!)

        val adapter = StageDialogPagerAdapter(
            context, fragment, detailList, null, names, event
        )
        adapter.setLinkInfo(
            proCityDetail.instalment.calculatorTitle,
            proCityDetail.instalment.calculatorUrl
        )
        contentPager.adapter = adapter
        // Keeps every plan page alive, so switching tabs does not rebuild them.
        contentPager.offscreenPageLimit = detailList.size
        title.setViewPager(contentPager)
        // Must follow setViewPager, which creates the title views being decorated.
        applyOfficialLabels(detailList, title)
        contentPager.currentItem = 0

        // Default deal action: mark confirmed, close and report a count of 1. When the first page
        // is a 白条 plan, the posted onPageSelected(0) later binds deal again.
        AppPrefs.setSingleClick(deal) {
            isConfirmed = true
            bottomSheetDialog.cancel()
            fragmentListener?.onCountChanged(1)
        }

        showBottomSheet(DialogUtils.getDefaultDialogHeight(context), contentView, TAG_STAGE)
        // The coordinator exists only after showBottomSheet has set the content.
        adapter.setCoordinatorLayout(
            bottomSheetDialog.delegate.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
        )
        if (pageChangeListener != null) {
            // Deferred with post, so the first page's deal setup runs after the sheet is laid out.
            contentPager.post { pageChangeListener?.onPageSelected(0) }
        }
        showSharedDialog()
    }

    /**
     * The installment sheet's 白条 page shows the status answer [answer] (its whole envelope): with
     * data "1" the 白条 is open and the button goes on to buy, otherwise it offers to open one.
     */
    fun showBaitiaoStatus(answer: String?) {
        // Does nothing unless the stage sheet is the installed view.
        val deal = layout?.takeIf { it.tag == TAG_STAGE }?.findViewById<TextView>(R.id.deal) ?: return
        // {"data":"1"} gives open = true; a missing data field or any other value leaves it false.
        val open = JSON.parseObject(answer ?: "")?.getString("data") == "1"
        deal.text = if (open) "下一步" else "开通白条"
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showSalesServiceDialog(detailStatic: DetailStaticEntity) {
        // Reuses an existing service sheet instead of inflating it again.
        if (layout?.tag?.toString() == TAG_SALES_SERVICE) {
            showSharedDialog()
            return
        }
        val contentView = layoutInflater.inflate(
            R.layout.dialog_sales_service, layout as ViewGroup?, false
        )
        contentView.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        val recyclerView: RecyclerView = contentView.findViewById(R.id.dialog_service_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = SalesServiceAdapter(
            R.layout.dialog_item_sales_service,
            detailStatic.afterSaleWarranty, true
        )
        showBottomSheet(DialogUtils.getDefaultDialogHeight(context), contentView, TAG_SALES_SERVICE)
        showSharedDialog()
    }

    fun showCitySelector(
        tvCityText: TextView?,
        list: ArrayList<ProvinceData>?,
        cityCode: Int,
        event: String?
    ) {
        // A null or empty list shows a toast and opens no sheet.
        if (list == null || list.isEmpty()) {
            ToastUtils2.showToast(context, "获取地区信息失败")
            return
        }
        // A new picker is built on every call; there is no reuse check.
        val contentView = SelectCityView(context, list, null, cityCode, false, false)
        contentView.setSucessListener(object : SelectCityView.SucessListener {
            override fun onSelected(cityName: String, cityCode: String) {
                bottomSheetDialog.dismiss()
                // Colons in the name become spaces ("A:B" shows "A B"), and the listener receives
                // the code string.
                tvCityText?.text = Regex(":").replace(cityName, " ")
                commonDialogListener.onCitySelected(cityCode)
            }
            override fun onClose() {
                bottomSheetDialog.dismiss()
            }
        })
        showBottomSheet(DialogUtils.getDefaultDialogHeight(context), contentView, TAG_USER_CITY)
        showSharedDialog()
        // The exposure event is reported after the sheet is shown.
        StatisticsTracker.reportEvent(
            "Product_ChangeCityPopup",
            event, "商详城市切换弹窗曝光"
        )
    }

    /**
     * 绑定浮动 Tab 布局的点击事件
     */
    fun bindAnchorClicks(binding: ItemProductDetailFloatAnchorBinding) {
        // Each child gets a click handler that recolors the tabs, scrolls the fragment, then
        // notifies the listener.
        binding.list.children.forEach { child ->
            child.setOnClickListener { view ->
                updateAnchorTabs(view.id, binding)
                commonDialogListener.onFloatAnchorClicked()
            }
        }
    }

    fun dismissIfShowing() {
        // Dismisses only while the dialog is showing.
        if (bottomSheetDialog.isShowing) SafeDialogHelper.dismiss(bottomSheetDialog)
    }

    /**
     * 直接展示自定义 layout
     */
    fun showLayout(height: Int, layout: View, tag: String?) {
        // With a null tag, the reuse checks and isChosenShowing never match this layout.
        showBottomSheet(height, layout, tag)
        showSharedDialog()
    }

    companion object {
        /**
         * These three values are not read by this helper.
         */
        const val REQUEST_CODE = 2333
        const val RESULT_NONE = 0
        const val DEFAULT_STATE = 1

        // dialog tag 常量
        const val TAG_CHOSEN_NORMAL = "chosen_normal"
        const val TAG_CHOSEN_ADD_CART = "chosen_add_cart"
        const val TAG_CHOSEN_BUY_NOW = "chosen_buy_now"
        const val TAG_PROMOTION = "promotion"
        const val TAG_STAGE = "stage"
        const val TAG_USER_ADDR = "user_addr"
        const val TAG_USER_CITY = "user_city"
        const val TAG_NEARBY = "nearby"
        const val TAG_RUSH_SALE = "rush_sale"
        const val TAG_RUSH_SALE_ADD_CART = "rush_sale_add_cart"
        const val TAG_SALES_SERVICE = "sales_service"
    }
}
