/*
 * Shows the repayment details of one bill, found by the order id passed in the intent. The
 * presenter is set through setPresenter while its constructor runs and is then asked once for the
 * detail. The result becomes five lines on the page, and the amount is prefixed by the priceicon
 * string resource.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.contract.PaymentDetailContract;
import app.finance.request.PaymentDetailApi;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.finance.presenter.PaymentDetailPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * Repayment detail of one unpaid bill (string extra "order_id"); a row of the all-bills list opens it.
 */
public class PaymentDetailActivity extends JiujiBaseActivity implements PaymentDetailContract.PaymentDetailView {
    private FinancePage page;
    private PaymentDetailContract.PaymentDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "还款明细");
        new PaymentDetailPresenter(this, this, new PaymentDetailApi(this));
        // If the intent has no order_id extra, getStringExtra returns null, and that null is
        // passed to the presenter unchanged.
        presenter.loadPaymentDetail(getIntent().getStringExtra("order_id"));
    }

    @Override
    public void setPresenter(PaymentDetailContract.PaymentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        page.error(msg);
    }

    @Override
    public void showPaymentDetail(PaymentDetailEntity entity) {
        page.line("订单号：" + entity.getOrderNo());
        page.line("商品：" + entity.getGoodsName());
        page.line("本期应还：" + getString(com.ch999.finance.R.string.priceicon) + entity.getAmount());
        page.line("期数：" + entity.getPeriods());
        page.line("还款日：" + entity.getRepaymentDate());
    }
}
