/*
 * Uses two CapitalPresenter instances, one for each view interface. The list presenter is built,
 * asked once for the list, then dropped. The detail presenter is kept in a field, because each
 * list row's tap handler calls it later.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.CapitalDetailView;
import app.finance.contract.CapitalView;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.finance.presenter.CapitalPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import java.util.List;

/**
 * The capital list; a tap on an order shows its detail.
 */
@ParamTransfer("app/native/finance/capital")
public class CapitalActivity extends JiujiBaseActivity implements CapitalView, CapitalDetailView {
    private FinancePage page;
    /**
     * Must be set before the list arrives, because each row's click handler calls it.
     */
    private CapitalPresenter detailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "资金明细");
        // The cast picks the constructor for the detail view, so this instance reports to
        // showCapitalDetail.
        detailPresenter = new CapitalPresenter(this, (CapitalDetailView) this);
        new CapitalPresenter(this, (CapitalView) this).loadList();
    }

    @Override
    public void showError(String msg) {
        page.error(msg);
    }

    @Override
    public void showCapitalList(List<CapitalData> dataList) {
        // Each row's listener captures its own capital object, so a tap loads that row's order.
        // Rows are appended and never cleared here.
        for (CapitalData capital : dataList) {
            page.line(capital.getOrderId() + " " + capital.getAmount())
                    .setOnClickListener(v -> detailPresenter.loadDetail(capital.getOrderId()));
        }
    }

    @Override
    public void showCapitalDetail(CapitalDetailData data) {
        // Detail goes to the status line, so each tap replaces the text of the one before.
        page.tip("订单 " + data.getOrderId() + " 金额 " + data.getAmount());
    }
}
