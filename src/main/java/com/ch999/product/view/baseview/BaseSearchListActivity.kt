/*
 * Shows one keyword's results, acting as the ProductListView its ProductSearchPresenter reports
 * to. onCreate takes the keyword and search type from the intent and asks for the page setup and
 * the first page. load(n) records n as the current page before each request, and the list's
 * load-more asks for page + 1. A fresh (non-cached) showPage clears the inserted rows, keeps the
 * screening, and asks for special prices and possibly a gift. showProducts then lists the products
 * and inserts the screening rows once. showFilterState steps back a failed page so that the next
 * load-more retries it.
 */
package com.ch999.product.view.baseview

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.product.contract.ProductListContract
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.R
import com.ch999.product.adapter.AdditionalProductAdapter
import com.ch999.product.adapter.SearchListAdapter
import com.ch999.product.adapter.SelectedParametersAdapter
import com.ch999.product.adapter.colorDisplayAdapter
import com.ch999.product.data.GiftEntity
import com.ch999.product.data.ProSearchFilterBean
import com.ch999.product.data.ProducListSearchEntity
import com.ch999.product.data.SpaciaPriceEntity
import com.ch999.product.databinding.ActivityProductSearchListBinding
import com.ch999.product.databinding.ItemProductSearchListBargainBinding
import com.ch999.product.databinding.ProductSearchListContentPreferredRecommendBinding
import com.ch999.product.helper.RecommendSearchAdapter
import com.ch999.product.model.SearchModel
import com.ch999.product.presenter.ProductSearchPresenter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Search results for PARAM_KEYWORD: pages of products through ProductSearchPresenter, the next
 * page loaded at the end of the list. PARAM_SEARCH_TYPE goes with every request. A result that
 * earns a gift asks for it and shows it.
 */
open class BaseSearchListActivity : JiujiBaseActivity(), ProductListContract.ProductListView {

    companion object {
        const val PARAM_KEYWORD = "keyword"
        const val PARAM_SEARCH_TYPE = "searchType"
    }

