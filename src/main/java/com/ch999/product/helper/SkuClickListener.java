/*
 * Listener for one SKU item. It keeps that SKU, the helper, the item's binding, the detail entity
 * and the SKU list, and on click forwards them with the clicked view to the static
 * ProductDetailHelper.dispatchSkuExpand. Each SKU view needs its own instance because the SKU is
 * fixed at construction.
 */
package com.ch999.product.helper;

import android.view.View;

import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.databinding.ItemProductSpecBinding;

import java.util.List;

/**
 * SKU 项点击监听，转发给 ProductDetailHelper 处理
 */
public final class SkuClickListener implements View.OnClickListener {
    public final ProductSpecEntity.SkuBean sku;
    public final ProductDetailHelper helper;
    public final ItemProductSpecBinding specBinding;
    public final DetailNoCacheEntity detail;
    public final List skuList;

    public SkuClickListener(ProductSpecEntity.SkuBean sku, ProductDetailHelper helper,
                            ItemProductSpecBinding specBinding, DetailNoCacheEntity detail, List skuList) {
        this.sku = sku;
        this.helper = helper;
        this.specBinding = specBinding;
        this.detail = detail;
        this.skuList = skuList;
    }

    @Override
    public final void onClick(View v) {
        // The stored helper goes in as an ordinary argument because the call is static.
        ProductDetailHelper.dispatchSkuExpand(
                sku,
                helper,
                specBinding,
                detail,
                skuList,
                v);
    }
}
