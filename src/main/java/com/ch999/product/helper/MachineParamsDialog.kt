/*
 * A dialog with rounded top corners that lists a product's parameters as key/value rows. It offers
 * two actions: open a web page with the full parameters, or close and ask the host to scroll. init
 * builds the layout and wires the buttons once. showParameters rebuilds the rows on each call and
 * then shows the dialog. productId is a var and is only read when the open button is tapped, so it
 * can be changed between calls.
 */
package com.ch999.product.helper

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.commonUI.BaseDialog
import com.ch999.jiujibase.config.RoutePaths
import com.ch999.jiujibase.util.LinkNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.jiujibase.view.DrawableTextView
import com.ch999.jiujibase.view.RoundDrawable
import com.ch999.product.common.ApiUrls
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.databinding.DialogMachineParametersBinding
import com.ch999.product.databinding.ItemPartParameterInfoBinding
import com.ch999.product.view.fragment.ProductDetailFragment
import com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper as DialogUtils

/**
 * @desc 整机参数
 */
class MachineParamsDialog(
    val context: Context,
    var productId: String?,
    private val listener: ProductDetailFragment.ProductDetailCallback?,
): BaseDialog(context) {

    /**
     * Inflated on first access, which happens inside init.
     */
    private val binding by lazy {
        DialogMachineParametersBinding.inflate(LayoutInflater.from(context))
    }

    init {
        // 白色背景，仅顶部两角为圆角
        binding.root.background = RoundDrawable().apply {
            setColor(Color.WHITE)
            val radius = SizeUtils.dp2px(15f)
            setCornerRadii(radius, radius, 0, 0)
        }
        // Full screen width, with height equal to the screen height minus 244dp. For example, a
        // 2000 px screen at density 3 gives 2000 - 732 = 1268 px.
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ScreenUtils.getScreenHeight() - SizeUtils.dp2px(244f))
        setCustomView(binding.root)
        // Colour 0 is fully transparent, so only the rounded RoundDrawable shows behind the
        // content.
        setBackgroundColor(0)
        create()
        binding.drawableText.setOnDrawableClickListener(object : DrawableTextView.OnDrawableClickListener{
            override fun onRightDrawableClick() {
                DialogUtils.dismiss(getDialog())
            }
        })
        binding.openButton.setClickListener {
            openDetailPage()
        }
        binding.bookButton.setClickListener {
            DialogUtils.dismiss(getDialog())
            // Closes the dialog first, then asks the listener to scroll to section 2 and jump to
            // the recommendations.
            listener?.onScrollChanged(2, classifyScroll = false, jumpToRecommend = true)
        }
    }

    /**
     * 打开整机参数详情页面
     */
    private fun openDetailPage() {
        val url = ApiUrls.PRODUCT_PARAMS_URL + productId
        val bundle = Bundle()
        bundle.putString(RoutePaths.KEY_TITLE, "")
        bundle.putString(
            "webview_key",
            RoutePaths.WEBVIEW_PARAMS_KEY
        )
        LinkNavigator.openUrlWithParams(context, url, bundle)
        DialogUtils.dismiss(getDialog())
    }

    /**
     * 显示整机参数
     */
    fun showParameters(parameterList: List<DetailStaticEntity.ParamsBean>) {
        // Clears the earlier rows so that calling this again replaces the list instead of adding
        // to it.
        binding.parametersContainer.removeAllViews()
        parameterList.forEach {
            // The row is not attached to the parent here; it is added once by addView below, and
            // the container is still used for its layout params.
            val itemBinding = ItemPartParameterInfoBinding.inflate(
                LayoutInflater.from(context),
                binding.parametersContainer,
                false
            )
            itemBinding.keyText.text = it.key
            itemBinding.valueText.text = it.value
            binding.parametersContainer.addView(itemBinding.root)
        }
        // The dialog is shown even when the list is empty; in that case it has no rows.
        DialogUtils.show(getDialog())
    }
}