    private lateinit var binding: ActivityProductSearchListBinding
    private lateinit var presenter: ProductListContract.ProductListPresenter
    private lateinit var adapter: RecommendSearchAdapter
    /**
     * Carries the search type into every request; only searchType is set here.
     */
    private val filter = ProSearchFilterBean()
    private var keyword = ""
    /**
     * The page last requested, not the last one received. load sets it before the request, and
     * showFilterState steps it back when a later page fails.
     */
    private var page = 1
    private var totalPage = 1
    /**
     * Held from showPage until showProducts inserts it, then cleared so that later pages do not
     * add the rows again.
     */
    private var screening: List<ProducListSearchEntity.ScreeningBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductSearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        keyword = intent.getStringExtra(PARAM_KEYWORD).orEmpty()
        filter.searchType = intent.getStringExtra(PARAM_SEARCH_TYPE).orEmpty()
        binding.keywordText.text = keyword
        adapter = RecommendSearchAdapter(this)
        adapter.loadMoreModule.setOnLoadMoreListener { load(page + 1) }
        binding.productList.layoutManager = LinearLayoutManager(this)
        binding.productList.adapter = adapter
        presenter = ProductSearchPresenter(this, this, SearchModel(this))
        presenter.loadPage(filter.searchType, 0)
        load(1)
    }

    private fun load(page: Int) {
        this.page = page
        setRefreshing(true)
        // page > 1 is true only for load-more requests, which tells the first page apart from
        // later ones.
        presenter.loadProducts("", keyword, "", page, filter, page > 1, false)
    }

    override fun showError(message: String?) {
        binding.countText.text = message
    }

    override fun showCount(count: Int?) {
        // A null count shows as 0.
        binding.countText.text = getString(R.string.product_search_count, count ?: 0)
    }

    override fun showGift(gift: GiftEntity) {
        binding.giftText.visibility = View.VISIBLE
        binding.giftText.text = getString(R.string.product_search_gift, gift.price.toString())
    }

    /** The listed products that have a special price, as the bargain row after the first page. */
    override fun showSpecialPrices(prices: ArrayList<SpaciaPriceEntity>?) {
        // Maps ppid to special price; a ppid listed twice keeps its last price.
        val special = prices.orEmpty().associate { it.ppid to it.price }
        // Only products already in the list are matched: prices for 3 ppids, of which 2 are
        // listed, give a row of 2.
        val products = adapter.data.filter { it.ppid in special }.map { item ->
            ProducListSearchEntity.ProductBean.PorductListEntity().apply {
                ppid = item.ppid
                name = item.name
                imagePath = item.imagePath
                priceText = special[item.ppid]
            }
        }
        // With no match, no row is added.
        if (products.isEmpty()) return
        val row = ItemProductSearchListBargainBinding.inflate(layoutInflater, binding.productList, false)
        row.bigTitle.setText(R.string.product_search_bargain)
        row.subTitle.text = getString(R.string.product_search_bargain_count, products.size)
        row.recommendRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        row.recommendRecycler.adapter = AdditionalProductAdapter(true).apply {
            setList(products)
            setOnItemClickListener { _, _, position -> openProduct(products[position].ppid) }
        }
        // Inserted at the current end of the list, after the products loaded so far.
        adapter.addRecommendView(row.root, adapter.data.size)
    }

    /**
     * The screening values of the first page as rows between the products: values with a level
     * description (colorDisplayAdapter) or plain (SelectedParametersAdapter); a tap searches with it.
     */
    private fun showScreening(screening: List<ProducListSearchEntity.ScreeningBean>?) {
        // Screening entries with no values are skipped.
        screening.orEmpty().filter { !it.value.isNullOrEmpty() }.forEach { bean ->
            val row = ProductSearchListContentPreferredRecommendBinding.inflate(layoutInflater, binding.productList, false)
            row.titleText.text = bean.name
            row.secondDiscountList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val values: BaseQuickAdapter<ProducListSearchEntity.ScreeningBean.ValueBean, *> =
                if (bean.value.any { !it.levelDesc.isNullOrEmpty() }) colorDisplayAdapter() else SelectedParametersAdapter()
            values.setList(bean.value)
            values.setOnItemClickListener { _, _, position ->
                startActivity(Intent(this, BaseSearchListActivity::class.java)
                    .putExtra(PARAM_KEYWORD, "$keyword ${bean.value[position].name}".trim())
                    .putExtra(PARAM_SEARCH_TYPE, filter.searchType))
            }
            row.secondDiscountList.adapter = values
            // Each row goes at position 2, or at the end when fewer than 2 products are listed.
            adapter.addRecommendView(row.root, minOf(2, adapter.data.size))
        }
    }

    private fun openProduct(ppid: String?) {
        LinkNavigator.openUrlWithParams(this, "productDetail", bundleOf("ppid" to ppid))
    }

    override fun showSearchResult(entity: ProducListSearchEntity) {
        setRefreshing(false)
        adapter.addData(entity.product.porductList)
        // loadMoreEnd on the last page stops further load-more calls; otherwise the list can ask
        // for the next page.
        if (page >= entity.product.totalPage) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
    }

    override fun showPage(entity: ProducListSearchEntity, isCache: Boolean) {
        binding.emptyText.visibility = View.GONE
        // Kept for showProducts, which ends load-more when the first page is already the last.
        totalPage = entity.product.totalPage
        if (!isCache) {
            adapter.clearRecommendViews()
            screening = entity.screening
            // The products' ppids joined by commas, with a missing ppid as an empty slot: 11,
            // null, 13 sends "11,,13".
            presenter.loadSpecialPrices(entity.product.porductList.orEmpty().joinToString(",") { it.ppid ?: "" })
        }
        if (!isCache && entity.isHasGift) presenter.loadGift(keyword)
        // A cached page is listed here at once; the extra rows and requests above happen only for
        // fresh pages.
        if (isCache) adapter.setList(entity.product.porductList)
    }

    override fun showProducts(products: List<ProducListSearchEntity.ProductBean.PorductListEntity>?) {
        adapter.setList(products)
        showScreening(screening)
        screening = null
        if (page >= totalPage) adapter.loadMoreModule.loadMoreEnd()
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.loading.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    override fun showFilterState(isError: Boolean, message: String?) {
        setRefreshing(false)
        // A later page that fails or finds nothing only changes the load-more footer, and the
        // products already listed stay.
        if (page > 1) {
            if (isError) {
                // Step back so that the next load-more asks for the same page again.
                page--
                adapter.loadMoreModule.loadMoreFail()
            } else adapter.loadMoreModule.loadMoreEnd()
            return
        }
        // On the first page the list is cleared, and the empty text shows the message, or the
        // default empty text when there is none.
        adapter.setList(null)
        binding.emptyText.visibility = View.VISIBLE
        binding.emptyText.text = if (message.isNullOrEmpty()) getString(R.string.product_search_empty) else message
    }
}
