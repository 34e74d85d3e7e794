package com.ch999.product.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.AppPrefs
import com.ch999.jiujibase.view.RoundButton
import com.ch999.product.R
import com.ch999.product.adapter.ItemSpecSkuColorAdapter
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.DialogProductDetailChosenBinding
import com.ch999.product.databinding.ItemProductDetailSpecLayoutBinding
import com.ch999.product.databinding.ItemProductSpecBinding
import com.ch999.product.databinding.RadiobuttonProductSpecBinding
import com.ch999.product.view.fragment.ProductDetailFragment
import com.example.library.AutoFlowLayout
import com.scorpio.mylib.utils.ImageLoader

/**
 * The chosen-spec sheet's content: the product's picture and price, one row of SKU chips per spec
 * (tapping a chip switches the page to that SKU), trade-in options, the count, and the action
 * button that hands the choice back to the page ([buyMode] is the Activity's action code).
 */
class ChosenDialogController(private val fragment: ProductDetailFragment) : ProductDetailHelper() {
    private val context: Context = fragment.requireContext()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding = DialogProductDetailChosenBinding.inflate(inflater)
    private var skuChosen = false
    private var tradeInSelected = false
    private var tradeInValue = false
    private var skuList: List<ProductSkusBean> = emptyList()

    private var mode = 1

    /** The goods of the chosen package as the cart's ppidInGroup ("" for the product alone). */
    var selectedGroup = ""
        private set

    /** The Activity's action code the sheet's button hands back (1 add to cart, 2/3 buy …). */
    val buyMode: Int
        get() = mode

    fun setBuyMode(buyMode: Int) {
        mode = buyMode
    }

    val actionButton: TextView?
        get() = binding.deal

    init {
        binding.btnClose.setOnClickListener { fragment.dismissCommonDialog() }
        binding.countReduce.setOnClickListener { changeCount(-1) }
        binding.countAdd.setOnClickListener { changeCount(1) }
        bindDeal()
    }

    /** The button hands the choice to the page; the product alone or its package is tracked with it. */
    private fun bindDeal() = fragment.bindPackageSelector(binding.deal, selectedGroup.isNotEmpty()) {
        skuChosen = true
        fragment.onChosen(buyMode)
    }

    fun setSkuChosen(chosen: Boolean) {
        skuChosen = chosen
    }

    fun isSkuChosen(): Boolean = skuChosen

    fun isTradeInSelected(): Boolean = tradeInSelected && tradeInValue

    fun setActionText(text: String) {
        binding.deal.text = text
    }

    private fun changeCount(step: Int) {
        val count = (fragment.count + step).coerceAtLeast(1)
        fragment.count = count
        binding.count.text = count.toString()
    }

    /** Fills the sheet from the page's current product, spec and SKUs. */
    fun bind(spec: ProductSpecEntity?, noCache: DetailNoCacheEntity?, skus: List<ProductSkusBean>?, priceText: CharSequence?) {
        skuList = skus ?: emptyList()
        bindDeal()
        binding.tvCurrentPrice.text = priceText
        binding.tvChoiceDsc.text = spec?.selectedSpec
        binding.count.text = fragment.count.toString()
        ImageLoader.load(spec?.imagePath, binding.ivChosenProImg)
        binding.skuLayout.removeAllViews()
        if (spec == null || noCache == null) return
        spec.sku?.forEach { group ->
            val row = ItemProductSpecBinding.inflate(inflater, binding.skuLayout, true)
            row.tvSpecTitle.text = group.name
            // A spec whose values have pictures shows them as a grid of three; tapping one switches the SKU.
            if (group.list.any { !it.imagePath.isNullOrEmpty() }) {
                row.afl.visibility = View.GONE
                row.rvColor.visibility = View.VISIBLE
                row.rvColor.layoutManager = GridLayoutManager(context, 3)
                row.rvColor.adapter = ItemSpecSkuColorAdapter(group.name, group.list, skuList) { fragment.changePpid(it.ppid.toString()) }
                return@forEach
            }
            val chips = arrayOfNulls<View>(group.list.size)
            @Suppress("UNCHECKED_CAST")
            val flow = row.afl as AutoFlowLayout<ProductSpecEntity.SkuBean.ListBeanX>
            flow.setAdapter(SkuSpecAdapter(group.list, this, skuList, noCache, chips as Array<View>))
            flow.setOnItemClickListener { position, _ ->
                val item = group.list[position]
                if (item.isEnable && !item.isSelected) fragment.changePpid(item.ppid.toString())
            }
            row.expand.setOnClickListener(SkuClickListener(group, this, row, noCache, skuList))
        }
        val options = noCache.tradeIn?.tradeInOptionBean?.selectRecoverBean
        binding.skuLayoutTrainOption.removeAllViews()
        if (!options.isNullOrEmpty()) {
            val row = ItemProductSpecBinding.inflate(inflater, binding.skuLayoutTrainOption, true)
            row.tvSpecTitle.text = "以旧换新"
            @Suppress("UNCHECKED_CAST")
            val flow = row.afl as AutoFlowLayout<DetailNoCacheEntity.TradeInBean.TradeInOptionBean.SelectRecoverBean>
            flow.setAdapter(TradeInOptionAdapter(options, this, row.root, arrayOfNulls<View>(options.size) as Array<View>))
            flow.setOnItemClickListener { position, _ ->
                options.forEachIndexed { i, option -> option.isSelected = i == position }
                bind(spec, noCache, skus, priceText)
            }
        }
        bindDelivery(noCache)
        bindPackage()
        bindServices()
    }

