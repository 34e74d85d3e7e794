/*
 * Takes the two intent extras, passes them to the presenter, and writes the returned purchase as
 * four rows. The presenter arrives through setPresenter during construction and must be set before
 * the load.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.ConsumePaymentContract;
import app.finance.request.ConsumePaymentApi;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.finance.presenter.ConsumePaymentPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * How one purchase by installments is paid off (string extras "pnr" and "subId").
 */
@ParamTransfer(value = "app/native/finance/consumePayment", stringParams = {"pnr", "subId"})
public class ConsumePaymentActivity extends JiujiBaseActivity implements ConsumePaymentContract.ConsumePaymentView {
    private FinancePage page;
    private ConsumePaymentContract.ConsumePaymentPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "消费明细");
        // The constructor is expected to call setPresenter; otherwise the next line has no
        // presenter.
        new ConsumePaymentPresenter(this, this, new ConsumePaymentApi(this));
        // getStringExtra returns null for a missing extra, so a launch without pnr or subId passes
        // null to the presenter.
        presenter.loadConsumePayment(getIntent().getStringExtra("pnr"), getIntent().getStringExtra("subId"));
    }

    @Override
    public void setPresenter(ConsumePaymentContract.ConsumePaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showConsumePayment(ConsumePaymentEntity data) {
        // Each field gets its own row, in order: order number, goods, amount and periods. A null
        // field shows as the text null.
        page.line("订单号：" + data.getOrderNo());
        page.line("商品：" + data.getGoodsName());
        page.line("金额：" + data.getAmount());
        page.line("期数：" + data.getPeriods());
    }
}
