/*
 * Shows the category tab as plain lists of text rows: top-level categories, the child category's
 * entries, the chosen category's hot sellers and a special-sale block. The contract presenter
 * loads both category lists and answers through showCategories and showChildCategory, while
 * ProductHotSalePresenter feeds the hot-sale and special-sale lists through callbacks. Every list
 * is rebuilt by fill, which clears its layout before adding rows. Tapping a category row requests
 * that category's hot sellers; the first category's are requested as soon as the categories
 * arrive.
 */
package com.ch999.product.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.product.contract.CategoryContract
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.product.R
import com.ch999.product.data.ProductCategoryEntity
import com.ch999.product.data.ProductCategoryHotSaleEntity
import com.ch999.product.data.SpecialSale
import com.ch999.product.databinding.FragmentProductCategoryBinding
import com.ch999.product.model.ProductCategoryModel
import com.ch999.product.presenter.ProductCategoryListPresenter
import com.ch999.product.presenter.ProductHotSalePresenter
import okhttp3.Call
import java.util.ArrayList

/**
 * The category tab: the top-level categories and the child category, each as a list of names;
 * beside them the chosen category's hot sellers (the first one's at first) and the special sale.
 */
class ProductCategoryFragment : Fragment(), CategoryContract.CategoryView {
    /**
     * Holds a value only between onCreateView and onDestroyView; every use goes through a null
     * check, so answers that arrive after the view is gone change nothing.
     */
    private var binding: FragmentProductCategoryBinding? = null
    private var presenter: CategoryContract.CategoryPresenter? = null
    private val hotSalePresenter = ProductHotSalePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentProductCategoryBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter field starts null, so the two loads below run only if setPresenter has
        // been called by this point.
        ProductCategoryListPresenter(this, ProductCategoryModel())
        presenter?.loadChildCategories(requireContext())
        presenter?.loadCategories(requireContext())
        hotSalePresenter.loadSpecialSale(requireContext(), object : ResultCallback<SpecialSale>(requireContext()) {
            override fun onSucc(response: Any, extraData: String?, extraMsg: String?, code: Int) {
                val sale = response as SpecialSale
                // Row 0 is the sale's title, and only it opens the sale link; each item row reads
                // "name ¥price", and a null item list leaves the title alone.
                fill(view.findViewById(R.id.special_sale_layout), listOf(sale.title) + sale.list.orEmpty().map { "${it.name} ¥${it.price}" }) {
                    if (it == 0) LinkNavigator.openUrl(context, sale.link)
                }
            }

            override fun onError(call: Call?, e: Exception, code: Int) {
                // On failure the block shows a single row holding the exception's message.
                fill(view.findViewById(R.id.special_sale_layout), listOf(e.message))
            }
        })
    }

    private fun loadHotSale(category: ProductCategoryEntity) {
        // Each answer replaces the whole hot-sale list, so when several categories are tapped
        // quickly, the answer that arrives last is the one shown.
        hotSalePresenter.loadHotSaleCategories(requireContext(), category.id, category.name, object : ResultCallback<List<ProductCategoryHotSaleEntity>>(requireContext()) {
            override fun onSucc(response: Any, extraData: String?, extraMsg: String?, code: Int) {
                // After the view is gone, view is null and fill returns without changes; items
                // that are not ProductCategoryHotSaleEntity are dropped.
                fill(view?.findViewById(R.id.hot_sale_layout), (response as List<*>).filterIsInstance<ProductCategoryHotSaleEntity>().map { "${it.name} ¥${it.price}" })
            }

            override fun onError(call: Call?, e: Exception, code: Int) {
                fill(view?.findViewById(R.id.hot_sale_layout), listOf(e.message))
            }
        })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setPresenter(presenter: CategoryContract.CategoryPresenter) {
        this.presenter = presenter
    }

    private fun fill(layout: LinearLayout?, names: List<String?>, onClick: ((Int) -> Unit)? = null) {
        // A missing layout turns the call into a no-op.
        layout ?: return
        layout.removeAllViews()
        names.forEachIndexed { index, name ->
            layout.addView(TextView(layout.context).apply {
                text = name
                // These padding values are pixels, not dp.
                setPadding(24, 16, 24, 16)
                // The row's position is passed to the action, so the first row passes 0.
                onClick?.let { action -> setOnClickListener { action(index) } }
            })
        }
    }

    override fun showChildCategory(childCategory: ProductCategoryEntity.ProductChildEntity?) {
        // A null child category or a null list clears the layout.
        fill(binding?.childCategoryLayout, childCategory?.list.orEmpty().map { it.name })
    }

    override fun showCategories(categories: ArrayList<ProductCategoryEntity>?) {
        binding ?: return // an answer that comes after the tab's view went
        val list = categories.orEmpty()
        // A row's index is the same as its category's position, so tapping the third row loads the
        // hot sellers of list[2].
        fill(binding?.categoryLayout, list.map { it.name }) { loadHotSale(list[it]) }
        // With no categories the list is cleared and no hot-sale request is made.
        list.firstOrNull()?.let { loadHotSale(it) }
    }

    override fun showLoading() {
        binding?.loading?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loading?.visibility = View.GONE
    }
}
