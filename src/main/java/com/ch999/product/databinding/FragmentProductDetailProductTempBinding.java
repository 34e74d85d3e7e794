/*
 * Wraps an already-inflated fragment_product_detail_product_temp root and splits it into
 * per-section holders. Each section is a LinearLayout wrapped in Part, or in a subclass that also
 * looks up that section's own image and text views. Lookups inside a holder search only that
 * section's subtree. There is no inflate: the caller supplies the root to bind, as
 * FragmentProductdetailBinding does.
 */
package com.ch999.product.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/**
 * View binding for the fragment_product_detail_product_temp layout (the product page's head:
 * picture, price, name, offers, chosen spec, stock and the parts hidden until the agreement is
 * accepted). Each part is bound as its own small binding with its root.
 */
public final class FragmentProductDetailProductTempBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ProductInfo productInfo;
    @NonNull public final ModulePriceAndTag modulePriceAndTag;
    @NonNull public final TextView offersLayout;
    @NonNull public final Chosen llChosen;
    @NonNull public final AddressInfo addressInfoLayout;
    @NonNull public final ExtraInfo extraInfoLayout;
    @NonNull public final Part llUsedProduct;
    @NonNull public final Part llProductCombo;
    @NonNull public final Part productBrandZone;
    @NonNull public final Part llRecommendFittings;
    @NonNull public final Part firstStubAdvertisement;
    @NonNull public final Part agreementEntry;
    @NonNull public final Part agreementHint;

    private FragmentProductDetailProductTempBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById's generic result is inferred from each holder constructor as LinearLayout,
        // so every section id must be a LinearLayout or a ClassCastException occurs here. If a
        // section id is missing, a subclass that looks up children throws NullPointerException,
        // while a plain Part just stores null.
        productInfo = new ProductInfo(rootView.findViewById(R.id.product_info));
        modulePriceAndTag = new ModulePriceAndTag(rootView.findViewById(R.id.module_price_and_tag));
        // offersLayout is bound directly as a TextView, not wrapped in a holder, so it has no root
        // field of its own.
        offersLayout = rootView.findViewById(R.id.offers_layout);
        llChosen = new Chosen(rootView.findViewById(R.id.ll_chosen));
        addressInfoLayout = new AddressInfo(rootView.findViewById(R.id.address_info_layout));
        extraInfoLayout = new ExtraInfo(rootView.findViewById(R.id.extra_info_layout));
        llUsedProduct = new Part(rootView.findViewById(R.id.ll_used_product));
        llProductCombo = new Part(rootView.findViewById(R.id.ll_product_combo));
        productBrandZone = new Part(rootView.findViewById(R.id.product_brand_zone));
        llRecommendFittings = new Part(rootView.findViewById(R.id.ll_recommend_fittings));
        firstStubAdvertisement = new Part(rootView.findViewById(R.id.first_stub_advertisement));
        agreementEntry = new Part(rootView.findViewById(R.id.agreement_entry));
        agreementHint = new Part(rootView.findViewById(R.id.agreement_hint));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailProductTempBinding bind(@NonNull View rootView) {
        // The cast needs the root to be a LinearLayout; all section lookups happen once, in the
        // constructor.
        return new FragmentProductDetailProductTempBinding((LinearLayout) rootView);
    }

    /** A part of the page with no views of its own bound. */
    public static class Part {
        /**
         * The section's container; subclasses add fields for views found beneath it.
         */
        @NonNull public final LinearLayout root;

        /**
         * Package-private, so only classes in this package can create holders.
         */
        Part(@NonNull LinearLayout root) {
            this.root = root;
        }
    }

    public static final class ProductInfo extends Part {
        @NonNull public final ImageView ivProductImage;
        @NonNull public final TextView tvProductPrice;
        @NonNull public final TextView tvProductName;
        @NonNull public final TextView tvSellingPoint;
        @NonNull public final TextView tvLive;

        ProductInfo(@NonNull LinearLayout root) {
            super(root);
            // Searched from this section's root, not the page root, so the same id in another
            // section is never matched.
            ivProductImage = root.findViewById(R.id.iv_product_image);
            tvProductPrice = root.findViewById(R.id.tv_product_price);
            tvProductName = root.findViewById(R.id.tv_product_name);
            tvSellingPoint = root.findViewById(R.id.tv_selling_point);
            tvLive = root.findViewById(R.id.tv_live);
        }
    }

    public static final class ModulePriceAndTag extends Part {
        @NonNull public final TextView tvProductCouponHint;
        @NonNull public final TextView tvPriceTrend;

        ModulePriceAndTag(@NonNull LinearLayout root) {
            super(root);
            tvProductCouponHint = root.findViewById(R.id.tv_product_coupon_hint);
            tvPriceTrend = root.findViewById(R.id.tv_price_trend);
        }
    }

    public static final class Chosen extends Part {
        @NonNull public final TextView tvChosen;
        @NonNull public final TextView tvSkuList;

        Chosen(@NonNull LinearLayout root) {
            super(root);
            tvChosen = root.findViewById(R.id.tv_chosen);
            tvSkuList = root.findViewById(R.id.tv_sku_list);
        }
    }

    public static final class ExtraInfo extends Part {
        @NonNull public final TextView tvRepairPoints;
        @NonNull public final TextView tvInstallment;
        @NonNull public final TextView tvSalesService;

        ExtraInfo(@NonNull LinearLayout root) {
            super(root);
            // Assigned in a different order from the declarations. Each final field is still set
            // exactly once, so the order has no effect.
            tvInstallment = root.findViewById(R.id.tv_installment);
            tvSalesService = root.findViewById(R.id.tv_sales_service);
            tvRepairPoints = root.findViewById(R.id.tv_repair_points);
        }
    }

    public static final class AddressInfo extends Part {
        @NonNull public final TextView tvAddress;
        /**
         * Typed RoundButton, so the tv_stock view in the layout must be that class or the
         * assignment throws ClassCastException.
         */
        @NonNull public final RoundButton tvStock;
        @NonNull public final TextView tvStore;

        AddressInfo(@NonNull LinearLayout root) {
            super(root);
            tvAddress = root.findViewById(R.id.tv_address);
            tvStock = root.findViewById(R.id.tv_stock);
            tvStore = root.findViewById(R.id.tv_store);
        }
    }
}
