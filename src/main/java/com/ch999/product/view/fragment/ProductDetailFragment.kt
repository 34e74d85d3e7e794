package com.ch999.product.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.DensityUtils
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.product.adapter.DetailLookProductAdapter
import com.ch999.product.adapter.RecommendPacgageAdapter
import com.ch999.product.adapter.RepairPointAdapter
import com.ch999.product.data.ProductPriceTrendEntity
import com.ch999.product.presenter.ProductPriceTrendPresenter
import com.ch999.product.view.baseview.PriceTrendView
import com.ch999.commonModel.ProvinceData
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailNoCacheEntity.ShopStockBean.ShopListBean
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.PromotionStyleBean
import com.ch999.product.data.ProductPartsAndServices
import com.ch999.product.data.DetailStaticEntity
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.FragmentProductdetailBinding
import com.ch999.product.helper.ChosenDialogController
import com.ch999.product.helper.MachineParamsDialog
import com.ch999.product.helper.ProductDetailCommonDialogHelper
import com.ch999.product.helper.ProductDetailLayoutHelper
import com.ch999.product.helper.ProductDetailViewHelper
import com.ch999.product.helper.ProductDialogHelper
import com.ch999.product.model.BookingHelper
import com.ch999.product.view.activity.ProductDetailActivity
import com.ch999.product.viewmodel.ProductDetailActivityViewModel
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.scorpio.mylib.utils.ImageLoader

/**
 * The product page's first tab: loads the product (static, no-cache and city detail, intro, spec,
 * SKUs, show config, guess-you-like, view count) through ProductDetailFragmentViewModel, shows it
 * and holds the buyer's choice (count, services, delivery) that the Activity's cart and order
 * requests read.
 */
class ProductDetailFragment : Fragment(), ProductDetailCommonDialogHelper.CommonDialogListener, PriceTrendView {

    /** What the page tells its Activity. */
    interface ProductDetailCallback {
        fun onStaticLoaded(entity: DetailStaticEntity)
        fun onApiResult(t: DetailNoCacheEntity?)
        fun onSpecSelected(entity: ProductSpecEntity)
        fun onRefresh()
        fun onScrollProgress(progress: Float)
        fun onTitleChanged(addText: String)
        fun resetButtonText()
        fun onTabSelected(index: Int)
        fun onFavoriteChanged(isFavorite: Boolean)
        fun onLoadingChanged(isLoading: Boolean)
        fun enableBottomButtons()
        fun onScrollChanged(index: Int, classifyScroll: Boolean, jumpToRecommend: Boolean)
        fun onPageChanged(pos: Int)
        fun onRetry()
        fun onCountChanged(count: Int)
        fun onTabIndexChanged(tabIndex: Int)
        fun onPpidChanged(qPpid: String)
        fun onShareInfo(title: String, content: String, positiveStr: String, positiveUrl: String, negativeStr: String)
        fun onCartClick()
        fun onBackPressed2() {}
        /** The promotion sheet's button carries out [action] as the chosen sheet's button does. */
        fun onPromotionAction(action: Int) = onCountChanged(action)
        /** The rush result gave the rush's record [recordId]. */
        fun onRushResult(recordId: String) {}
    }

    @JvmField
    var selectedIndex = 0

    private val viewModel: ProductDetailFragmentViewModel by viewModels()
    private val activityViewModel: ProductDetailActivityViewModel by activityViewModels()
    private val viewHelper = ProductDetailViewHelper()
    private val layoutHelper = ProductDetailLayoutHelper()
    private var listener: ProductDetailCallback? = null
    private var binding: FragmentProductdetailBinding? = null

