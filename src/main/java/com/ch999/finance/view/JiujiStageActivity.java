/*
 * Shows the installment summary from two separate loads: the stage presenter sends the credit
 * limits to showStage, and a RepaymentPresenter sends the remaining total to onSuccess. Both paths
 * write lines into the same FinancePage, so the order of lines on the page follows whichever
 * answer comes back first. A failure on either path goes to page.error.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.JiujiStageContract;
import app.finance.request.IndexDataApi;
import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.presenter.JiujiStagePresenter;
import com.ch999.finance.presenter.RepaymentPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * Installment home: the credit limits and what is still to repay.
 */
@ParamTransfer("app/native/finance/stage")
public class JiujiStageActivity extends JiujiBaseActivity implements JiujiStageContract.JiujiStageView, RepaymentPresenter.RepaymentCallback {
    private FinancePage page;
    private JiujiStageContract.JiujiStagePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "分期");
        // The presenter field is assigned only in setPresenter. The loadStage call below therefore
        // needs that call to have happened while this constructor ran, or it reads null.
        new JiujiStagePresenter(this, this, new IndexDataApi(this));
        presenter.loadStage();
        // This presenter is used once and not kept in a field. Only its callbacks, onSuccess and
        // onFailure, reach this activity.
        new RepaymentPresenter(this, this).loadRepayments(0);
    }

    @Override
    public void setPresenter(JiujiStageContract.JiujiStagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showStage(JiujiStageEntity data) {
        page.line("信用额度：" + data.getCreditLimit());
        page.line("可用额度：" + data.getAvailableLimit());
        page.line("待还金额：" + data.getUnpaidAmount());
    }

    @Override
    public void onFail(String sIsRetrieval) {
        page.error(sIsRetrieval);
    }

    @Override
    public void onSuccess(int id, Object object) {
        page.line("剩余应还：" + ((RepaymentsEntity) object).getTotal());
    }

    @Override
    public void onFailure(int id, String msg) {
        page.error(msg);
    }
}
