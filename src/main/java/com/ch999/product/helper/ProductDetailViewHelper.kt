/*
 * Drives the product detail page's floating anchor menu, floating bar and bottom bar with short
 * animations, and hides controls in audit or buy modes. The flags expanded, animating and
 * bottomAnimating persist across calls. While set, they make updateFloatAnchor and
 * animateBottomView return early, which blocks overlapping animations. Each flag is cleared by a
 * postDelayed callback timed to outlast the animation. The audit and buy methods only disable or
 * hide; none of them restores a view when its flag is false.
 */
package com.ch999.product.helper

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.commonUI.DensityUtils
import com.ch999.product.R
import com.ch999.product.databinding.FragmentProductdetailBinding
import com.ch999.product.utils.CheckBoxUtils
import com.ch999.product.view.fragment.ProductDetailFragment

/**
 * 商品详情页UI辅助类，封装与本地View相关的动画/状态管理
 */
class ProductDetailViewHelper {

    /**
     * Once set, updateFloatAnchor ignores mode changes until setExpanded(false) or a later expand
     * finishes away from position 2.
     */
    private var expanded = false
    private var animating = false
    private var bottomAnimating = false

    /** 获取商品详情 tab 名称列表 */
    fun getTabNames(): Array<String> =
        StringUtils.getStringArray(R.array.product_normal_tab)

    fun setExpanded(value: Boolean) {
        expanded = value
    }

    fun updateFloatAnchor(
        mode: Boolean,
        position: Int,
        binding: FragmentProductdetailBinding,
        tab: Int = -1,
    ) {
        // Order maps tab indices 0 to 5 to these ids. Tab 2 selects item_param, for example.
        val ids = arrayListOf(
            R.id.item_product, R.id.item_appraise, R.id.item_param,
            R.id.item_after, R.id.item_deliver, R.id.item_detail
        )
        // The default tab of -1 skips recoloring. Every child of the list must be a TextView, or
        // the cast fails.
        if (tab in ids.indices) {
            val id = ids[tab]
            binding.floatAnchor.list.children.forEach {
                (it as TextView).setTextColor(
                    ColorUtils.getColor(
                        if (id == it.id) R.color.es_red1 else R.color.es_b
                    )
                )
            }
        }
        if (animating) return
        if (expanded) return
        if (!mode) {
            if (binding.floatAnchor.root.visibility == View.VISIBLE) {
                CheckBoxUtils.collapse(binding.floatAnchor.root)
                animating = true
                // Visibility changes only after 400ms, so the collapse animation stays visible.
                // The trigger reappears only while the floating bar is shown.
                binding.floatAnchor.root.postDelayed({
                    binding.floatAnchor.root.visibility = View.GONE
                    if (binding.floatLayout.visibility == View.VISIBLE) {
                        binding.floatAnchorTrigger.visibility = View.VISIBLE
                    }
                    animating = false
                }, 400)
            }
        } else {
            animating = true
            expanded = true
            CheckBoxUtils.expand(binding.floatAnchor.root)
            binding.floatAnchor.root.visibility = View.VISIBLE
            binding.floatAnchor.root.postDelayed({
                binding.floatAnchorTrigger.visibility = View.INVISIBLE
                animating = false
                // At position 2 expanded stays true, so the menu stays open and later calls return
                // early.
                if (position != 2) {
                    expanded = false
                }
            }, 400)
        }
    }

    fun updateBuyButton(
        buyMode: Boolean,
        addProductBt: View,
        buyProductBt: TextView,
        listener: ProductDetailFragment.ProductDetailCallback
    ) {
        // Nothing happens when buyMode is false; the add button is not shown again.
        if (buyMode) {
            buyProductBt.text = "去购买"
            addProductBt.visibility = View.GONE
            listener.onBackPressed2()
        }
    }