    private var ppid = ""
    private var qid = ""
    private var from = ""
    private var staticEntity: DetailStaticEntity? = null
    private var noCache: DetailNoCacheEntity? = null
    private var spec: ProductSpecEntity? = null
    private var skus: List<ProductSkusBean>? = null
    private var chosen: ChosenDialogController? = null
    private var dialogHelper: ProductDetailCommonDialogHelper? = null
    private val productDialogHelper by lazy { ProductDialogHelper(requireContext(), viewModel, listener) }
    private var cityDetail: ProCityDetailEntity? = null
    private val promotionStyles = ArrayList<PromotionStyleBean>()
    private var requestCoupon: PromotionCouponBean? = null
    private var addressIndex = -1
    private var addressId = ""
    private var shop: ShopListBean? = null
    private var deliveryType = ""
    /** The services that can go with the product and the ids of those chosen in the sheet. */
    var services: List<ProductPartsAndServices.ServiceBean> = emptyList()
        private set
    private val chosenServices = LinkedHashSet<String>()
    /** The coupon received in the promotion sheet, and the one asked for. */
    private var couponCode = ""
    private var pendingCoupon: String? = null
    private val lookAdapter by lazy {
        DetailLookProductAdapter(requireContext(), ArrayList()).apply {
            setAddCartListener { ppid -> viewModel.addToCart(requireContext(), ppid.toString()) }
        }
    }

