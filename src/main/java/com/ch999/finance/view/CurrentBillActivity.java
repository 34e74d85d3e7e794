/*
 * onCreate registers the presenter, adds a hidden pay button, and loads the bill. When a bill
 * arrives, showCurrentBill writes its rows, wires the button to that bill's id and shows the
 * button. Payment results, the empty case and errors go to the status line.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.CurrentBillContract;
import app.finance.request.CurrentBillApi;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.finance.presenter.CurrentBillPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * The bill due now, and paying it.
 */
@ParamTransfer("app/native/finance/currentBill")
public class CurrentBillActivity extends JiujiBaseActivity implements CurrentBillContract.CurrentBillView {
    private FinancePage page;
    private CurrentBillContract.CurrentBillPresenter presenter;
    /**
     * Kept as a field, so showCurrentBill can attach the bill id and make the button visible.
     */
    private Button pay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "本期账单");
        new CurrentBillPresenter(this, this, new CurrentBillApi(this));
        // Built with no listener and hidden at once, so nothing can be paid before a bill id is
        // known.
        pay = page.button("立即还款", null);
        pay.setVisibility(View.GONE);
        // The presenter must already be set by the constructor above.
        presenter.loadPage(1);
    }

    @Override
    public void setPresenter(CurrentBillContract.CurrentBillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCurrentBill(CurrentBillEntity data) {
        page.line("本期应还：" + data.getAmount());
        page.line("还款日：" + data.getRepaymentDate());
        // Setting the listener again replaces the earlier one, so a tap always pays the latest
        // bill shown.
        pay.setOnClickListener(v -> presenter.payBills(new String[]{data.getBillId()}));
        pay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaid(String message) {
        page.tip(message);
    }

    @Override
    public void showEmpty() {
        // The pay button keeps its visibility, so it stays hidden if no bill has been shown yet.
        page.tip("暂无账单");
    }

    @Override
    public void showError(String message) {
        page.error(message);
    }
}
