/*
 * Shows the amount of a completed repayment: first for the regular period, then, on request, for
 * an early repayment. The presenter lives only in a local variable, which the button's lambda
 * keeps reachable. The REGULAR or AHEAD id sent with each request comes back in onSuccess and
 * picks the label.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.finance.presenter.PaySuccessPresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * After an installment payment: what was paid, for a regular and for an early repayment.
 */
@ParamTransfer("app/native/finance/paySuccess")
public class PaySuccessActivity extends JiujiBaseActivity implements PaySuccessPresenter.PaySuccessCallback {
    private static final int REGULAR = 1;
    private static final int AHEAD = 2;
    private FinancePage page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "还款成功");
        PaySuccessPresenter presenter = new PaySuccessPresenter(this, this);
        String userId = BaseInfo.getInstance(this).getInfo().getUserId();
        page.button("提前还款", v -> presenter.refreshPaySuccess(AHEAD, userId));
        presenter.queryPaySuccess(REGULAR, userId);
    }

    @Override
    public void onSuccess(int id, Object obj) {
        // For example, a refresh sent with AHEAD (2) comes back here with the early-repayment
        // label. Any other id, including REGULAR (1), gets the current-period label.
        page.line((id == AHEAD ? "提前还款：" : "本期还款：") + ((PaySuccessEntity) obj).getAmount());
    }

    @Override
    public void onFailure(int id, String msg) {
        page.error(msg);
    }
}
