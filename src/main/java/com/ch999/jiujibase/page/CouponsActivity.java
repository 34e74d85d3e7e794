/*
 * Builds its screen in code: a code field with a use button above a LinearLayout of coupon rows.
 * On create it asks CouponPresenter for the order's coupons, passing itself as the
 * CouponContract.CouponView whose showCoupons fills the rows and whose showError shows a toast.
 * Both paths, a typed code or a tapped row, end in choose, which sets the result and finishes.
 */
package com.ch999.jiujibase.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.preseter.CouponContract;
import com.ch999.jiujibase.preseter.CouponPresenter;
import com.ch999.lib.view.toast.ToastUtil;

/**
 * Picks the coupon to use on the order in extra "orderId": one of the order's coupons
 * (CouponPresenter.addOrSelectCoupon) or a coupon code typed here goes back to the caller as the
 * result's extra "id" (RESULT_OK).
 */
public class CouponsActivity extends AppCompatActivity implements CouponContract.CouponView {

    /**
     * Filled only by showCoupons, which clears it first, so a repeated answer replaces the rows
     * instead of adding to them.
     */
    private LinearLayout coupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint("请输入优惠码");
        root.addView(code);
        Button use = new Button(this);
        use.setText("使用");
        use.setOnClickListener(v -> {
            // Empty text returns without a result; otherwise the trimmed text is sent, so " AB1 "
            // comes back as AB1.
            if (TextUtils.isEmpty(code.getText())) return;
            choose(code.getText().toString().trim());
        });
        root.addView(use);
        coupons = new LinearLayout(this);
        coupons.setOrientation(LinearLayout.VERTICAL);
        root.addView(coupons);
        setContentView(root);
        new CouponPresenter(this, this).addOrSelectCoupon(getIntent().getStringExtra("orderId"), "", "", false);
    }

    private void choose(String couponCode) {
        // Echoes the incoming orderId extra beside the chosen code; when the intent had none, the
        // result carries null there.
        setResult(RESULT_OK, new Intent().putExtra("orderId", getIntent().getStringExtra("orderId"))
                .putExtra("id", couponCode));
        finish();
    }

    /** The order's coupons, one line each; a usable one is chosen with a tap. */
    @Override
    public void showCoupons(CouponBean data) {
        coupons.removeAllViews();
        if (data == null || data.getList() == null) return;
        for (CouponBean.ListBean coupon : data.getList()) {
            TextView row = new TextView(this);
            row.setPadding(24, 24, 24, 24);
            String kind = coupon.getType() == null ? "" : coupon.getType().getName();
            row.setText("¥" + coupon.getPrice() + "  " + kind + "  " + coupon.getLimitPriceStr()
                    + (coupon.isEnable() ? "" : "（不可用）"));
            // A disabled TextView does not run its click listener on touch, so only usable coupons
            // can be chosen.
            row.setEnabled(coupon.isEnable());
            row.setOnClickListener(v -> choose(coupon.getCode()));
            coupons.addView(row);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }
}
