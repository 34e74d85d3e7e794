/*
 * Collapses parts of the product detail page and hides toolbar buttons while the agreement is not
 * accepted, and restores them once it is. Every branch reads the same flag from
 * AgreementUtils.isAgreed through isFlagEnabled, so the methods decide hide or show independently
 * and without parameters for it. bindProductTemp and applyTopMargin share productTempApplied and
 * savedTopMargins: the hiding pass records each view's top margin, and the showing pass writes
 * those values back. Dialog acceptance is reported only through onAgreed, which the owner sets so
 * it can re-run these methods.
 */
package com.ch999.product.helper

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.jiujibase.databinding.ToolbarProductDetailBinding
import com.ch999.jiujibase.util.AgreementUtils
import com.ch999.product.databinding.FragmentProductDetailProductTempBinding
import com.ch999.product.databinding.ToolbarProductDetailNewBinding

/**
 * 商品详情页布局辅助类：封装布局更新、顶部间距管理、工具栏切换等逻辑
 */
class ProductDetailLayoutHelper {

    /**
     * True between a collapse pass and the matching restore pass, so each runs once per flag
     * change, not on every bind.
     */
    private var productTempApplied = false
    /**
     * Original top margins keyed by view, filled only for views whose params are
     * LinearLayout.LayoutParams.
     */
    private val savedTopMargins = mutableMapOf<View, Int>()

    /** Runs once the agreement dialog's 同意 is tapped, so the page refreshes at once. */
    var onAgreed: (() -> Unit)? = null

    companion object {
        /**
         * Single source for every agreement check here, including the nested FeatureSwitch.
         */
        fun isFlagEnabled(): Boolean {
            return AgreementUtils.isAgreed()
        }

        /** Lists of the page take new data only once the agreement is accepted. */
        fun canUpdateList(): Boolean = isFlagEnabled()
    }

    /** Personalised guess-you-like is asked for only once the agreement is accepted. */
    object FeatureSwitch {
        fun isGuessYouLike(): Boolean = isFlagEnabled()
    }

    /**
     * 根据是否同意协议切换工具栏按钮的显示
     */
    fun updateToolbars(toobar1: ViewGroup, toobar2: ViewGroup) {
        // Each container must hold the toolbar layout as child 0. INVISIBLE keeps the buttons'
        // space, so the toolbar layout does not shift.
        if (!isFlagEnabled()) {
            val toobar = ToolbarProductDetailBinding.bind(toobar1.getChildAt(0))
            if (toobar.rightButton.visibility == View.VISIBLE) {
                toobar.rightButton.visibility = View.INVISIBLE
                toobar.rightIcon.visibility = View.INVISIBLE
            }

            val toobarNew = ToolbarProductDetailNewBinding.bind(toobar2.getChildAt(0))
            if (toobarNew.rightButton.visibility == View.VISIBLE) {
                toobarNew.rightButton.visibility = View.INVISIBLE
                toobarNew.rightIcon.visibility = View.INVISIBLE
            }
        } else {
            // Both toolbars' buttons are restored here.
            val toobar = ToolbarProductDetailBinding.bind(toobar1.getChildAt(0))
            if (toobar.rightButton.visibility != View.VISIBLE) {
                toobar.rightButton.visibility = View.VISIBLE
                toobar.rightIcon.visibility = View.VISIBLE
            }

            val toobarNew = ToolbarProductDetailNewBinding.bind(toobar2.getChildAt(0))
            if (toobarNew.rightButton.visibility != View.VISIBLE) {
                toobarNew.rightButton.visibility = View.VISIBLE
                toobarNew.rightIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 根据协议是否同意执行回调，否则显示协议对话框
     */
    fun runIfAgreed(onAgreeCall: () -> Unit) {
        // When not agreed, onAgreeCall is dropped rather than queued; after acceptance only
        // onAgreed runs.
        if (isFlagEnabled()) {
            onAgreeCall()
        } else {
            showAgreementDialog()
        }
    }

    /**
     * 根据协议状态收起或恢复 productTemp 中的视图
     */
    fun bindProductTemp(
        productTemp: View,
        onShowNormalListener: () -> Unit
    ) {
        if (!isFlagEnabled()) {
            if (!productTempApplied) {
                val binding = FragmentProductDetailProductTempBinding.bind(productTemp)

                // 未同意协议时收起以下视图
                val allViews = listOf(
                    binding.llUsedProduct.root,
                    binding.offersLayout,
                    binding.llChosen.root,
                    binding.addressInfoLayout.root,
                    binding.extraInfoLayout.root,
                    binding.llProductCombo.root,
                    binding.productBrandZone.root,
                    binding.llRecommendFittings.root,
                    binding.firstStubAdvertisement.root,
                    binding.modulePriceAndTag.tvProductCouponHint
                )

                // In the hidden branch applyTopMargin saves each current top margin before zeroing
                // it. For example, a top margin of 12px is stored as 12, then set to 0 with height
                // 0.
                allViews.forEach {
                    applyTopMargin(it, 0)
                }

                val p1 = binding.llUsedProduct.root.layoutParams
                val p2 = if (p1 is LinearLayout.LayoutParams) p1 else null

                applyTopMargin(binding.productInfo.root, 0)

                productTemp.requestLayout()
                productTempApplied = true

                // 点击时弹出协议对话框
                binding.agreementEntry.root.setOnClickListener { showAgreementDialog() }
                binding.agreementHint.root.setOnClickListener { showAgreementDialog() }
            }
        } else {
            if (productTempApplied) {
                // Runs applyTopMargin in its shown branch, so each stored view gets WRAP_CONTENT
                // height and its saved margin back, e.g. 12px again.
                savedTopMargins.forEach { (view, margin) ->
                    applyTopMargin(view, margin)
                }
                onShowNormalListener()
                productTemp.requestLayout()
                productTempApplied = false
            }
        }
    }

    // 显示协议对话框
    fun showAgreementDialog() {
        // Shown over whatever activity is on top, not necessarily the one owning these views.
        AgreementUtils.showAgreementDialog(ActivityUtils.getTopActivity()) { onAgreed?.invoke() }
    }


    // region private helpers

    private fun applyTopMargin(view: View, margin: Int) {
        // Height is changed for any params type, but the margin is saved and changed only for
        // LinearLayout params.
        if (isFlagEnabled()) {
            // 显示
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val lp = view.layoutParams as? LinearLayout.LayoutParams
            lp?.setMargins(lp.leftMargin, margin, lp.rightMargin, lp.bottomMargin)
        } else {
            // 隐藏
            view.layoutParams.height = 0
            val lp = view.layoutParams as? LinearLayout.LayoutParams
            if (lp != null) {
                // 保存原始 margin
                savedTopMargins[view] = lp.topMargin
                lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin)
            }
        }
    }

    // endregion
}
