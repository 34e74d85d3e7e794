/*
 * onCreate registers the presenter, then asks for consume records and payment records as two
 * separate loads. Each list is written as rows, one per record, with a prefix that tells the two
 * kinds apart. Rows are only appended, in the order the show methods are called.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.RecordContract;
import app.finance.request.InstallmentRecordApi;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.finance.presenter.FinanceRecordPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import java.util.ArrayList;

/**
 * Consume and payment records of the installment account.
 */
@ParamTransfer("app/native/finance/records")
public class FinanceRecordActivity extends JiujiBaseActivity implements RecordContract.RecordView {
    private FinancePage page;
    private RecordContract.RecordPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "消费及还款记录");
        // The presenter is not kept here; the loads below depend on setPresenter having been
        // called by this constructor.
        new FinanceRecordPresenter(this, this, new InstallmentRecordApi(this));
        // The two loads do not depend on each other, so either list may appear first.
        presenter.loadConsumeRecords();
        presenter.loadPaymentRecords();
    }

    @Override
    public void setPresenter(RecordContract.RecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        page.error(msg);
    }

    @Override
    public void showConsumeRecords(ArrayList<ConsumeRecordEntity> data) {
        // The list must not be null, or the loop throws. A record prints time, order number and
        // amount, after the consume prefix.
        for (ConsumeRecordEntity record : data) {
            page.line("消费 " + record.getTime() + " " + record.getOrderNo() + " " + record.getAmount());
        }
    }

    @Override
    public void showPaymentRecords(ArrayList<PaymentRecordEntity> data) {
        // Same row layout as consume records, but with the repayment prefix, so both kinds can
        // share one list of rows.
        for (PaymentRecordEntity record : data) {
            page.line("还款 " + record.getTime() + " " + record.getOrderNo() + " " + record.getAmount());
        }
    }
}
