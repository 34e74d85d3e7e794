package com.ch999.product.helper

import android.view.View
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.ItemProductSpecBinding

/** What the chosen-spec sheet's row listeners hand their taps to. */
abstract class ProductDetailHelper {

    abstract fun onSkuExpand(
        sku: ProductSpecEntity.SkuBean,
        specBinding: ItemProductSpecBinding,
        detail: DetailNoCacheEntity,
        skuList: List<*>,
        view: View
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
    }
}
