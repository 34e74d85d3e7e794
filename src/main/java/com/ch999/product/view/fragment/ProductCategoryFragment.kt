package com.ch999.product.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.product.contract.CategoryContract
import com.ch999.product.data.ProductCategoryEntity
import com.ch999.product.databinding.FragmentProductCategoryBinding
import com.ch999.product.model.ProductCategoryModel
import com.ch999.product.presenter.ProductCategoryListPresenter
import java.util.ArrayList

/**
 * The category tab: the top-level categories and the child category, each as a list of names.
 */
class ProductCategoryFragment : Fragment(), CategoryContract.CategoryView {
    private var binding: FragmentProductCategoryBinding? = null
    private var presenter: CategoryContract.CategoryPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentProductCategoryBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProductCategoryListPresenter(this, ProductCategoryModel())
        presenter?.loadChildCategories(requireContext())
        presenter?.loadCategories(requireContext())
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setPresenter(presenter: CategoryContract.CategoryPresenter) {
        this.presenter = presenter
    }

    private fun fill(layout: LinearLayout?, names: List<String?>) {
        layout ?: return
        layout.removeAllViews()
        names.forEach { name -> layout.addView(TextView(layout.context).apply { text = name; setPadding(24, 16, 24, 16) }) }
    }

    override fun showChildCategory(childCategory: ProductCategoryEntity.ProductChildEntity?) {
        fill(binding?.childCategoryLayout, childCategory?.list.orEmpty().map { it.name })
    }

    override fun showCategories(categories: ArrayList<ProductCategoryEntity>?) {
        fill(binding?.categoryLayout, categories.orEmpty().map { it.name })
    }

    override fun showLoading() {
        binding?.loading?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loading?.visibility = View.GONE
    }
}