    /** The services that can go with the product; a tap chooses one or drops it. */
    private fun bindServices() {
        val services = fragment.services
        binding.serviceLayout.visibility = if (services.isEmpty()) View.GONE else View.VISIBLE
        binding.llService.removeAllViews()
        services.forEach { item ->
            val chosen = fragment.isServiceChosen(item.id)
            binding.llService.addView(TextView(context).apply {
                text = "${item.name ?: ""}  ¥${AppPrefs.formatPrice(item.price)}"
                setPadding(0, 12, 36, 12)
                isSelected = chosen
                setTextColor(context.getColor(if (chosen) R.color.es_red1 else R.color.font_dark))
                setOnClickListener {
                    fragment.toggleService(item.id)
                    bindServices()
                }
            })
        }
    }

    /** The product alone or with its recommended package, when the city detail offers one. */
    private fun bindPackage() {
        binding.supplementLayout.removeAllViews()
        if (fragment.getRecommendPackage()?.goodsList.isNullOrEmpty()) return
        val row = ItemProductDetailSpecLayoutBinding.inflate(inflater, binding.supplementLayout, true)
        val radios = listOf(R.string.product_detail_package_single, R.string.product_detail_package_recommend).map { text ->
            RadiobuttonProductSpecBinding.inflate(inflater, row.llSpecRadios, true).apply {
                root.setText(text)
                root.setOnClickListener(ProductDetailSpecClickListener(this@ChosenDialogController, row, this, row.llSpecRadios,
                    row.tvPackageTitle, row.tvPackageSubtitle, row.btnPackagePrice, row.llPackageGoods))
            }
        }
        radios[if (selectedGroup.isEmpty()) 0 else 1].root.performClick()
    }

    override fun onPackageRadio(
        specBinding: ItemProductDetailSpecLayoutBinding,
        radioBinding: RadiobuttonProductSpecBinding,
        specContainer: LinearLayout,
        titleView: TextView,
        subtitleView: TextView,
        actionButton: RoundButton,
        optionContainer: LinearLayout
    ) {
        val index = specContainer.indexOfChild(radioBinding.root)
        for (i in 0 until specContainer.childCount) (specContainer.getChildAt(i) as RadioButton).isChecked = i == index
        val pack = fragment.getRecommendPackage()
        val goods = if (index == 1) pack?.goodsList.orEmpty().filterNotNull() else emptyList()
        selectedGroup = goods.joinToString(",") { it.ppid.toString() }
        bindDeal()
        specBinding.llPackage.visibility = if (goods.isEmpty()) View.GONE else View.VISIBLE
        titleView.text = pack?.mainProduct?.name
        subtitleView.text = goods.size.toString() + " 件搭配商品"
        val total = (goods + listOfNotNull(pack?.mainProduct)).sumOf { AppPrefs.parseDouble(it.price) }
        actionButton.text = "套餐价 ¥" + AppPrefs.formatPrice(total.toString())
        optionContainer.removeAllViews()
        goods.forEach { item -> optionContainer.addView(TextView(context).apply { text = "${item.name}  ¥${item.price}" }) }
    }

