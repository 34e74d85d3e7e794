/*
 * Builds and shows the product detail page's bottom sheet dialogs: the delivery address list, SKU
 * list, promotion list, city picker and nearby store list. Each show method inflates its layout,
 * wires the adapter and click handlers, and passes the view to showBottomSheet for sizing and
 * expansion. Some pieces are kept in fields after a show call: the adapters, the store sheet's
 * views, the checkbox states and the widest promotion title. Later calls such as
 * updateDeliveryAddresses, updatePromotionList and refreshStoreList use those fields to update a
 * sheet that is already open, and they do nothing until the matching show method has run. The
 * companion object styles a store's stock text with its time inserted and highlighted.
 */
package com.ch999.product.helper

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.commonModel.ProvinceData
import com.ch999.commonUI.ToastUtils2
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.config.RoutePaths
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.databinding.LayoutEmptyCenterBinding
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.jiujibase.util.DarkModeUtil
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.onSingleClick
import com.ch999.jiujibase.view.RoundButton
import com.ch999.jiujibase.view.RoundDrawable
import com.ch999.jiujibase.view.SelectCityView
import com.ch999.jiujibase.view.TextImageView
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.R
import com.ch999.product.adapter.NearbyStoreAdapter
import com.ch999.product.adapter.ProductSkuListAdapter
import com.ch999.product.adapter.PromotionDialogListAdapter
import com.ch999.product.adapter.UserAddressAdapter
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailNoCacheEntity.AddressStockBean
import com.ch999.product.data.DetailNoCacheEntity.DiscountAfterPriceBean
import com.ch999.product.data.DetailNoCacheEntity.ShopStockBean.ShopListBean
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.PromotionStyleBean
import com.ch999.product.databinding.DialogProductDetailModelListBinding
import com.ch999.product.databinding.DialogProductDetailNearbyStoreBinding
import com.ch999.product.databinding.DialogProductDetailPromotionBinding
import com.ch999.product.view.fragment.ProductDetailFragment
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.StringUtils
import java.util.ArrayList

/**
 * Helper for the bottom sheet dialogs of the product detail page.
 */
