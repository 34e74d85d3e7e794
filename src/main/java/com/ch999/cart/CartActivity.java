package com.ch999.cart;

import android.os.Bundle;

import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import app.annotation.ParamTransfer;

/**
 * The cart on a screen of its own (the product page's cart button, a rebuy); the main screen
 * shows the same {@link CartFragment} as a tab.
 */
@ParamTransfer(value = {RoutePaths.CART}, stringParams = {"id", "type"})
public class CartActivity extends JiujiBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cart_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new CartFragment()).commit();
        }
    }
}