    fun updatePriceArea(
        isAudit: Boolean,
        packageInfoBt: View,
        packageArrow: TextView,
        addressBt: View,
        addressArrow: TextView,
        service: TextView,
        productPrice: TextView
    ) {
        // Audit mode removes the arrow drawables and disables the package, address and price
        // views. A false value leaves them unchanged.
        if (isAudit) {
            addressArrow.setCompoundDrawables(null, null, null, null)
            packageArrow.setCompoundDrawables(null, null, null, null)
            packageInfoBt.isEnabled = false
            addressBt.isEnabled = false
            service.visibility = View.GONE
            productPrice.isEnabled = false
        }
    }

    fun hideToolbarMenus(
        isAudit: Boolean,
        toobar1Menu: View,
        toobar2Menu: View,
        cartBt: View
    ) {
        // Disabled and hidden only in audit mode; nothing restores them later.
        if (isAudit) {
            toobar1Menu.isEnabled = false
            toobar1Menu.visibility = View.GONE
            toobar2Menu.visibility = View.GONE
            cartBt.visibility = View.GONE
        }
    }

    fun animateFloatBar(context: Context, mode: Boolean, binding: FragmentProductdetailBinding) {
        // No guard flag here, and visibility is set at once rather than after the 200ms move. With
        // a 48px width and 16dp as 48px, the bar targets translationY 96.
        if (!mode) {
            ViewCompat.animate(binding.floatLayout)
                .translationY((binding.floatLayout.width) + DensityUtils.dp2px(context, 16f).toFloat())
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator(1f))
                .start()
            binding.floatLayout.visibility = View.GONE
            binding.floatAnchorTrigger.visibility = View.GONE
            binding.floatAnchor.root.visibility = View.GONE
        } else {
            ViewCompat.animate(binding.floatLayout)
                .translationY(-DensityUtils.dp2px(context, 16f).toFloat())
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator(1f))
                .start()
            binding.floatLayout.visibility = View.VISIBLE
            binding.floatAnchorTrigger.visibility = View.VISIBLE
        }
    }

    fun animateBottomView(
        context: Context,
        mode: Boolean,
        binding: FragmentProductdetailBinding,
        bottomView: View
    ) {
        // Repeat calls during the 300ms window are ignored, and each direction returns if the bar
        // is already in that state.
        if (bottomAnimating) return
        val bottomBar = binding.bottomLayout.root
        if (!mode) {
            if (bottomBar.visibility == View.INVISIBLE) return
            // The spacer shrinks to 10dp while hidden and grows back to 40dp when shown.
            bottomView.layoutParams.height = SizeUtils.dp2px(10.0f)
            bottomAnimating = true
            ViewCompat.animate(bottomBar)
                .translationY((bottomBar.width) + DensityUtils.dp2px(context, 40f).toFloat())
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator(1f))
                .start()
            // 300ms exceeds the 200ms animation, so visibility and the guard change only after the
            // slide ends.
            bottomBar.postDelayed({
                bottomBar.visibility = View.INVISIBLE
                bottomAnimating = false
            }, 300)
        } else {
            if (bottomBar.visibility == View.VISIBLE) return
            bottomAnimating = true
            ViewCompat.animate(bottomBar)
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator(1f))
                .start()
            bottomBar.visibility = View.VISIBLE
            bottomBar.postDelayed({
                bottomAnimating = false
            }, 300)
            bottomView.layoutParams.height = SizeUtils.dp2px(40.0f)
        }
    }

    fun hideViews(
        mode: Boolean,
        poster: View?,
        appraise: View?,
        productContent: View?
    ) {
        // Only hides; null views are skipped and none are shown again when mode is false.
        if (mode) {
            if (poster != null && poster.visibility == View.VISIBLE) {
                poster.visibility = View.GONE
            }
            if (appraise != null && appraise.visibility == View.VISIBLE) {
                appraise.visibility = View.GONE
            }
            if (productContent != null && productContent.visibility == View.VISIBLE) {
                productContent.visibility = View.GONE
            }
        }
    }
}
