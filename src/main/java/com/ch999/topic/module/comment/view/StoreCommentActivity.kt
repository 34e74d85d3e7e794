/*
 * Shows a store's comments in a paged, pull-to-refresh list and sets the toolbar title from the
 * store's details. The refresh and load-more listeners set isLoadMore and currentPage, then
 * loadData asks the view model for a page. The observer of viewModel.result passes each success to
 * onDataLoaded and handles each failure itself. isLoadMore is shared by both sides, so it must be
 * set before loadData and still hold when the result arrives. commentList is the one backing list
 * given to the adapter, cleared on refresh and appended to on load-more.
 */
package com.ch999.topic.module.comment.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.View.LoadingDialog
import com.ch999.View.MDToolbar
import com.ch999.baseres.BaseResCallback
import com.ch999.commonUI.ToastUtils2
import com.ch999.jiujibase.util.DarkModeUtil
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.topic.R
import com.ch999.topic.databinding.ActivityStoreCommentBinding
import com.ch999.topic.model.ShopdetailData
import com.ch999.topic.module.comment.model.data.StoreCommentListData
import com.ch999.topic.module.comment.view.adapter.StoreCommentAdapter
import com.ch999.topic.module.comment.viewmodel.StoreCommentViewModel
import com.ch999.topic.persenter.ShopCommentPresenter
import com.ch999.util.FullScreenUtils
import app.annotation.ParamTransfer

@ParamTransfer(stringParams = [StoreCommentActivity.AREA_CODE_EXTRA], value = ["app/native/storeComment"])
class StoreCommentActivity : JiujiBaseActivity() {
    private lateinit var binding: ActivityStoreCommentBinding

    private val viewModel: StoreCommentViewModel by viewModels()

    companion object {
        const val AREA_CODE_EXTRA = "areaCode"
    }

    private val areaCode: String by lazy {
        // Falls back to an empty string when the extra is absent, which makes loadShopDetail skip
        // its request.
        intent.getStringExtra(AREA_CODE_EXTRA) ?: ""
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Only the first loadData call shows the loading dialog; later loads rely on the refresh
     * layout's own indicator.
     */
    private var isFirstLoad = true
    private var isLoadMore = false
    /**
     * Last page accepted from the server; load-more requests the page after it, and refresh resets
     * it to 1.
     */
    private var currentPage = 1
    private var pageSize = 20

    private val commentList = mutableListOf<ShopdetailData.CommentBean>()

    private val adapter = StoreCommentAdapter(commentList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FullScreenUtils.setFullScreenDefault(this, binding.fakeStatusBar, !DarkModeUtil.isDarkMode(context))
        setUp()
        bindListeners()
        // The observer is registered before loadData sends the first request.
        observeData()
        loadData()
        loadShopDetail()
    }

    /** The store's name heads its comments (ShopCommentPresenter.getShopDetail). */
    private fun loadShopDetail() {
        // An area code that is not an integer, including an empty one, skips the store-detail
        // request and keeps the default title set in setUp.
        val shopId = areaCode.toIntOrNull() ?: return
        ShopCommentPresenter(this, object : BaseResCallback {
            override fun onSucc(o: Any?) {
                (o as? ShopdetailData)?.name?.let { binding.toolbar.setMainTitle("${it}·门店评价") }
            }

            override fun onFail(msg: String?) {
                ToastUtils2.showToast(context, msg)
            }
        }).getShopDetail(this, shopId, "")
    }

    override fun setUp() {
        binding.toolbar.setMainTitle("门店评价")
        binding.toolbar.setRightTitle("")
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.item_store_comment_empty)
    }

    private fun bindListeners() {
        binding.toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {}
        })
        binding.refreshLayout.setOnRefreshListener {
            // Setting isLoadMore to false makes onDataLoaded replace the list instead of appending
            // to it.
            isLoadMore = false
            currentPage = 1
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // currentPage is left as is here, because loadData adds one to it.
            isLoadMore = true
            loadData()
        }
    }

    private fun observeData() {
        viewModel.result.observe(this) { result ->
            result.onSuccess {
                onDataLoaded(it)
            }
            // On failure currentPage is not changed, so the next load-more asks for the same page
            // again. The dialog is dismissed here too because onDataLoaded does not run.
            result.exceptionOrNull()?.let {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                ToastUtils2.showErrorToast(context, it.message, false)
                if (isLoadMore) binding.refreshLayout.finishLoadMore() else binding.refreshLayout.finishRefresh()
            }
        }
    }

    private fun onDataLoaded(data: StoreCommentListData) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        if (!isLoadMore) {
            commentList.clear()
        }
        // A null list appends nothing, but the adapter is still refreshed.
        commentList.addAll(data.list ?: arrayListOf())
        adapter.setList(commentList)
        // Example: with currentPage 2, load-more requests page 3. A reply of currPage 3 and
        // totalPages 3 sets currentPage to 3. A reply of currPage 4 and totalPages 3 also sets it
        // to 3, so the next attempt requests page 4 again.
        if (isLoadMore) {
            if (data.list.isNullOrEmpty()) {
                ToastUtils2.showToast(context, "没有更多数据了")
            }
            // Keep the page index from running past the last page
            currentPage = if (data.currPage >= data.totalPages) data.totalPages else data.currPage
            binding.refreshLayout.finishLoadMore()
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun refreshView() {

    }

    override fun loadData() {
        if (isFirstLoad) {
            isFirstLoad = false
            loadingDialog.show()
        }
        // Example: after page 2 has loaded, load-more sends page 3, while refresh sends page 1.
        val page = if (isLoadMore) currentPage + 1 else currentPage
        viewModel.loadComments(this, page, pageSize, areaCode)
    }
}