    /** The count to buy, set in the chosen-spec sheet; the page's 已选 row shows it. */
    var count = 1
        set(value) {
            field = value
            showChosenRow()
        }
    private var specSelectable = true
    private var tipVisible = false
    private var playEnabled = true
    private var couponRequesting = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ProductDetailCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        ppid = args.getString("ppid") ?: ""
        qid = args.getString("qid") ?: ""
        from = args.getString(ProductDetailActivity.FROM_KEY) ?: ""
        val view = FragmentProductdetailBinding.inflate(inflater, container, false)
        binding = view
        view.productTemp.productInfo.tvProductName.text = args.getString("product_name")
        view.productTemp.productInfo.tvProductPrice.text = args.getString("product_price")
        view.tvCommentEntry.setOnClickListener { listener?.onPageChanged(0) }
        view.productTemp.llChosen.root.setOnClickListener { performChoice(1, "chosen_normal") }
        view.productTemp.llChosen.tvSkuList.setOnClickListener {
            productDialogHelper.setSwitchListener { changePpid(it) }
            productDialogHelper.showSkuPopup(skus, ppid)
        }
        view.productTemp.offersLayout.setOnClickListener { showPromotions() }
        view.productTemp.addressInfoLayout.tvAddress.setOnClickListener { chooseAddress() }
        view.productTemp.addressInfoLayout.tvStore.setOnClickListener { showStores() }
        view.guessLikeLayout.layoutManager = GridLayoutManager(context, 2)
        view.guessLikeLayout.adapter = lookAdapter
        view.productTemp.modulePriceAndTag.tvPriceTrend.setOnClickListener {
            ProductPriceTrendPresenter(requireContext(), this).loadPriceTrend(0, ppid)
        }
        view.paramsLayout.setOnClickListener {
            staticEntity?.params?.let { params -> MachineParamsDialog(requireContext(), ppid, listener).showParameters(params) }
        }
        view.floatAnchorTrigger.setOnClickListener { viewHelper.updateFloatAnchor(true, 0, view) }
        view.scrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
            val range = view.productTemp.productInfo.ivProductImage.height.coerceAtLeast(1)
            listener?.onScrollProgress((scrollY.toFloat() / range).coerceIn(0f, 1f))
            viewHelper.animateFloatBar(requireContext(), scrollY > range, view)
        }
        layoutHelper.onAgreed = {
            refreshAgreement()
            // guess-you-like waited for the agreement
            viewModel.loadGuessYouLike(requireContext(), ppid, 1)
        }
        chosen = ChosenDialogController(this)
        dialogHelper = ProductDetailCommonDialogHelper(requireContext(), this, listener, viewModel, chosen!!)
        dialogHelper!!.bindAnchorClicks(view.floatAnchor)
        view.productTemp.extraInfoLayout.tvInstallment.setOnClickListener { showInstallments() }
        view.productTemp.extraInfoLayout.tvSalesService.setOnClickListener { staticEntity?.let { dialogHelper?.showSalesServiceDialog(it) } }
        observe()
        observeInfoRows()
        load()
        return view.root
    }

    private fun load() {
        val context = requireContext()
        val info = BaseInfo.getInstance(context).info
        viewModel.loadStaticDetail(context, ppid, qid)
        viewModel.loadLimitBuy(context, ppid, info.cityId, "", qid, info.lngLatStr, "")
        viewModel.loadCityDetail(context, ppid, from, qid, info.cityId, "")
        viewModel.loadProductDetail(context, ppid, qid, info.lngLatStr)
        viewModel.loadProductSpec(context, ppid, "", qid)
        viewModel.loadSkus(context, ppid, "", info.cityId)
        viewModel.loadShowConfig(context)
        viewModel.loadGuessYouLike(context, ppid, 1)
        viewModel.recordBrowse(context, ppid, "")
        viewModel.loadLiveAddress(context, ppid)
        viewModel.loadPartsAndServices(context, ppid)
    }

    /** The 已选 row: the chosen spec and count, once the spec is known. */
    private fun showChosenRow() {
        val spec = spec ?: return
        binding?.productTemp?.llChosen?.tvChosen?.text = "已选  ${spec.selectedSpec ?: ""}  ×$count"
    }

    /** The chosen sheet, while it shows, follows the page's SKU. */
    private fun rebindChosen() {
        val sheet = chosen ?: return
        if (dialogHelper?.isChosenShowing() == true && sheet.getChosenRoot().isAttachedToWindow) {
            sheet.bind(spec, noCache, skus, binding?.productTemp?.productInfo?.tvProductPrice?.text)
        }
    }

    private fun observe() {
        viewModel.staticLiveData.observe(viewLifecycleOwner) {
            val entity = it.data
            if (!it.isSucc || entity == null) {
                if (!it.isCache) ToastUtils2.showToast(context, it.msg)
                return@observe
            }
            staticEntity = entity
            if (ppid.isEmpty()) ppid = entity.ppid ?: ""
            val info = binding!!.productTemp.productInfo
            info.tvProductName.text = "${entity.productName ?: ""} ${entity.skuName ?: ""}".trim()
            info.tvProductPrice.text = "¥" + AppPrefs.formatPrice(noCache?.price?.takeIf { p -> p.isNotEmpty() } ?: entity.price)
            info.tvSellingPoint.text = entity.sellingpoint
            ImageLoader.load(entity.imagePath, info.ivProductImage)
            showRows(binding!!.paramsLayout, entity.params?.map { p -> "${p.key}：${p.value}" })
            listener?.onStaticLoaded(entity)
        }
        viewModel.noCacheLiveData.observe(viewLifecycleOwner) {
            val entity = it.data
            if (!it.isSucc || entity == null) return@observe
            noCache = entity
            if (!entity.price.isNullOrEmpty()) {
                binding!!.productTemp.productInfo.tvProductPrice.text = "¥" + AppPrefs.formatPrice(entity.price)
            }
            val stock = binding!!.productTemp.addressInfoLayout.tvStock
            // A product to book shows its booking label there.
            val booking = entity.cityStock?.takeIf { s -> s.status == 3 && !s.isIsDeposit && !s.productLabelBookingMsg.isNullOrEmpty() }
            stock.text = booking?.let { s -> BookingHelper().getLabelBookingMsg(s) } ?: entity.cityStock?.buyButtonText ?: ""
            stock.visibility = if (stock.text.isEmpty()) View.GONE else View.VISIBLE
            val repair = binding!!.productTemp.extraInfoLayout.tvRepairPoints
            repair.visibility = if (entity.maintainStation.isNullOrEmpty() && entity.brandServiceBo == null) View.GONE else View.VISIBLE
            repair.setOnClickListener { showRepairPoints(entity) }
            listener?.onApiResult(entity)
            listener?.onLoadingChanged(entity.isEsmoke)
            rebindChosen()
        }
        viewModel.cityLiveData.observe(viewLifecycleOwner) {
            cityDetail = it.data ?: return@observe
            showPackage(it.data?.recommendPackage)
            val promotions = it.data?.promotions ?: return@observe
            binding!!.productTemp.offersLayout.text = promotions.joinToString("\n") { p -> "${p.title}  ${p.description ?: ""}" }
        }
        viewModel.detailLiveData.observe(viewLifecycleOwner) {
            binding!!.tvDetail.text = Html.fromHtml(it.html ?: "", Html.FROM_HTML_MODE_COMPACT)
        }
        viewModel.productSpecLiveData.observe(viewLifecycleOwner) {
            val spec = it.data
            if (!it.isSucc || spec == null) return@observe
            this.spec = spec
            showChosenRow()
            listener?.onSpecSelected(spec)
            rebindChosen()
        }
        viewModel.partsLiveData.observe(viewLifecycleOwner) {
            services = it?.services.orEmpty()
            chosenServices.retainAll(services.map { s -> s.id }.toSet())
            rebindChosen()
        }
        viewModel.skusLiveData.observe(viewLifecycleOwner) { if (it.isSucc) skus = it.data }
        viewModel.showConfigLiveData.observe(viewLifecycleOwner) { result ->
            // The server's show config can hide the guess-you-like part; without an entry it shows.
            val show = result.getOrNull()?.firstOrNull { it.key == "guessYouLike" }?.isShow ?: true
            binding!!.tvGuessLike.visibility = if (show) View.VISIBLE else View.GONE
            binding!!.guessLikeLayout.visibility = binding!!.tvGuessLike.visibility
        }
        viewModel.guessLikeLiveData.observe(viewLifecycleOwner) { guess ->
            lookAdapter.setNewInstance(guess?.list?.filter { l -> !l.sku.isNullOrEmpty() }?.toMutableList())
        }
        viewModel.couponLiveData.observe(viewLifecycleOwner) { result ->
            couponRequesting = false
            result.getOrNull()?.forEach { coupon ->
                val index = promotionStyles.indexOfFirst { row -> (row.`object` as? PromotionCouponBean)?.promotionId == coupon.promotionId }
                if (index < 0) return@forEach
                coupon.isIsFirst = (promotionStyles[index].`object` as PromotionCouponBean).isIsFirst
                requestCoupon = coupon
                promotionStyles[index] = PromotionStyleBean(promotionStyles[index].style, coupon)
            }
            productDialogHelper.updatePromotionList(promotionStyles)
        }
        viewModel.addressLiveData.observe(viewLifecycleOwner) {
            // A product that is being shown live links to its live room.
            val url = it.data?.liveUrl
            val live = binding!!.productTemp.productInfo.tvLive
            live.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            live.setOnClickListener { LinkNavigator.openUrl(context, url) }
        }
        viewModel.specsLiveData.observe(viewLifecycleOwner) { onCouponResult(it, "领取成功") }
        viewModel.specResultLiveData.observe(viewLifecycleOwner) { onCouponResult(it, "兑换成功") }
        viewModel.provinceLiveData.observe(viewLifecycleOwner) { map ->
            @Suppress("UNCHECKED_CAST")
            val provinces = ArrayList(map["data"] as List<ProvinceData>)
            val cityId = BaseInfo.getInstance(requireContext()).info.cityId
            if (map["type"] == 1) {
                dialogHelper?.showCitySelector(map["textView"] as TextView?, provinces, cityId, ppid)
            } else {
                productDialogHelper.showSelectCityPopup(ppid, provinces, cityId, { id, name ->
                    viewModel.loadCityNoCacheWithName(requireContext(), ppid, id, name, addressId, qid, shop?.id)
                })
            }
        }
        viewModel.limitBuyLiveData.observe(viewLifecycleOwner) {
            val stock = it.data?.cityStock ?: return@observe
            noCache?.cityStock = stock
            it.data?.shopStock?.let { shops -> noCache?.shopStock = shops }
            binding!!.productTemp.addressInfoLayout.tvStock.text = stock.buyButtonText
        }
        viewModel.cityMapLiveData.observe(viewLifecycleOwner) {
            val map = it.data ?: return@observe
            val entity = map["data"] as DetailNoCacheEntity
            productDialogHelper.refreshStoreList(map["cityName"] as String, getShopId(), shop, ArrayList(entity.shopStock?.shopList.orEmpty()))
        }
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            if (!it.isSucc) return@observe it.toastErrorMsg(context)
            ToastUtils2.showToast(context, it.data)
            dismissCommonDialog()
            noCache?.cityStock?.isRemind = true
            listener?.onApiResult(noCache)
        }
        viewModel.userIdLiveData.observe(viewLifecycleOwner) { dialogHelper?.showBaitiaoStatus(it) }
        // The credit audit of a rush on 白条 passed: the rush goes on; else why it did not.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result?.isSuccess == true) listener?.onTabSelected(chosen?.buyMode ?: 4)
            else ToastUtils2.showToast(context, result?.exceptionOrNull()?.message)
        }
        viewModel.rushLiveData.observe(viewLifecycleOwner) {
            if (it.isSucc) listener?.onRushResult(it.msg ?: "") else it.toastErrorMsg(context)
        }
        viewModel.cartLiveData.observe(viewLifecycleOwner) {
            if (it.isSucc) ToastUtils2.showToast(context, it.msg) else it.toastErrorMsg(context)
        }
    }

    /** The recommended package as a row of the page; a tap opens the chosen sheet, which offers it. */
    private fun showPackage(pack: ProCityDetailEntity.RecommendPackageBean?) {
        val combo = binding?.productTemp?.llProductCombo?.root ?: return
        combo.removeAllViews()
        if (pack?.goodsList.isNullOrEmpty()) return
        val bean = ProductPackageBean().apply {
            name = getString(com.ch999.product.R.string.product_detail_package_recommend)
            goodsList = (listOfNotNull(pack?.mainProduct) + pack?.goodsList.orEmpty().filterNotNull()).map { goods ->
                ProductPackageBean.GoodsBean().apply { picUrl = goods.imagePath }
            }
        }
        combo.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RecommendPacgageAdapter(mutableListOf(bean)).apply {
                setOnItemClickListener { _, _, _ -> performChoice(1, ProductDetailCommonDialogHelper.TAG_CHOSEN_NORMAL) }
            }
        })
    }

    /** The installment and sales-service rows show once the city and static details give their data. */
    private fun observeInfoRows() {
        val extra = binding!!.productTemp.extraInfoLayout
        viewModel.cityLiveData.observe(viewLifecycleOwner) {
            showInfoRow(extra.tvInstallment, com.ch999.product.R.string.product_detail_installment, it.data?.instalment?.detail?.map { d -> d.name })
        }
        viewModel.staticLiveData.observe(viewLifecycleOwner) {
            showInfoRow(extra.tvSalesService, com.ch999.product.R.string.product_detail_sales_service, it.data?.afterSaleWarranty?.map { w -> w.title })
        }
    }

    private fun showInfoRow(row: TextView, format: Int, items: List<String?>?) {
        row.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        row.text = getString(format, items?.joinToString(" · "))
    }

    /** The installment sheet with the city detail's plans, at the page's price and chosen spec. */
    private fun showInstallments() {
        val detail = cityDetail ?: return
        dialogHelper?.showInstallmentDialog(detail, this, ppid, chosen!!.buyMode, spec, noCache, binding!!.productTemp.productInfo.tvProductPrice)
    }

    /** The promotion sheet, with the discount block when the stock row shows. */
    private fun showPromotions() {
        val entity = noCache ?: return
        productDialogHelper.showPromotionPopup(
            2, promotionStyles, cityDetail, entity.discountAfterPrice?.priceDiscount, ppid, requestCoupon,
            binding!!.productTemp.addressInfoLayout.tvStock, this
        )
    }

    /** A coupon was received or exchanged: it goes with buy now and the cart. */
    private fun onCouponResult(result: BaseObserverData<*>, done: String) {
        if (!result.isSucc) return result.toastErrorMsg(context)
        couponCode = pendingCoupon ?: ""
        ToastUtils2.showToast(context, result.msg ?: done)
    }

    /** Receives the coupon [code] of the promotion sheet's row [position]. */
    fun receiveCoupon(code: String?, position: Int) {
        pendingCoupon = code
        viewModel.loadSpecsPopup(requireContext(), code, ppid, position)
    }

    /** Exchanges the coupon [code] of the promotion sheet's row [position] in the points mall (welfare [id]). */
    fun exchangeCoupon(id: Int, code: String?, position: Int) {
        pendingCoupon = code
        viewModel.loadSpecResult(requireContext(), id, ppid, position)
    }

    /** The user's addresses when there are any, else the delivery city. */
    private fun chooseAddress() {
        val entity = noCache ?: return
        val addressView = binding!!.productTemp.addressInfoLayout.tvAddress
        if (entity.addressStock.isNullOrEmpty()) {
            viewModel.loadProvinceList(requireContext(), addressView, 1)
            return
        }
        productDialogHelper.showAddressPopup(ppid, entity, addressIndex) { address, position ->
            addressIndex = position
            addressId = address.id ?: ""
            addressView.text = address.cityName + address.address
        }
    }

    /** The stores that have the product; picking one makes it the pickup store. */
    private fun showStores() {
        val entity = noCache ?: return
        val city = BaseInfo.getInstance(requireContext()).info.cityName ?: ""
        productDialogHelper.showNearbyStorePopup(shop, ArrayList(entity.shopStock?.shopList.orEmpty()), city, getShopId(),
            object : ProductDialogHelper.StoreDialogListener {
                override fun onStoreSelected(shopBean: ShopListBean?, position: Int) {
                    shop = shopBean
                    binding?.productTemp?.addressInfoLayout?.tvStore?.text = shopBean?.name
                }

                override fun onCancel() {
                    viewModel.loadProvinceList(requireContext(), null, 2)
                }
            })
    }

    override fun onSucc(type: Int, data: Any) {
        val trend = data as ProductPriceTrendEntity
        val rows = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            tag = "price_trend"
        }
        showRows(rows, trend.dates.orEmpty().zip(trend.prices.orEmpty()) { date, price -> "$date    ¥$price" })
        dialogHelper?.showLayout(DensityUtils.dp2px(requireContext(), 320f), rows, "price_trend")
    }

    override fun onFail(type: Int, message: String) {
        ToastUtils2.showToast(context, message)
    }

    /** The repair-points sheet: the nearest store station and the brand's own service. */
    private fun showRepairPoints(entity: DetailNoCacheEntity) {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        list.setBackgroundColor(Color.WHITE)
        list.adapter = RepairPointAdapter { dismissCommonDialog() }.apply {
            setStations(entity.brandServiceBo, entity.maintainStation?.firstOrNull())
        }
        dialogHelper?.showLayout(DensityUtils.dp2px(requireContext(), 320f), list, "repair_points")
    }

    private fun showRows(parent: ViewGroup, rows: List<String>?) {
        parent.removeAllViews()
        val padding = DensityUtils.dp2px(requireContext(), 4f)
        rows?.forEach { row ->
            parent.addView(TextView(context).apply {
                text = row
                setPadding(0, padding, 0, padding)
            })
        }
    }

    /**
     * Opens the chosen-spec sheet for [action] (1 adds to the cart, 2/3 buy, 4 rush-buys, 5
     * rush-adds); its button hands the choice to the Activity.
     */
    fun performChoice(action: Int, tag: String) {
        val entity = noCache ?: return
        val helper = dialogHelper ?: return
        chosen?.bind(spec, entity, skus, binding?.productTemp?.productInfo?.tvProductPrice?.text)
        viewModel.trackSpecsPopup(ppid, chosen?.actionButton)
        if (tag == ProductDetailCommonDialogHelper.TAG_CHOSEN_NORMAL) {
            helper.onAddToCartClick(qid, tag, entity)
        } else {
            val text = when (action) {
                1, 5 -> getString(com.ch999.product.R.string.product_detail_add_to_cart)
                4 -> "立即抢购"
                else -> stockActionText(entity) ?: getString(com.ch999.product.R.string.product_detail_buy_now)
            }
            helper.showBuyNowDialog(action, tag, tag, text, entity)
        }
    }

    /** Out of stock the sheet asks for the arrival notice, to book it books (the Activity's onTabSelected). */
    private fun stockActionText(entity: DetailNoCacheEntity): String? {
        val stock = entity.cityStock?.takeIf { !it.isIsDeposit } ?: return null
        return when (stock.status) {
            5 -> getString(if (stock.isRemind) com.ch999.product.R.string.product_detail_stockin_notify2 else com.ch999.product.R.string.product_detail_stockin_notify)
            3 -> BookingHelper().getBookingMsg(stock)
            else -> null
        }
    }

    /** A rush was taken without its record yet: the rush result (rush/getRushResult/v1) gives it. */
    fun requestRushResult() {
        viewModel.requestProductRush(requireContext(), qid, count, getChosenSummary())
    }

    /** Asks for the out-of-stock product's arrival notice; statusLiveData answers. */
    fun requestArrivalNotice() {
        viewModel.loadStatus(requireContext(), ppid, "")
    }

    /**
     * The chosen sheet's [button] runs [onClick]; the choice, the product alone or its recommended
     * package ([packageChosen]), is then tracked with the ppids bought.
     */
    fun bindPackageSelector(button: TextView, packageChosen: Boolean, onClick: () -> Unit) {
        val pack = ProductNewPackageBean().apply {
            id = 1
            goods = cityDetail?.recommendPackage?.goodsList.orEmpty().filterNotNull().map { g ->
                ProductNewPackageBean.GoodsBean().apply {
                    ppid = g.ppid
                    name = g.name
                }
            }
        }
        viewModel.bindPackageSelector(ppid, listOf(pack), mapOf(ppid to if (packageChosen) 1 else -1), button) { onClick() }
    }

    /** The sheet's button was tapped: the Activity carries out [buyMode]. */
    fun onChosen(buyMode: Int) {
        chosen?.actionButton?.isEnabled = false
        chosen?.selectedGroup?.takeIf { it.isNotEmpty() }?.let { viewModel.trackBuyRecommendPackage(ppid, it.split(",")) }
        listener?.onCountChanged(buyMode)
    }

    /** A chip of another SKU was tapped: the page shows that SKU. */
    fun changePpid(newPpid: String) {
        ppid = newPpid
        listener?.onPpidChanged(newPpid)
        load()
    }

    override fun addToCart(view: View?, label: String?, mode: Int, isPanel: Boolean) {
        chosen?.setActionText(label ?: "")
    }

    override fun onRetry() {
        listener?.onRetry()
    }

    override fun onStageSelected(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    /** The delivery city [city] (its code) was picked: the stock is asked for there. */
    override fun onCitySelected(city: String) {
        viewModel.loadCityNoCache(requireContext(), ppid, city.toIntOrNull() ?: 0, addressId, qid, getShopId())
    }

    override fun onDialogClosed() {}

    override fun onFloatAnchorClicked() {
        binding?.let { viewHelper.updateFloatAnchor(false, selectedIndex, it) }
    }

    /** An e-cigarette's sheet sends the buyer to customer service instead of buying. */
    override fun setEsmokeListener(rootView: View) {
        val esmoke = noCache?.isEsmoke == true
        val button = rootView.findViewById<TextView>(com.ch999.product.R.id.esmoke_bt)
        button.visibility = if (esmoke) View.VISIBLE else View.GONE
        chosen?.actionButton?.visibility = if (esmoke) View.GONE else View.VISIBLE
        button.setText(com.ch999.product.R.string.product_detail_cigarette_service)
        button.setOnClickListener { activityViewModel.requestReplyInfo(requireContext(), ppid) }
    }

    fun getChosenTextView(): TextView? = chosen?.actionButton

    fun getProductId(): String = ppid

    fun getCurrentSpec(): String = ppid

    /** The count to buy; [reset] starts the next choice from 1 again. */
    fun takePendingCount(reset: Boolean): Int {
        val pending = count
        if (reset) count = 1
        return pending
    }

    fun isServiceChosen(id: String?): Boolean = id in chosenServices

    /** A service row of the sheet was tapped: it is chosen, or dropped when it was. */
    fun toggleService(id: String?) {
        if (id == null) return
        if (!chosenServices.remove(id)) chosenServices.add(id)
    }

    private fun chosenServiceBeans() = services.filter { it.id in chosenServices }

    /** The services chosen in the sheet, their ids joined by commas: the cart's and the order's jiujiServices. */
    fun getChosenSummary(): String = chosenServiceBeans().joinToString(",") { it.id ?: "" }

    /** The chosen SKU's stock hint, as the stock row shows it. */
    fun getStockHint(): String = noCache?.cityStock?.buyButtonText ?: ""

    /** The chosen spec values, e.g. "黑色,8GB+256GB". */
    fun joinSpecValues(): String =
        spec?.sku.orEmpty().mapNotNull { group -> group.list?.firstOrNull { it.isSelected }?.value }.joinToString(",")

    /** The names of the services chosen in the sheet. */
    fun getSelectedServices(): String = chosenServiceBeans().joinToString(",") { it.name ?: "" }

    /** The coupon received in the promotion sheet: it goes with the order and the cart as couponCode. */
    fun getPromotionId(): String = couponCode

    /** The services chosen with the SKU (and its package [sku]), whose parts subsidy the cart asks for. */
    fun getSkuSelection(sku: String): String = getChosenSummary()

    /** The package goods chosen in the sheet, as the cart's ppidInGroup, and that they may be bought. */
    fun collectSelectedGoods(): Map<String, Boolean> = chosen?.let { mapOf(it.selectedGroup to true) } ?: emptyMap()

    fun getRecommendPackage(): ProCityDetailEntity.RecommendPackageBean? = cityDetail?.recommendPackage

    fun isSkuSelected(): Boolean = chosen?.isSkuChosen() ?: false

    /**
     * The coupon state of the promotion sheet: -1 the product has no coupon promotion, 2 it has
     * coupons and none was received (the order then suggests one), 0 one was received.
     */
    fun getCouponIndex(): Int = when {
        couponCode.isNotEmpty() -> 0
        cityDetail?.promotions.orEmpty().any { viewModel.isSpecialType(it.promotionType) } -> 2
        else -> -1
    }

    /** A coupon request of the promotion sheet is on its way. */
    fun markCouponRequesting() {
        couponRequesting = true
    }

    /** Why the promotion sheet's button can't buy now (empty when it can). */
    fun getBuyTip(): String = if (couponRequesting) getString(com.ch999.product.R.string.product_detail_coupon_loading) else ""

    fun getCouponCode(): String = couponCode

    fun showRecommendDialog(action: Int, couponCode: String) {
        listener?.onTabSelected(action)
    }

    fun getPromotionText(): String = getString(com.ch999.product.R.string.product_detail_buy_now)

    /** The tag the no-cache detail gives the price (e.g. 到手价), shown on the share poster. */
    fun getProductTag(): String = noCache?.discountAfterPrice?.tag ?: ""

    /** The delivery picked in the chosen sheet, else the one the no-cache detail selects (type 1 is store pickup). */
    fun getDeliveryType(): String = deliveryType.ifEmpty {
        noCache?.distribution?.firstOrNull { it.isSelected }?.let { if (it.type == 1) "shop" else "express" } ?: ""
    }

    fun setDeliveryType(type: String) {
        deliveryType = type
    }

    /** The address chosen on the page, else the user's default one. */
    fun getDeliveryAddress(): DetailNoCacheEntity.AddressStockBean? =
        noCache?.addressStock?.let { list -> list.getOrNull(addressIndex) ?: list.firstOrNull { it.isDefault } }

    fun getShopName(): String = shop?.name ?: ""

    fun getShopId(): String = shop?.id ?: ""

    fun getAddressId(): String = addressId

    /** Whether the product offers trade-in options, so the order says whether one was taken. */
    fun isChosenReady(): Boolean = !noCache?.tradeIn?.tradeInOptionBean?.selectRecoverBean.isNullOrEmpty()

    /** Whether the buyer took the trade-in. */
    fun isChosenDialogShowing(): Boolean = chosen?.isTradeInSelected() ?: false

    fun dismissCommonDialog() {
        dialogHelper?.dismissIfShowing()
    }

    fun dismissDialog() = dismissCommonDialog()

    fun setSpecSelectable(selectable: Boolean) {
        specSelectable = selectable
    }

    fun setTipVisible(visible: Boolean) {
        tipVisible = visible
    }

    fun refreshLayout() {
        binding?.root?.requestLayout()
    }

    fun setPlayEnabled(enabled: Boolean) {
        playEnabled = enabled
    }

    fun isFullScreen(): Boolean = false

    fun isVideoPlaying(): Boolean = false

    fun exitFullScreen() {}

    fun onAddCartSuccess(result: String?) {
        ToastUtils2.showToast(context, "已加入购物车")
    }

    /** Scrolls to the part of anchor [index]: 0/4 the product, 1 comments, 2/5 detail, 3 recommendations. */
    fun scrollToTab(index: Int, top: Boolean, jumpToRecommend: Boolean) {
        val view = binding ?: return
        val target = when (index) {
            1 -> view.tvCommentEntry
            2, 5 -> view.tvDetailTitle
            3 -> view.tvGuessLike
            else -> null
        }
        selectedIndex = index
        view.scrollView.smoothScrollTo(0, target?.top ?: 0)
    }

    override fun onResume() {
        super.onResume()
        refreshAgreement()
    }

    /** Until the agreement is accepted the page shows only its hint; accepted, the parts come back. */
    private fun refreshAgreement() {
        val temp = binding?.productTemp ?: return
        temp.agreementHint.root.visibility = if (ProductDetailLayoutHelper.isFlagEnabled()) View.GONE else View.VISIBLE
        layoutHelper.bindProductTemp(temp.root) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
