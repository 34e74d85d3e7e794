/*
 * Lets the user request an Allin code and submit it for checking through BillQueryPresenter. The
 * presenter is created in onCreate and stored through setPresenter. Both buttons read that field
 * only when tapped, and the code text is read at that moment. Notices, sent-code messages and
 * errors all appear on the page.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.WalletView;
import app.finance.request.AllinCodeApi;
import com.ch999.finance.presenter.BillQueryPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * The wallet: an Allin code is sent to the user and checked.
 */
@ParamTransfer("app/native/finance/wallet")
public class WalletActivity extends JiujiBaseActivity implements WalletView {
    private FinancePage page;
    private BillQueryPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "钱包");
        new BillQueryPresenter(this, this, new AllinCodeApi(this));
        EditText code = page.input("验证码");
        // Sending the code takes no input. Only the check call below passes the typed code.
        page.button("发送验证码", v -> presenter.sendAllinCode());
        page.button("查询", v -> presenter.checkAllinCode(code.getText().toString()));
    }

    @Override
    public void setPresenter(BillQueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNotice(String txt) {
        page.tip(txt);
    }

    @Override
    public void showCodeSent(String msg) {
        page.tip(msg);
    }

    /** What went wrong with the code. */
    @Override
    public void showError(String msg) {
        page.error(msg);
    }
}
