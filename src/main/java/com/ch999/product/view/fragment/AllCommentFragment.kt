/*
 * Lists comments as plain text rows under a row of type tabs and an optional ad entry.
 * onCreateView builds one tab per string in product_comment_tabs, creates
 * ProductDetailCommentPresenter and loads the first page. load does nothing until setPresenter has
 * stored a presenter. A refresh resets page to 1, reloads the count shown on the first tab and
 * asks for comments of commentType. showComments then adds rows plus a trailing "more" or empty
 * row. Changing the product or the type reloads from page 1.
 */
package com.ch999.product.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.product.contract.ProductDetailContract.CommentContract
import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.data.AdBean
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.product.R
import com.ch999.product.data.ProductDetailCommentDataEntity
import com.ch999.product.model.ProductCommentModel
import com.ch999.product.presenter.ProductDetailCommentPresenter
import com.scorpio.mylib.utils.ImageLoader
import com.scorpio.baselib.http.callback.DefaultResultParser
import okhttp3.Call

/**
 * The product page's comments tab: the comments of one type (1 all, 2 good, 3 middle, 4 bad) page
 * by page, through ProductDetailCommentPresenter, under the ad position's entry.
 */
class AllCommentFragment(private val callback: CommentCallback? = null) : Fragment(), CommentContract.CommentView {

    interface CommentCallback {
        /** Back to the product tab. */
        fun onBackToFirst()
    }

    /**
     * Stays null until setPresenter runs, and until then every load returns early.
     */
    private var presenter: CommentContract.CommentPresenter? = null
    private var productId: String? = null
    /**
     * A 1-based type, sent to the presenter as a string; tab index i stands for type i + 1.
     */
    private var commentType = 1
    private var page = 1
    private var tabs: LinearLayout? = null
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_all_comment, container, false)
        tabs = root.findViewById(R.id.comment_tabs)
        list = root.findViewById(R.id.comment_list)
        resources.getStringArray(R.array.product_comment_tabs).forEachIndexed { index, name ->
            tabs!!.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                // Zero width with weight 1 gives every tab an equal share of the row.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                setOnClickListener {
                    // The type is set before the highlight; tapping the tab already selected does
                    // not reload, because setCommentType returns on the same type.
                    setCommentType(index + 1)
                    selectTab(index)
                }
            })
        }
        ProductDetailCommentPresenter(requireContext(), this, ProductCommentModel(requireContext()))
        // Highlights the tab of the current type, which is the first tab on a fresh fragment.
        selectTab(commentType - 1)
        load(true)
        showAd(root)
        return root
    }

    override fun setPresenter(presenter: CommentContract.CommentPresenter) {
        this.presenter = presenter
    }

    fun setProductId(productId: String) {
        this.productId = productId
        load(true)
    }

    fun setCommentType(type: Int) {
        // The same type does not reload.
        if (commentType == type) return
        commentType = type
        load(true)
    }

    fun selectTab(position: Int) {
        // Before onCreateView the tabs row does not exist yet, so nothing is coloured.
        val row = tabs ?: return
        for (i in 0 until row.childCount) {
            (row.getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(requireContext(), if (i == position) R.color.es_red1 else R.color.font_dark)
            )
        }
    }

    private fun load(refresh: Boolean) {
        val current = presenter ?: return
        // For example, after pages 1 and 2, load(false) asks for page 3; load(true) always starts
        // again at 1.
        page = if (refresh) 1 else page + 1
        // Only refreshes reload the count, which replaces the first tab's label.
        if (refresh) current.loadCommentCount(productId, object : ResultCallback<String>(requireContext(), DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                (tabs?.getChildAt(0) as? TextView)?.text = getString(R.string.product_comment_all_count, response)
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {}
        })
        current.loadComments(productId, commentType.toString(), 0, refresh, page, "")
    }

    private fun showAd(root: View) {
        presenter?.loadAds(object : ResultCallback<List<AdBean>>(requireContext(), DefaultResultParser()) {
            override fun onSucc(response: Any, code: String?, msg: String?, requestId: Int) {
                @Suppress("UNCHECKED_CAST")
                val ad = (response as? List<AdBean>)?.firstOrNull() ?: return
                ImageLoader.load(ad.imagePath, root.findViewById<ImageView>(R.id.comment_ad_image), R.mipmap.default_log)
                root.findViewById<TextView>(R.id.comment_ad_title).text = ad.title
                root.findViewById<View>(R.id.comment_ad).apply {
                    visibility = View.VISIBLE
                    setOnClickListener { LinkNavigator.openUrl(context, ad.link) }
                }
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {}
        })
    }

    override fun onFail(message: String) {
        showLine(message)
    }

    override fun showComments(entity: ProductDetailCommentDataEntity, isRefresh: Boolean) {
        val rows = list ?: return
        if (isRefresh) rows.removeAllViews()
        entity.list?.forEach { showLine("${it.userName}  ${"★".repeat(it.score)}\n${it.content}") }
        // Counted after adding, so the empty row appears only when nothing has been listed across
        // all loaded pages. Tapping it returns to the product tab.
        if (rows.childCount == 0) {
            showLine(getString(R.string.product_comment_empty)).setOnClickListener { callback?.onBackToFirst() }
        } else if (entity.currentPage < entity.totalPage) {
            showLine(getString(R.string.product_comment_more)).setOnClickListener {
                // Removed before loading, so the next answer can add a new one after its rows.
                rows.removeView(it)
                load(false)
            }
        }
    }

    /**
     * Builds a padded row, appends it to the list if the list exists, and returns it so that
     * callers can add a click action.
     */
    private fun showLine(text: String): TextView {
        val padding = DensityUtils.dp2px(requireContext(), 12f)
        return TextView(context).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.font_dark))
            list?.addView(this)
        }
    }
}