class ProductDialogHelper(
    private val context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val fragmentListener: ProductDetailFragment.ProductDetailCallback?
) {
    // ── Callback interfaces ──────────────────────────────────────────────

    /** Callback for address selection */
    fun interface AddressSelectListener {
        /**
         * Called after the address sheet has been dismissed and the selection event reported, with
         * the chosen bean and its adapter position.
         */
        fun onAddressSelected(addressBean: AddressStockBean, position: Int)
    }

    /** Callback for city switch */
    fun interface CitySelectListener {
        /**
         * cityId is the third colon-separated field of the picker's id string, and cityName is the
         * third field of its label string.
         */
        fun onCitySelected(cityId: Int, cityName: String)
    }

    /** Callback for store dialog */
    interface StoreDialogListener {
        /**
         * shopBean is passed through from the adapter as is and can be null. The sheet is already
         * dismissed when this runs.
         */
        fun onStoreSelected(shopBean: ShopListBean?, position: Int)
        /**
         * Fired when the city text or the switch-city row is tapped. The store sheet stays open,
         * so the caller decides what to do with it.
         */
        fun onCancel()
    }

    /** Callback for sku switch */
    fun interface SwitchListener {
        /**
         * Receives the tapped SKU's ppid converted with toString.
         */
        fun onSwitched(ppId: String)
    }

    // ── State fields ─────────────────────────────────────────────────────

    private var dialog: BottomSheetDialog? = null
    /**
     * Set through setSwitchListener. While it is null, tapping a SKU only closes the sheet.
     */
    private var switchListener: SwitchListener? = null

    /**
     * Kept so updatePromotionList can refresh the open promotion sheet. It is null until
     * showPromotionPopup runs.
     */
    private var promotionAdapter: PromotionDialogListAdapter? = null
    /**
     * Kept so updateDeliveryAddresses can refresh the open address sheet. It is null until
     * showAddressPopup gets past its empty check.
     */
    private var addressAdapter: UserAddressAdapter? = null
    /**
     * Shared by showNearbyStorePopup, the checkbox listeners and refreshStoreList. Each call to
     * showNearbyStorePopup replaces it.
     */
    private var nearbyStoreAdapter: NearbyStoreAdapter? = null

    /**
     * Widest promotion title in pixels. updateMaxWidth only ever raises it, so it carries over
     * between promotion popups unless setMaxPriceWidth lowers it.
     */
    private var maxPriceWidth: Int = 0
    /**
     * Only read and written through the accessors below.
     */
    private var storeIndex: Int = 0
    private var currentCity: String = ""
    private var shopStockList: ArrayList<ShopListBean> = arrayListOf()
    /**
     * Remembers the near-store filter across store sheets. It is restored on each show and cleared
     * by refreshStoreList and resetCheckFlags.
     */
    private var nearStoreChecked: Boolean = false
    /**
     * Remembers the hide filter the same way as nearStoreChecked.
     */
    private var hideViewChecked: Boolean = false
    /**
     * Views from the most recent store sheet. refreshStoreList, updateTipVisibility and
     * updateEmptyView reach them through these fields.
     */
    private var nearStoreBinding: DialogProductDetailNearbyStoreBinding? = null
    private var cityTextView: TextImageView? = null
    private var storeRecyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var noStoreTipView: TextView? = null
    /**
     * Set to true when the address adapter reports an edit. The caller reads it through
     * isAddAddressRequested.
     */
    private var addAddressRequested: Boolean = false

    // ── Shared BottomSheet helpers ────────────────────────────────────────

    /**
     * Common scaffold for BottomSheetDialog show/dismiss setup.
     * Sets content view, configures BottomSheetBehavior, handles background.
     */
    private fun showBottomSheet(dialog: BottomSheetDialog, view: View, height: Int) {
        // The sheet content fills the width and gets the height the caller asks for.
        dialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        // The coordinator and sheet container are cleared so that only the inflated view's own
        // background shows.
        dialog.delegate.findViewById<View>(R.id.coordinator)?.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
        dialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(context.resources.getColor(android.R.color.transparent))

        // After setContentView the view's parent is the sheet container that carries the
        // BottomSheetBehavior. BottomSheetBehavior.from throws if the parent has no such behavior.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // The peek height equals the full sheet height, so the collapsed state still shows the
        // whole sheet.
        behavior.peekHeight = height
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet to hidden dismisses the dialog. The state is then reset to
                // collapsed so the same dialog is not left in the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss()
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Every sheet opens fully expanded.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // ── Address popup ──────────────────────────────────────────────────

    fun showAddressPopup(
        ppId: String?,
        data: DetailNoCacheEntity,
        defaultIndex: Int,
        callback: AddressSelectListener
    ) {
        // A null or empty address list shows a toast and returns without creating a dialog. The
        // dialog field is not touched in that case.
        if (data.addressStock == null || data.addressStock.size < 1) {
            ToastUtils2.showToast(context, "没有收货地址")
            return
        }
        // One map is shared by the exposure event and the selection event. The selection event
        // adds addressId to it before reporting.
        val statisticsInfo: MutableMap<String, Any?> = mutableMapOf()
        statisticsInfo["from"] = "specsPopup"
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_product_detail_useraddr, null)
        view.findViewById<TextView>(R.id.tv_dialog_title).text = "收货地址"
        val recyclerView = view.findViewById<View?>(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // defaultIndex marks the row that starts out selected.
        addressAdapter = UserAddressAdapter(defaultIndex)
        recyclerView.adapter = addressAdapter
        addressAdapter?.setData(data.addressStock)
        view.findViewById<TextView>(R.id.btn_set_addr).apply {
            text = "新增地址"
            setOnClickListener {
                // Opens the address page in add-new mode while the sheet stays open.
                // updateDeliveryAddresses can refresh the list when the user comes back.
                LinkNavigator.openUrlWithParams(context, "ReceiveAddress", Bundle().apply {
                    putBoolean("isAddNewAddress", true)
                })
            }
        }
        val dialog = BottomSheetDialog(context)
        // Stored so that dismissDialog and the close icon can reach this sheet. The dismiss
        // listener clears the field on any kind of dismissal.
        this.dialog = dialog
        dialog.setOnDismissListener { this.dialog = null }
        addressAdapter?.setOnAddressSelectListener(object : UserAddressAdapter.OnAddressSelectListener {
            override fun onAddressSelected(itemEntity: AddressStockBean, position: Int) {
                // The sheet is dismissed first, then the event is reported with addressId, then
                // the caller's callback runs.
                dialog.dismiss()
                statisticsInfo["addressId"] = itemEntity.id
                StatisticsTracker.reportEvent(
                    "Product_ChangeAddress",
                    ppId,
                    "商详地址切换弹窗选择地址",
                    extra = statisticsInfo
                )
                callback.onAddressSelected(itemEntity, position)
            }

            override fun onEditAddress() {
                // This only records the request. It does not navigate or close the sheet.
                setAddAddressRequested(true)
            }
        })
        // Closing through dismissDialog also clears the stored dialog reference.
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissDialog() }
        showBottomSheet(dialog, view, DialogUtils.getAddressDialogHeight(context))
        dialog.show()
        // The exposure event is reported after show, and at this point the map holds only the
        // "from" key.
        StatisticsTracker.reportEvent(
            "Product_ChangeAddressPopup",
            ppId,
            "商详地址切换弹窗曝光",
            extra = statisticsInfo
        )
    }

    // ── SKU switch popup ───────────────────────────────────────────────

    fun showSkuPopup(skuList: List<ProductSkusBean>?, ppId: String) {
        // This dialog is not stored in the dialog field, so dismissDialog does not affect it.
        val binding = DialogProductDetailModelListBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = "型号信息"
        val dialog = BottomSheetDialog(context)

        // Compute max width for stock and subsidy text
        var maxStockWidth = 0
        // The widest stock text (size 14) and the widest subsidy text (size 12) are measured in dp
        // so the adapter can align its columns. A null list leaves both widths at 0.
        var maxSubsidyWidth = 0
        skuList?.forEach { bean ->
            val stockWidth = measureTextWidth(bean.stock, 14f)
            if (maxStockWidth < stockWidth) maxStockWidth = stockWidth
            val subsidyWidth = measureTextWidth(bean.replacementSubsidy, 12f)
            if (maxSubsidyWidth < subsidyWidth) maxSubsidyWidth = subsidyWidth
        }

        val adapter = ProductSkuListAdapter(maxStockWidth, maxSubsidyWidth)
        adapter.ppid = ppId
        val emptyView = LayoutEmptyCenterBinding.inflate(LayoutInflater.from(context))
        // The adapter shows this empty view when the list is null or empty.
        adapter.setEmptyView(emptyView.root)
        binding.recyclerView.adapter = adapter
        // If a listener is set, the tapped SKU's ppid is passed to it, and the sheet then closes
        // by clicking ivClose programmatically.
        adapter.setOnItemClickListener { _, _, position ->
            switchListener?.let { listener ->
                val skuBean = skuList?.getOrNull(position) ?: return@setOnItemClickListener
                listener.onSwitched(skuBean.ppid.toString())
            }
            binding.ivClose.callOnClick()
        }
        adapter.setList(skuList)
        // The close icon goes through SafeDialogHelper, while a tap on the mask dismisses the
        // dialog directly.
        binding.ivClose.setOnClickListener { SafeDialogHelper.dismiss(dialog) }
        binding.vMask.setOnClickListener { dialog.dismiss() }

        showBottomSheet(dialog, binding.root, DialogUtils.getDialogHeight(context))
        dialog.show()
    }

    /**
     * The listener must be set before a SKU is tapped, otherwise the tap only closes the sheet.
     */
    fun setSwitchListener(listener: SwitchListener) {
        this.switchListener = listener
    }

    // ── Promotion popup ─────────────────────────────────────────────────

    fun showPromotionPopup(
        ppId: Int,
        list: ArrayList<PromotionStyleBean>,
        info: ProCityDetailEntity?,
        priceBean: DiscountAfterPriceBean.PriceDiscountBean?,
        ecNo: String?,
        requestCoupon: PromotionCouponBean?,
        mBtnProductListArrivalDay: RoundButton,
        productDetailFragment: ProductDetailFragment
    ) {
        // The promotion dialog is a local variable; only its adapter is kept in promotionAdapter.
        val promotionBinding = DialogProductDetailPromotionBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context)
        promotionBinding.root.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        val titleView = promotionBinding.root.findViewById<TextView>(R.id.tv_dialog_title)
        promotionBinding.rvPromotion.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        titleView.text = "优惠说明"

        // The caller's list is cleared and refilled here and then handed to the adapter, so the
        // caller's reference ends up holding the rows on screen.
        list.clear()

        // The action button stays hidden unless a type 5 or 14 promotion has options and a type
        // greater than 0.
        promotionBinding.btnAction.visibility = View.GONE
        // Coupon rows are collected separately and added after all other rows.
        val actionButtonList = arrayListOf<PromotionStyleBean>()
        val resolvedInfo = info
        if (resolvedInfo != null) {
            resolvedInfo.promotions?.forEach { bean ->
                updateMaxWidth(bean.title)
                // Types 5 and 14 become a row only when they have options. The row style is passed
                // as a numeric code.
                if ((bean.promotionType == 5 || bean.promotionType == 14) && bean.options?.isNotEmpty() == true) {
                    if (bean.type > 0) promotionBinding.btnAction.visibility = View.VISIBLE
                    addPromotionStyle(bean, 2236963, list)
                } else if (viewModel.isSpecialType(bean.promotionType)) {
                    // The given coupon is reused when its promotionId matches bean.link. Otherwise
                    // a placeholder coupon is built, the fragment is marked as requesting, and a
                    // load is started, so each special promotion without a matching coupon
                    // triggers its own load.
                    val coupon = (requestCoupon?.takeIf { it.promotionId == bean.link }) ?: PromotionCouponBean().apply {
                        promotionId = bean.link
                        tag = bean.title
                        description = bean.description
                        couponList = arrayListOf()
                        promotionType = bean.promotionType
                        productDetailFragment.markCouponRequesting()
                        updateMaxWidth(tag)
                        viewModel.loadPromotionCoupons(context, bean.promotionType, bean.link)
                    }
                    // Every coupon is first marked as not first. The first coupon row gets the
                    // flag back after the loop ends.
                    coupon.isIsFirst = false
                    // A special promotion adds two rows: its coupon at the end of the list and the
                    // promotion itself in order.
                    addPromotionStyle(coupon, 2236965, actionButtonList)
                    addPromotionStyle(bean, 2236962, list)
                } else if (bean.promotionType == 2 && resolvedInfo.recommendPackage?.goodsList != null) {
                    val goodsList = arrayListOf<ProCityDetailEntity.GoodsListBean?>()
                    goodsList.add(resolvedInfo.recommendPackage!!.mainProduct)
                    goodsList.addAll(resolvedInfo.recommendPackage!!.goodsList!!)
                    bean.goodsListBeans = goodsList
                    addPromotionStyle(bean, 2236964, list)
                } else {
                    addPromotionStyle(bean, 2236962, list)
                }
            }
        }

        // Only the coupon of the first trailing row is marked first. For example, with coupons X
        // and Y, X is marked and Y stays unmarked.
        if (actionButtonList.isNotEmpty()) {
            (actionButtonList.getOrNull(0)?.`object` as? PromotionCouponBean)?.isIsFirst = true
        }
        list.addAll(actionButtonList)

        // An adapter callback dismisses the sheet and starts a login check whose result is
        // ignored.
        promotionAdapter = PromotionDialogListAdapter(context, productDetailFragment, list) {
            SafeDialogHelper.dismiss(dialog)
            BaseInfo.getInstance(context).checkLogin().subscribe { }
        }
        promotionAdapter?.setMaxTitleWidth(maxPriceWidth)
        promotionBinding.rvPromotion.adapter = promotionAdapter

        // If the buy tip is empty, ppId 1, 2 or 3 is passed to the fragment listener and the sheet
        // is dismissed; any other ppId only dismisses. If the tip is not empty, it is shown as a
        // message and the sheet stays open.
        promotionBinding.btnAction.onSingleClick {
            val text = productDetailFragment.getBuyTip()
            if (StringUtils.isEmpty(text)) {
                if (ppId == 1 || ppId == 2 || ppId == 3) {
                    fragmentListener?.onPromotionAction(ppId)
                    SafeDialogHelper.dismiss(dialog)
                }
                SafeDialogHelper.dismiss(dialog)
            } else {
                ToastUtils2.showMessage(context, text)
            }
        }
        // The discount header depends on the arrival-day button: when that button is GONE, the
        // header is hidden.
        bindPriceDiscount(priceBean, mBtnProductListArrivalDay.visibility, promotionBinding)
        showBottomSheet(dialog, promotionBinding.root, DialogUtils.getDialogHeight(context))
        dialog.show()
        // The exposure event is keyed by ecNo, not by ppId.
        StatisticsTracker.reportEvent(
            "promotionPopup",
            ecNo,
            "促销弹窗曝光"
        )
    }

    private fun bindPriceDiscount(
        priceBean: DiscountAfterPriceBean.PriceDiscountBean?,
        mBtnProductListArrivalDayVisibility: Int,
        binding: DialogProductDetailPromotionBinding
    ) {
        // The header is hidden when the on-hand price is missing or empty, when there are no
        // discount infos, or when the passed visibility equals 8, which is the value of View.GONE.
        if (priceBean?.onHandPrice.isNullOrEmpty() || priceBean?.discountInfos.isNullOrEmpty() || mBtnProductListArrivalDayVisibility == 8) {
            binding.layoutDiscount.visibility = View.GONE
            return
        }
        // The header gets an 8dp rounded pink-to-cream gradient background, created fresh on each
        // call.
        binding.layoutDiscount.background = RoundDrawable().apply {
            setGradientColors(intArrayOf(ColorUtils.string2Int("#FDE6E7"), ColorUtils.string2Int("#FFF5E3")))
            setCornerRadius(SizeUtils.dp2px(8f).toFloat())
        }
        // Two lines are built: a small currency sign with a large bold price, then a small label.
        SpanUtils.with(binding.tvOnHandPrice)
            .append("¥").setFontSize(12, true).setBold()
            .append("${priceBean?.onHandPrice}").setFontSize(18, true).setBold()
            .append("\n到手价").setFontSize(11, true).create()
        // There are six slots. The first layout entry is tvPrice1 itself, and the others are
        // container layouts.
        val priceLayouts = listOf(binding.tvPrice1, binding.llPrice2, binding.llPrice3, binding.llPrice4, binding.llPrice5, binding.llPrice6)
        val priceTexts = listOf(binding.tvPrice1, binding.tvPrice2, binding.tvPrice3, binding.tvPrice4, binding.tvPrice5, binding.tvPrice6)
        // Only slots that have an info are made visible; the rest keep their layout visibility.
        // For example, three infos show tvPrice1, llPrice2 and llPrice3.
        priceBean?.discountInfos?.forEachIndexed { index, bean ->
            priceLayouts.getOrNull(index)?.visibility = View.VISIBLE
            // A seventh or later info finds no slot, and the elvis return then leaves
            // bindPriceDiscount.
            priceTexts.getOrNull(index)?.let { bindDiscountInfo(it, bean) } ?: return
        }
    }

    private fun bindDiscountInfo(view: TextView, bean: DiscountAfterPriceBean.PriceDiscountBean.DiscountInfosBean?) {
        // Uses the same price styling as the on-hand price, with the label in grey.
        SpanUtils.with(view)
            .append("¥").setFontSize(12, true).setBold()
            .append("${bean?.price}").setFontSize(18, true).setBold()
            .append("\n${bean?.text}").setFontSize(11, true).setForegroundColor(ColorUtils.getColor(R.color.color_999)).create()
    }

    private fun addPromotionStyle(obj: Any, style: Int, list: MutableList<PromotionStyleBean>) {
        // Each row pairs a style code with its payload, and the list adapter renders the row by
        // that code.
        list.add(PromotionStyleBean(style, obj))
    }

    // ── Select city popup ──────────────────────────────────────────────

    fun showSelectCityPopup(
        ppId: String?,
        mProvince: ArrayList<ProvinceData>,
        cityId: Int,
        mCallback: CitySelectListener,
        callback: ((String) -> Unit)? = null
    ) {
        // The dialog is created before the early return, so it is never shown when a callback is
        // passed.
        val dialog = BottomSheetDialog(context)
        val selectCityView = SelectCityView(context, mProvince, null, cityId, false, false, callback)
        // With a non-null callback the method stops after building the view, so the view's own
        // callback handles selection.
        if (callback != null) return
        val statisticsInfo: MutableMap<String, Any?> = mutableMapOf()
        statisticsInfo["from"] = "storeStockPopup"
        selectCityView.setSucessListener(object : SelectCityView.OnSelectListener {
            override fun onSelected(str: String, provinceId: String) {
                dialog.dismiss()
                // The third colon-separated field is parsed as the city id; for example, "1:5:12"
                // gives 12. Fewer than three fields or a non-numeric field throws.
                val mCityId = provinceId.split(":")[2].toInt()
                statisticsInfo["cityId"] = mCityId
                StatisticsTracker.reportEvent(
                    "Product_ChangeCity",
                    ppId,
                    "商详城市切换弹窗选择城市",
                    extra = statisticsInfo
                )
                mCallback.onCitySelected(mCityId, str.split(":")[2])
            }
            override fun onCancel() {
                dialog.dismiss()
            }
        })
        // The sheet uses the city dialog height, which is not the general dialog height.
        showBottomSheet(dialog, selectCityView, DialogUtils.getCityDialogHeight(context))
        dialog.show()
        // The exposure event carries only "from", because cityId is added only when a city is
        // selected.
        StatisticsTracker.reportEvent(
            "Product_ChangeCityPopup",
            ppId,
            "商详城市切换弹窗曝光",
            extra = statisticsInfo
        )
    }

    // ── Nearby store popup ─────────────────────────────────────────────

    fun showNearbyStorePopup(
        baseInfo: ShopListBean?,
        shopList: ArrayList<ShopListBean>?,
        city: String,
        shopId: String,
        listener: StoreDialogListener
    ) {
        // The binding and its views are saved to fields so that refreshStoreList can update this
        // sheet later.
        val binding = DialogProductDetailNearbyStoreBinding.inflate(LayoutInflater.from(context))
        nearStoreBinding = binding
        cityTextView = binding.tvCity
        cityTextView?.let { DarkModeUtil.applyTint(it) }
        binding.cbNearStore.visibility = View.VISIBLE
        binding.cbHideView.visibility = View.VISIBLE

        cityTextView?.text = city
        // Tapping the city text or the switch row only notifies the listener; the sheet stays
        // open.
        cityTextView?.setOnClickListener { listener.onCancel() }
        binding.llSwitchCity.setOnClickListener { listener.onCancel() }

        // Each checkbox gets its own drawable instance, sized to 14 by DialogUtils.
        val drawable = DialogUtils.getSizedDrawable(context, R.drawable.check_box_gradient, 14)
        binding.cbNearStore.setCompoundDrawables(drawable, null, null, null)
        binding.cbHideView.setCompoundDrawables(
            DialogUtils.getSizedDrawable(context, R.drawable.check_box_gradient, 14), null, null, null
        )
        storeRecyclerView = binding.rvStore
        emptyLayout = binding.llEmpty
        noStoreTipView = binding.tvNoStoreTip

        storeRecyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter receives shopId as the store that starts out selected.
        nearbyStoreAdapter = NearbyStoreAdapter(context, shopId)
        storeRecyclerView?.adapter = nearbyStoreAdapter

        nearbyStoreAdapter?.let {
            // This scrolls only when the selected store is below the top. An index of 0 is already
            // visible, and -1 means the store is not in the list.
            val list = reorderShopList(baseInfo, shopList)
            val index = list.indexOfFirst { bean -> bean.id == shopId }
            if (index > 0) storeRecyclerView?.scrollToPosition(index)
            it.setData(list)
        }
        updateTipVisibility(nearbyStoreAdapter?.data)
        // A missing adapter counts as empty, so the empty layout is shown.
        val isEmpty = nearbyStoreAdapter?.data?.isEmpty() ?: true
        updateEmptyView(emptyLayout, storeRecyclerView, isEmpty)

        val dialog = BottomSheetDialog(context)
        // Tapping a store dismisses the sheet and then notifies the listener. Check events are
        // ignored here.
        nearbyStoreAdapter?.setOnStoreItemListener(object : NearbyStoreAdapter.OnStoreItemListener {
            override fun onItemClick(bean: ShopListBean?, position: Int) {
                dialog.dismiss()
                listener.onStoreSelected(bean, position)
            }
            override fun onItemChecked(bean: ShopListBean?, position: Int) {}
        })
        // Each filter change stores its state, filters the adapter, and recomputes the tip. The
        // empty view is shown when checkedCount reaches the data size, for example 3 of 3.
        binding.cbNearStore.setOnCheckedChangeListener { _, isChecked ->
            val adapter = nearbyStoreAdapter ?: return@setOnCheckedChangeListener
            nearStoreChecked = isChecked
            adapter.setNearStoreOnly(isChecked)
            updateTipVisibility(adapter.data)
            updateEmptyView(emptyLayout, storeRecyclerView, adapter.checkedCount >= adapter.data.size)
        }
        // This handles the hide filter the same way as the near-store filter.
        binding.cbHideView.setOnCheckedChangeListener { _, isChecked ->
            val adapter = nearbyStoreAdapter ?: return@setOnCheckedChangeListener
            hideViewChecked = isChecked
            adapter.setHideView(isChecked)
            updateTipVisibility(adapter.data)
            updateEmptyView(emptyLayout, storeRecyclerView, adapter.checkedCount >= adapter.data.size)
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        // The saved states are applied after the listeners are attached, so restoring true filters
        // the list at once. Setting false on an unchecked box fires nothing.
        binding.cbNearStore.isChecked = nearStoreChecked
        binding.cbHideView.isChecked = hideViewChecked

        showBottomSheet(dialog, binding.root, DialogUtils.getDialogHeight(context))
        dialog.show()
    }

    /**
     * This works in place: when shopList is non-empty, the caller's list is edited and returned.
     * For example, [A, B, C] with base B becomes [B, A, C], and A and C have their near-store flag
     * cleared.
     */
    private fun reorderShopList(
        baseInfo: ShopListBean?,
        shopList: ArrayList<ShopListBean>?
    ): ArrayList<ShopListBean> {
        val newList: ArrayList<ShopListBean>
        if (!shopList.isNullOrEmpty()) {
            newList = shopList
            // The base store is moved to the top only if it has a non-empty name. Otherwise the
            // list is returned unchanged.
            if (baseInfo != null && !baseInfo.name.isNullOrEmpty()) {
                val iter = newList.iterator()
                while (iter.hasNext()) {
                    // Every entry whose id equals the base store's id is removed before the base
                    // is inserted, so it appears only once.
                    if (iter.next().id == baseInfo.id) iter.remove()
                }
                for (bean in newList) bean.isNearStoreFlag = false
                newList.add(0, baseInfo)
            }
        } else {
            newList = arrayListOf()
            // With no list, the result holds only the base store, and only if it has an address or
            // an id. A null base leaves the list empty.
            if (!baseInfo?.address.isNullOrEmpty() || !baseInfo?.id.isNullOrEmpty()) {
                newList.add(baseInfo!!)
            }
        }
        return newList
    }

    private fun updateTipVisibility(shopList: ArrayList<ShopListBean>?) {
        // The tip shows only when the list has exactly one store, flagged as near, that is not
        // hidden.
        noStoreTipView?.visibility = if (shopList?.size == 1 && shopList[0].isNearStoreFlag && !shopList[0].isHideView) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // ── Dialogical helpers ─────────────────────────────────────────────

    private fun updateEmptyView(
        emptyLayout: LinearLayout?,
        recyclerView: RecyclerView?,
        show: Boolean
    ) {
        // Showing the empty layout also hides the tip, so the two are never visible together.
        if (show) {
            emptyLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            noStoreTipView?.visibility = View.GONE
        } else {
            emptyLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * The paint's text size is in pixels, and the measured width is converted to dp. Null or empty
     * text measures 0.
     */
    private fun measureTextWidth(text: String?, textSize: Float): Int {
        val paint = Paint().apply { this.textSize = textSize }
        val padded = if (text.isNullOrEmpty()) "" else text
        return DensityUtils.px2dp(context, paint.measureText(padded))
    }

    private fun updateMaxWidth(text: String?) {
        if (text != null) {
            val paint = Paint().apply { textSize = 12f }
            // The pixel width from measureText is passed through dp2px as if it were dp, so the
            // stored value is a scaled pixel width.
            val dp = SizeUtils.dp2px(paint.measureText(text))
            // The width only grows. Null titles leave it unchanged.
            if (maxPriceWidth <= dp) maxPriceWidth = dp
        }
    }

    // ── Stock status helper ──────────────────────────────────────────

    /**
     * Shows the stock text of a store, with the "{time}" placeholder replaced by the stock time.
     * For a known status the inserted time is highlighted.
     */
    companion object StockStatusHelper {

        /**
         * Apply stock status text and color to the given TextView.
         *
         * @param context    Context for color resolution
         * @param tvStockStatus The TextView to style
         * @param itemEntity  ShopListBean with stockStr, stockTime and status
         * @param nearby      true  → es_gr highlight, INVISIBLE when no text
         *                    false → es_b highlight, GONE when no text
         */
        fun bindStockStatus(
            context: Context,
            tvStockStatus: TextView,
            itemEntity: ShopListBean,
            nearby: Boolean
        ) {
            // Null or empty stock text and stock time are both replaced with empty strings before
            // formatting.
            val stockStr = if (!StringUtils.isEmpty(itemEntity.stockStr)) itemEntity.stockStr else ""
            val stockTime = if (!StringUtils.isEmpty(itemEntity.stockTime)) itemEntity.stockTime else ""

            // A status within the range of STATUS_COLOR_ARR gets the highlighted form. Any other
            // status gets plain text.
            if (itemEntity.status >= 0 && itemEntity.status < DetailNoCacheEntity.ShopStockBean.STATUS_COLOR_ARR.size) {
                val placeholder = "{time}"
                // The index is taken before replacement, so it marks where the time starts. For
                // example, "Ready {time}" with "3pm" gives index 6 and a span from 6 to 9.
                val indexOfTime = stockStr.indexOf(placeholder)
                // Every placeholder is replaced, but only the first one's position is highlighted.
                val finalStr = stockStr.replace(placeholder, stockTime)

                val spannable = SpannableString(finalStr)
                if (indexOfTime >= 0) {
                    spannable.setSpan(
                        ForegroundColorSpan(
                            context.resources.getColor(
                                if (nearby) R.color.es_gr else R.color.es_b
                            )
                        ),
                        indexOfTime,
                        indexOfTime + stockTime.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tvStockStatus.text = spannable
            } else {
                tvStockStatus.text = stockStr.replace("{time}", stockTime)
            }

            // Empty text hides the view: INVISIBLE keeps its space in nearby rows, and GONE
            // removes it otherwise.
            if (StringUtils.isEmpty(tvStockStatus.text.toString())) {
                tvStockStatus.visibility = if (nearby) View.INVISIBLE else View.GONE
            } else {
                tvStockStatus.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Open the shop detail page for the selected store.
     */
    fun openShopDetail(item: ShopListBean) {
        // The title and shopName extras both take the store name. The store id goes into the page
        // address.
        val bundle = Bundle().apply {
            putString(RoutePaths.KEY_TITLE, item.name)
            putString("shopName", item.name)
        }
        Router.RouterBuilder()
            .setBundle(bundle)
            .setUrl("https://m.store.example/store/shopdetail.aspx?id=${item.id}")
            .setContext(context)
            .go()
    }

    /**
     * The selection index is set before the data, so the refreshed rows are drawn with the new
     * selection. This does nothing if the address sheet was never shown.
     */
    fun updateDeliveryAddresses(addrIndex: Int, deliveryShopList: ArrayList<AddressStockBean>) {
        addressAdapter?.setSelectedIndex(addrIndex)
        addressAdapter?.setData(deliveryShopList)
    }

    /**
     * This does nothing until showPromotionPopup has created the adapter.
     */
    fun updatePromotionList(mPromotionStyleList: ArrayList<PromotionStyleBean>) {
        promotionAdapter?.setData(mPromotionStyleList)
    }

    /**
     * Refresh the store list data in-place, without re-creating the dialog.
     * Uses the existing nearStoreBinding and nearbyStoreAdapter to update data.
     *
     * Resets nearStoreChecked and hideViewChecked to false.
     *
     * @param mCurCity Current city name for display in the dialog title
     * @param shopId Selected store ID
     * @param shopListBean Base info shop, prepended to the list
     * @param mShopList Full list of shops to display
     */
    fun refreshStoreList(
        mCurCity: String,
        shopId: String,
        shopListBean: ShopListBean?,
        mShopList: ArrayList<ShopListBean>
    ) {
        // The flags are cleared first, so the listeners fired by unchecking below find them
        // already false.
        nearbyStoreAdapter?.setSelectedStoreId(shopId)

        nearStoreChecked = false
        hideViewChecked = false

        nearbyStoreAdapter?.let { adapter ->
            val finalList = reorderShopList(shopListBean, mShopList)
            val index = finalList.indexOfFirst { it.id == shopId }
            if (index > 0) {
                storeRecyclerView?.scrollToPosition(index)
            }
            adapter.setData(finalList)
        }

        cityTextView?.text = mCurCity
        // The tip shows when the given list is empty but a base store exists, unlike the
        // single-row rule used in updateTipVisibility.
        noStoreTipView?.visibility =
            if (mShopList.isEmpty() && shopListBean != null) View.VISIBLE else View.GONE
        val isEmpty = nearbyStoreAdapter?.data.isNullOrEmpty()
        updateEmptyView(emptyLayout, storeRecyclerView, isEmpty)

        // Reset checkbox UI
        nearStoreBinding?.cbNearStore?.isChecked = false
        // Unchecking a box that was checked fires its listener, which clears the adapter filter
        // and recomputes the empty view.
        nearStoreBinding?.cbHideView?.isChecked = false
    }

    /**
     * State accessors.
     */
    fun setStoreIndex(index: Int) { this.storeIndex = index }
    fun setCurrentCity(city: String) { this.currentCity = city }
    fun setShopStockList(list: ArrayList<ShopListBean>) { this.shopStockList = list }
    /**
     * This overrides the width that updateMaxWidth keeps raising, and it is the only way to lower
     * it.
     */
    fun setMaxPriceWidth(width: Int) { this.maxPriceWidth = width }
    /**
     * This is also set to true by the address adapter's edit callback.
     */
    fun setAddAddressRequested(value: Boolean) { this.addAddressRequested = value }
    fun getStoreIndex(): Int = storeIndex
    fun getCurrentCity(): String = currentCity
    fun getShopStockList(): ArrayList<ShopListBean> = shopStockList
    fun getMaxPriceWidth(): Int = maxPriceWidth
    /**
     * Only the saved flags are cleared; checkboxes on an open sheet keep their state.
     */
    fun resetCheckFlags() {
        nearStoreChecked = false
        hideViewChecked = false
    }
    fun isAddAddressRequested(): Boolean = addAddressRequested

    /**
     * Dismiss the currently showing address bottom sheet.
     */
    fun dismissDialog() {
        // Only the address sheet is tracked in this field, so the SKU, promotion, city and store
        // sheets are not affected.
        dialog?.dismiss()
        dialog = null
    }
}