    /** The delivery options as a row of texts; the selected one decides the page's delivery type. */
    private fun bindDelivery(noCache: DetailNoCacheEntity) {
        val list = noCache.distribution.orEmpty()
        binding.llDelivery.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.llDeliveryItems.removeAllViews()
        val texts = list.map { bean ->
            TextView(context).apply {
                text = bean.name
                setPadding(0, 12, 36, 12)
                binding.llDeliveryItems.addView(this)
            }
        }.toTypedArray()
        val views = texts.map { it as View }.toTypedArray()
        list.forEachIndexed { i, bean ->
            texts[i].setOnClickListener(DistributionClickListener(bean, list, views, texts, binding.deliveryStoreDescribe, binding.clDeliveryStore, this, noCache))
        }
        list.firstOrNull { it.isSelected }?.let { onDistributionSelected(it, list, views, texts, binding.deliveryStoreDescribe, binding.clDeliveryStore, noCache) }
    }

    override fun onDistributionSelected(
        bean: DetailNoCacheEntity.DistributionBean,
        list: List<*>,
        views: Array<View>,
        textViews: Array<TextView>,
        descView: TextView,
        storeView: View,
        detail: DetailNoCacheEntity
    ) {
        list.forEachIndexed { i, item ->
            (item as DetailNoCacheEntity.DistributionBean).isSelected = item === bean
            views[i].isSelected = item === bean
            textViews[i].setTextColor(context.getColor(if (item === bean) R.color.es_red1 else R.color.font_dark))
        }
        descView.text = bean.description
        // Type 1 is picking up in a store, as the order's delivery types name it.
        storeView.visibility = if (bean.type == 1) View.VISIBLE else View.GONE
        binding.deliveryStoreName.text = fragment.getShopName()
        fragment.setDeliveryType(if (bean.type == 1) "shop" else "express")
        bindDeliveryAddress(if (bean.type == 1) null else fragment.getDeliveryAddress())
    }

    /** The address a delivery goes to; the default one has its tag in front (AddressStockTarget). */
    private fun bindDeliveryAddress(address: DetailNoCacheEntity.AddressStockBean?) {
        val view = binding.root.findViewById<TextView>(R.id.delivery_address)
        view.visibility = if (address == null) View.GONE else View.VISIBLE
        if (address == null) return
        val span = SpanUtils.with(view)
        if (address.isDefault) {
            Glide.with(context).load(R.drawable.bg_address_default_tag).into(AddressStockTarget(span, this, address))
        } else {
            setSpanText(this, span, address.cityName + address.address)
        }
    }

    /** Shows or hides the rest of a spec row's chips. */
    override fun onSkuExpand(sku: ProductSpecEntity.SkuBean, specBinding: ItemProductSpecBinding, detail: DetailNoCacheEntity, skuList: List<*>, view: View) {
        specBinding.afl.visibility = if (specBinding.afl.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun getChosenRoot(): View = binding.root

    fun obtainBuyButtonView(layout: View?, buyMode: Int, tag: String, buyNowText: String, noCache: DetailNoCacheEntity): View {
        setBuyMode(buyMode)
        setActionText(buyNowText)
        // an e-cigarette's sheet offers customer service instead of buying, as the spec row's sheet does
        fragment.setEsmokeListener(binding.root)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun getInflater(controller: ChosenDialogController): LayoutInflater = controller.inflater

        @JvmStatic
        fun getContext(controller: ChosenDialogController): Context = controller.context

        /** A SKU is out of stock when the stock list marks it with status 5, as the city stock does. */
        @JvmStatic
        fun checkPpidOutOfStock(controller: ChosenDialogController, ppid: Int, skuList: List<ProductSkusBean>): Boolean =
            skuList.any { it.ppid == ppid && it.stockStatus == 5 }

        /** The trade-in subsidy of the SKU a chip names, shown small after the chip's text. */
        @JvmStatic
        fun getChoiceDescription(controller: ChosenDialogController, tip: String, noCache: DetailNoCacheEntity): String {
            val sku = controller.skuList.firstOrNull { !it.replacementSubsidy.isNullOrEmpty() && it.title?.contains(tip) == true }
                ?: return ""
            return " 补贴¥" + AppPrefs.formatPrice(sku.replacementSubsidy)
        }

        /** Appends [text] to what [spanUtils] holds and shows the whole on its view. */
        @JvmStatic
        fun setSpanText(controller: ChosenDialogController, spanUtils: SpanUtils, text: String) {
            spanUtils.append(text).create()
        }

        @JvmStatic
        fun setTradeInSelected(controller: ChosenDialogController, selected: Boolean) {
            controller.tradeInSelected = selected
        }

        @JvmStatic
        fun setTradeInValue(controller: ChosenDialogController, value: Boolean) {
            controller.tradeInValue = value
        }
    }
}
