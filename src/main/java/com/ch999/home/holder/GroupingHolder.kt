/*
 * Binds a home-page grouping floor: a titled block whose first floor entry supplies a link for the
 * whole block and a row of up to four product cards. bindData sets visibility, background, top
 * padding and title, then takes the first element of the item's object list as the floor and hands
 * its products to bindProducts. bindProducts either inflates fresh cards or rebinds the cards
 * already in the row, so the row's child count is the state carried from one bind to the next. The
 * binding is created in initViews and read through a non-null getter.
 */
package com.ch999.home.holder

import android.view.LayoutInflater
import android.view.View
import com.ch999.commonUI.DensityUtils
import com.ch999.home.R
import com.ch999.home.databinding.ItemHomestyleGroupingBinding
import com.ch999.home.databinding.ItemRentPushbuyProductBinding
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.GroupingFloorBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.util.DialogUtils
import com.ch999.jiujibase.util.LinkNavigator
import com.scorpio.mylib.utils.ImageLoader
import java.util.ArrayList

class GroupingHolder(view: View?) : BaseHolder<HomeStyleBean>(view) {
    /**
     * Set only by initViews; the getter below asserts that it is non-null.
     */
    private var _binding: ItemHomestyleGroupingBinding? = null
    private val binding: ItemHomestyleGroupingBinding
        get() = _binding!!

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }
        this._binding = ItemHomestyleGroupingBinding.bind(view)
    }

    override fun bindData(item: HomeStyleBean?) {
        // An item that is missing or has no object hides the content and skips every other step.
        if (item?.`object` == null) {
            setContentVisibility(View.GONE)
            return
        } else {
            setContentVisibility(View.VISIBLE)
        }
        setBackground(item.backgroundPicture, item.backgroundColor)

        // Top padding is 10dp when the item asks for an interval and 0 otherwise; setPadding runs
        // only when the value changes, and it keeps the other three sides.
        val padding = if (item.hasInterval) DensityUtils.dp(binding.root.context, 10f) else 0
        if (binding.root.paddingTop != padding) {
            binding.root.setPadding(binding.root.paddingLeft, padding, binding.root.paddingRight, binding.root.paddingBottom)
        }

        binding.tvTitle.text = item.title
        (item.`object` as? ArrayList<*>)?.getOrNull(0)?.let {
            // Only the first element of the object list is read and taken as the floor; an empty
            // list or a non-list object leaves the title set but the products and the click
            // listener untouched.
            val groupingFloor = it as GroupingFloorBean
            binding.root.setOnClickListener { view ->
                openFloorLink(this, groupingFloor, view)
            }
            bindProducts(groupingFloor.product)

        }
    }

    private fun bindProducts(product: List<GroupingFloorBean.ProductBean>?) {
        // With no products the content is hidden even though the title was already set, so an
        // empty floor shows nothing.
        if (product.isNullOrEmpty()) {
            setContentVisibility(View.GONE)
            return
        } else {
            setContentVisibility(View.VISIBLE)
        }

        // Cards are inflated again when the number of products shown (at most four) changes;
        // otherwise the cards already there are rebound.
        if (binding.layoutGrouping.childCount != minOf(product.size, 4)) {
            binding.layoutGrouping.removeAllViews()
            // Example: with six products and three cards present, the row is cleared and four
            // cards are inflated; the products at index 4 and 5 are skipped.
            product.forEachIndexed { index, s ->
                // At most four products are shown
                if (index >= 4) {
                    return@forEachIndexed
                }
                // Inflated without attaching and added explicitly below; this local binding
                // shadows the holder's, which is why the add goes through this.binding.
                val binding = ItemRentPushbuyProductBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.layoutGrouping,
                    false
                )
                ImageLoader.load(s.imagePath, binding.ivProduct, R.mipmap.default_log)
                // Price text is the description prefixed with the yuan sign, passed through
                // DialogUtils.limitText with 10.
                binding.tvPrice.text = DialogUtils.limitText("¥" + s.description, 10)
                binding.tvLabel.visibility = View.GONE
                binding.tvTag.visibility = View.GONE
                binding.root.setOnClickListener {
                    openProductLink(binding, s, it)
                }
                this.binding.layoutGrouping.addView(binding.root)
            }
        } else {
            // Views already inflated: rebind them with the new products
            for (i in 0 until binding.layoutGrouping.childCount) {
                // Here the child count equals min(size, 4), so each child index has a product; for
                // example, five products and four cards rebind cards 0 to 3 with products 0 to 3.
                val child = binding.layoutGrouping.getChildAt(i)
                if (child != null) {
                    // bind rebuilds the binding from the existing card's views rather than
                    // inflating a new card.
                    val productBinding = ItemRentPushbuyProductBinding.bind(child)
                    product.getOrNull(i)?.let {
                        productBinding.tvPrice.text = DialogUtils.limitText("¥" + it.description, 10)
                        productBinding.tvLabel.visibility = View.GONE
                        productBinding.tvTag.visibility = View.GONE
                        productBinding.root.setOnClickListener { view ->
                            openBoundProductLink(productBinding, it, view)
                        }
                        ImageLoader.load(it.imagePath, productBinding.ivProduct, R.mipmap.default_log)
                    }
                }
            }
        }

    }

    companion object {
        private fun openProductLink(binding: ItemRentPushbuyProductBinding, productBean: GroupingFloorBean.ProductBean, it: View?) {
            LinkNavigator.openUrl(binding.root.context, productBean.link)
        }

        private fun openBoundProductLink(binding: ItemRentPushbuyProductBinding, product: GroupingFloorBean.ProductBean, view: View?) {
            LinkNavigator.openUrl(binding.root.context, product.link)
        }

        /**
         * Takes the context from the holder's header view, so the floor click relies on the
         * binding being set.
         */
        private fun openFloorLink(holder: GroupingHolder, groupingFloor: GroupingFloorBean, view: View?) {
            LinkNavigator.openUrl(holder.binding.headerView.context, groupingFloor.link)
        }
    }

}
