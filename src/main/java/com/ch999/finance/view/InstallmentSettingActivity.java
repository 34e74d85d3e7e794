package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import com.ch999.finance.presenter.SettingPresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * Installment account settings: changing the bound phone by an SMS code.
 */
@ParamTransfer("app/native/finance/setting")
public class InstallmentSettingActivity extends JiujiBaseActivity implements SettingPresenter.ProcessCallback {
    /**
     * The presenter is a local captured by the three button handlers. Each handler passes its own
     * request id with the inputs read at tap time. onSuccess and onFailure receive that id but do
     * not branch on it, so every step reports to the same status line, with success as a tip and
     * failure as an error.
     */
    private FinancePage page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "分期账户设置");
        SettingPresenter presenter = new SettingPresenter(this, this);
        EditText phone = page.input("新手机号");
        EditText code = page.input("验证码");
        // Sends only the new phone, tagged with id 1.
        page.button("获取验证码", v -> presenter.sendValiCode(1, phone.getText().toString()));
        page.button("校验验证码", v -> presenter.checkValiCode(2, phone.getText().toString(), code.getText().toString()));
        // The user id is read from BaseInfo at tap time, together with the phone and code
        // currently in the inputs.
        page.button("更换手机号", v -> presenter.updatePhone(3, BaseInfo.getInstance(this).getInfo().getUserId(),
                phone.getText().toString(), code.getText().toString()));
    }

    @Override
    public void onSuccess(int id, String msg) {
        page.tip(msg);
    }

    @Override
    public void onFailure(int id, String msg) {
        page.error(msg);
    }
}
