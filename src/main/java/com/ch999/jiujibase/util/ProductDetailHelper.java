/*
 * Puts the caller's product fields into a Bundle and routes to the "productDetail" page with that
 * Bundle as its parameters.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Bundle;

import com.scorpio.mylib.Routers;

/** Opens a product's detail page, handing on what the caller already shows of it. */
public class ProductDetailHelper {

    public static void startProductDetail(Context context, String ppid, String image, String name,
                                          String price, String sid, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        bundle.putString("product_image", image);
        bundle.putString("product_name", name);
        bundle.putString("product_price", price);
        bundle.putString("sid", sid);
        bundle.putString("from", from);
        // Each value is put even when null, so a missing field still reaches the page under its
        // key.
        new Routers.Router.RouterBuilder().url("productDetail").params(bundle).context(context).go();
    }
}
