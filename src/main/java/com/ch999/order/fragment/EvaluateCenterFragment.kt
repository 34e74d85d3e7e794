/*
 * Shows one tab of order items to evaluate as a paged list inside a pull-to-refresh layout. Type 1
 * gets the "already evaluated" texts and any other type gets the "pending" texts. The first resume
 * runs loadData. Refresh and load-more gestures ask the view model for a page, passing a loadMore
 * flag. The view model's myOrderData LiveData sends back each page. Its observer stops the refresh
 * animations, sets the empty view once, and then replaces or appends the adapter data. Page one
 * also rebuilds the header tip, and the last page adds a no-more footer.
 */
package com.ch999.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.baseres.BaseFragment
import com.ch999.commonUI.DensityUtils
import com.ch999.lib.view.emptyview.JiujiEmptyView
import com.ch999.order.R
import com.ch999.order.adapter.EvaluateCenterAdapter
import com.ch999.order.databinding.FragmentOrderEvaluateListBinding
import com.ch999.order.databinding.ItemOrderEvaluateHeaderTipsBinding
import com.ch999.order.databinding.ItemOrderEvaluateNomoreBinding
import com.ch999.order.model.bean.EvaluateCenterItemEntity
import com.ch999.order.model.bean.NewMyOrderData
import com.ch999.order.viewmodel.EvaluateCenterViewModel
import com.scorpio.mylib.Routers.Router
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class EvaluateCenterFragment: BaseFragment() {

    companion object{
        /**
         * Puts the type into the arguments so it survives fragment recreation; onViewCreated reads
         * it back.
         */
        fun newInstance(type: Int): EvaluateCenterFragment{
            return EvaluateCenterFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    private lateinit var binding: FragmentOrderEvaluateListBinding

    private val viewModel: EvaluateCenterViewModel by viewModels()
    private val adapter: EvaluateCenterAdapter by lazy {
        EvaluateCenterAdapter()
    }

    private var type = 0
    /**
     * Makes the first load run only once per fragment instance, not every time the fragment
     * resumes.
     */
    private var firstResume = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderEvaluateListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives 0 when the arguments are missing or have no type key.
        type = arguments?.getInt("type", 0) ?: 0
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                fetchData(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                fetchData( false)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Every result, success or failure, first ends both the refresh and load-more states.
        viewModel.myOrderData.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The empty view is set before the data arrives, so it shows whenever the adapter ends
            // up with no items.
            showEmptyView()
            if (it.isSucc){
                showOrderData(it.data)
            } else {
                it.toastErrorMsg(context)
            }
        }
    }

    private fun showOrderData(data: NewMyOrderData) {
        // Each order is wrapped together with the fragment's type so the adapter can render it for
        // this tab.
        val newData = ArrayList<EvaluateCenterItemEntity>(data.orderDataVOList.size)
        data.orderDataVOList.forEach {
            newData.add(EvaluateCenterItemEntity(type, it))
        }
        // Page 1 means a fresh load: the header is rebuilt, the old footer is dropped and the list
        // is replaced. Later pages are appended.
        if (data.currentPage == 1) {
            addHeaderTips(data)
            adapter.removeAllFooterView()
            adapter.setNewInstance(newData)
        } else {
            adapter.addData(newData)
        }
        // For example, currentPage 3 of totalPage 3 with items shows the footer. An empty first
        // page with totalPage 1 skips it, so only the empty view shows.
        if (data.currentPage == data.totalPage && adapter.data.isNotEmpty()) {
            showNoMoreFooter()
        }
    }

    private fun fetchData(loadMore: Boolean) {
        viewModel.loadMyOrders(context, type, loadMore)
    }

    override fun loadData() {
        dialog?.show()
        // Clears an earlier no-more state so load-more works again after a reload.
        binding.refreshLayout.setNoMoreData(false)
        fetchData(false)
    }

    private fun showEmptyView() {
        // The empty view is built only once per adapter.
        if (adapter.hasEmptyView()) return
        adapter.setEmptyView(JiujiEmptyView(context).apply {
            setCenterInParent(false)
            setTopEmptyPercent(28.1f)
            setImgSize(DensityUtils.dip2px(context, 140f))
            setImgDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_empty_order_evaluate))
            setDescTxtColor(ContextCompat.getColor(context, R.color.color_999))
            setDescTxt(if (type == 1) "暂无已评价的商品" else "暂无待评价的商品")
        })
    }

    private fun showNoMoreFooter() {
        // Stops the layout from offering load-more, then swaps in a single footer.
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
        adapter.removeAllFooterView()
        adapter.addFooterView(
            ItemOrderEvaluateNomoreBinding.inflate(
                LayoutInflater.from(context),
                binding.recyclerView,
                false
            ).apply {
                root.text = if (type == 1) "没有更多已评价的内容了~" else "没有更多待评价的内容了~"
            }.root
        )
    }

    private fun addHeaderTips(data: NewMyOrderData) {
        // Removes the old header first so repeated refreshes don't stack tips; with no message, no
        // header is left.
        adapter.removeAllHeaderView()
        if (data.tabMessage.isNullOrEmpty()) return
        adapter.addHeaderView(
            ItemOrderEvaluateHeaderTipsBinding.inflate(
                LayoutInflater.from(context),
                binding.recyclerView,
                false
            ).apply {
                tv.text = data.tabMessage
                tv.setOnClickListener {
                    // Tapping the tip opens tabLink through the router.
                    Router.RouterBuilder().setUrl(data.tabLink).setContext(context).go()
                }
            }.root
        )
    }

    // Views looked up by id, kept until the view is destroyed
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Returns the cached view when there is one. Otherwise it looks up the id in the current
        // view and caches any hit, and it gives null when there is no view.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the cache so views from the destroyed hierarchy are never returned after the
        // view is recreated.
        clearViewCache()
    }

}
