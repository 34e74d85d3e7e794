/*
 * Lists the member's installment orders, one line each with the order number, goods name and
 * amount. The presenter is created in onCreate, stored through setPresenter and asked once to
 * load. showWhiteBills appends rows without clearing the page.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.WhiteBillContract;
import app.finance.request.WhiteBillListApi;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.finance.presenter.WhiteBillPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import java.util.ArrayList;

/**
 * The member's installment orders.
 */
@ParamTransfer("app/native/finance/whiteBills")
public class WhiteBillActivity extends JiujiBaseActivity implements WhiteBillContract.WhiteBillView {
    private FinancePage page;
    private WhiteBillContract.WhiteBillPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "分期订单");
        // loadWhiteBills, on the next line, reads the presenter field, which only setPresenter
        // fills. This constructor therefore has to have called it.
        new WhiteBillPresenter(this, this, new WhiteBillListApi(this));
        presenter.loadWhiteBills();
    }

    @Override
    public void setPresenter(WhiteBillContract.WhiteBillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWhiteBills(ArrayList<WhiteBillEntity> data) {
        for (WhiteBillEntity bill : data) {
            page.line(bill.getOrderNo() + " " + bill.getGoodsName() + " " + bill.getAmount());
        }
    }
}
