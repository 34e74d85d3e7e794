package com.ch999.product.helper

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.jiujibase.view.RoundButton
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.ItemProductDetailSpecLayoutBinding
import com.ch999.product.databinding.ItemProductSpecBinding
import com.ch999.product.databinding.RadiobuttonProductSpecBinding

/** What the chosen-spec sheet's row listeners hand their taps to. */
abstract class ProductDetailHelper {

    abstract fun onSkuExpand(
        sku: ProductSpecEntity.SkuBean,
        specBinding: ItemProductSpecBinding,
        detail: DetailNoCacheEntity,
        skuList: List<*>,
        view: View
    )

    abstract fun onDistributionSelected(
        bean: DetailNoCacheEntity.DistributionBean,
        list: List<*>,
        views: Array<View>,
        textViews: Array<TextView>,
        descView: TextView,
        storeView: View,
        detail: DetailNoCacheEntity
    )

    abstract fun onPackageRadio(
        specBinding: ItemProductDetailSpecLayoutBinding,
        radioBinding: RadiobuttonProductSpecBinding,
        specContainer: LinearLayout,
        titleView: TextView,
        subtitleView: TextView,
        actionButton: RoundButton,
        optionContainer: LinearLayout
    )

    companion object {
        @JvmStatic
        fun dispatchSkuExpand(
            sku: ProductSpecEntity.SkuBean,
            helper: ProductDetailHelper,
            specBinding: ItemProductSpecBinding,
            detail: DetailNoCacheEntity,
            skuList: List<*>,
            view: View
        ) = helper.onSkuExpand(sku, specBinding, detail, skuList, view)

        @JvmStatic
        fun dispatchDistributionSelected(
            bean: DetailNoCacheEntity.DistributionBean,
            list: List<*>,
            views: Array<View>,
            textViews: Array<TextView>,
            descView: TextView,
            storeView: View,
            helper: ProductDetailHelper,
            detail: DetailNoCacheEntity,
            clicked: View
        ) = helper.onDistributionSelected(bean, list, views, textViews, descView, storeView, detail)

        @JvmStatic
        fun dispatchPackageRadio(
            helper: ProductDetailHelper,
            specBinding: ItemProductDetailSpecLayoutBinding,
            radioBinding: RadiobuttonProductSpecBinding,
            specContainer: LinearLayout,
            titleView: TextView,
            subtitleView: TextView,
            actionButton: RoundButton,
            optionContainer: LinearLayout,
            clicked: View
        ) = helper.onPackageRadio(specBinding, radioBinding, specContainer, titleView, subtitleView, actionButton, optionContainer)
    }
}
