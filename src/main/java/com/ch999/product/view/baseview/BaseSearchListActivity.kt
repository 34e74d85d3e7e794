package com.ch999.product.view.baseview

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.product.contract.ProductListContract
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.R
import com.ch999.product.adapter.SearchListAdapter
import com.ch999.product.data.GiftEntity
import com.ch999.product.data.ProSearchFilterBean
import com.ch999.product.data.ProducListSearchEntity
import com.ch999.product.data.SpaciaPriceEntity
import com.ch999.product.databinding.ActivityProductSearchListBinding
import com.ch999.product.helper.RecommendSearchAdapter
import com.ch999.product.model.SearchModel
import com.ch999.product.presenter.ProductSearchPresenter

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
    private val filter = ProSearchFilterBean()
    private var keyword = ""
    private var page = 1
    private var totalPage = 1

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
        presenter.loadProducts("", keyword, "", page, filter, page > 1, false)
    }

    override fun showError(message: String?) {
        binding.countText.text = message
    }

    override fun showCount(count: Int?) {
        binding.countText.text = getString(R.string.product_search_count, count ?: 0)
    }

    override fun showGift(gift: GiftEntity) {
        binding.giftText.visibility = View.VISIBLE
        binding.giftText.text = getString(R.string.product_search_gift, gift.price.toString())
    }

    override fun showSpecialPrices(prices: ArrayList<SpaciaPriceEntity>?) {
    }

    override fun showSearchResult(entity: ProducListSearchEntity) {
        setRefreshing(false)
        adapter.addData(entity.product.porductList)
        if (page >= entity.product.totalPage) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
    }

    override fun showPage(entity: ProducListSearchEntity, isCache: Boolean) {
        binding.emptyText.visibility = View.GONE
        totalPage = entity.product.totalPage
        if (!isCache && entity.isHasGift) presenter.loadGift(keyword)
        if (isCache) adapter.setList(entity.product.porductList)
    }

    override fun showProducts(products: List<ProducListSearchEntity.ProductBean.PorductListEntity>?) {
        adapter.setList(products)
        if (page >= totalPage) adapter.loadMoreModule.loadMoreEnd()
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.loading.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    override fun showFilterState(isError: Boolean, message: String?) {
        setRefreshing(false)
        if (page > 1) {
            if (isError) adapter.loadMoreModule.loadMoreFail() else adapter.loadMoreModule.loadMoreEnd()
            return
        }
        adapter.setList(null)
        binding.emptyText.visibility = View.VISIBLE
        binding.emptyText.text = if (message.isNullOrEmpty()) getString(R.string.product_search_empty) else message
    }
}
