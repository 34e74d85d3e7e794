/*
 * Slides a coupon banner down into view, hides it again after a delay, and on a button tap hides
 * it and hands the coupon's ruleCode to the callback. show fills in the texts, wires the button
 * and starts the drop-in animation. The end of that animation schedules hideFromHandler, which
 * slides the banner back up and sets it to GONE. Both animations move by the root's
 * measuredHeight, so the root must already be measured. If it is not, the height is 0 and the
 * banner appears and disappears with no slide.
 */
package com.ch999.product.helper

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.ch999.commonUI.DensityUtils
import com.ch999.product.data.ProductRecommendCoupon
import com.ch999.product.databinding.PopupProductCouponBinding

/**
 * @desc 优惠券弹窗
 */
class CouponPopup(
    private val binding: PopupProductCouponBinding,
    val callback: (String) -> Unit
){
    fun show(data: ProductRecommendCoupon) {
        // Starts one full height above the resting place. For example, a measuredHeight of 200 px
        // slides from -200 to 0.
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            (-binding.root.measuredHeight).toFloat(),
            0f
        ).apply {
            duration = 400
            fillAfter = false
            // Waits 600 ms before moving, so the banner is fully in place about 1000 ms after show
            // is called.
            startOffset = 600
        }
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // 展示 5 秒后自动收起
                binding.root.postDelayed({ hideFromHandler() }, 5000)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.couponTitleText.text = data.title
        binding.couponSubTitleText.text = data.content
        binding.actionButton.setOnClickListener {
            hideFromHandler()
            callback.invoke(data.ruleCode)
        }
        // This -14dp shift is set on the view property, so it stays on the view during and after
        // both animations.
        binding.root.translationY = DensityUtils.dip2px(binding.root.context, -14f).toFloat()
        binding.root.startAnimation(translateAnimation)
    }

    private fun hideFromHandler() {
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            0f,
            (-binding.root.measuredHeight).toFloat()
        ).apply {
            duration = 400
            // With fillAfter false, the view jumps back to its resting place when the animation
            // ends, so GONE is set at that moment to keep it hidden.
            fillAfter = false
        }
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.root.startAnimation(translateAnimation)
    }
}
