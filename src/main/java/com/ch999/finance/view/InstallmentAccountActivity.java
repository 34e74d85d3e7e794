/*
 * The account is opened in steps driven by the presenter's callbacks. The get-code button calls
 * sendVerifyCode, and the answer's message is shown by onCodeSent. The submit button only checks
 * the code; when it passes, onCodeChecked builds a JSON form from the ID card and phone inputs and
 * calls submitForm, whose result shows through showResult. On open, loadForm asks for the form
 * text, which comes back through showForm.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.annotation.ParamTransfer;
import app.finance.contract.SubmitContract;
import app.finance.request.SubmitApi;
import com.ch999.finance.presenter.AccountPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * Opens the installment account: the form's text shows on open; the phone is checked by an SMS
 * code, and once the code passes the form is submitted.
 */
@ParamTransfer("app/native/finance/account")
public class InstallmentAccountActivity extends JiujiBaseActivity implements SubmitContract.SubmitView {
    private FinancePage page;
    private SubmitContract.SubmitPresenter presenter;
    /**
     * Kept as fields because onCodeChecked reads them well after onCreate returns.
     */
    private EditText idCard;
    private EditText phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "开通分期账户");
        // The presenter reaches this activity only through setPresenter, which the load at the end
        // of onCreate relies on.
        new AccountPresenter(this, new SubmitApi());
        idCard = page.input("身份证号");
        phone = page.input("手机号");
        EditText code = page.input("验证码");
        page.button("获取验证码", v -> presenter.sendVerifyCode(this, phone.getText().toString(), ""));
        // This button only verifies the code; the form itself goes in later, from onCodeChecked.
        page.button("提交", v -> presenter.checkVerifyCode(this, phone.getText().toString(), code.getText().toString()));
        presenter.loadForm(this, idCard.getText().toString());
    }

    @Override
    public void setPresenter(SubmitContract.SubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showResult(Object data) {
        // String.valueOf turns a null result into the text null instead of throwing.
        page.line(String.valueOf(data));
    }

    @Override
    public void showForm(String form) {
        page.line(form);
    }

    @Override
    public void showError(String msg) {
        page.error(msg);
    }

    @Override
    public void showTip(String msg) {
        page.tip(msg);
    }

    @Override
    public void showLoading() {
        page.loading(true);
    }

    @Override
    public void hideLoading() {
        page.loading(false);
    }

    @Override
    public void showMessage(String string) {
        page.tip(string);
    }

    /** The code passed: the form, with the ID card and the phone, goes in. */
    @Override
    public void onCodeChecked() {
        // In fastjson, the true argument keeps insertion order, so the text comes out as idCard
        // then phone, for example {"idCard":"A","phone":"B"}.
        JSONObject form = new JSONObject(true);
        form.put("idCard", idCard.getText().toString());
        form.put("phone", phone.getText().toString());
        // The ID card is sent twice: as its own argument and inside the form JSON.
        presenter.submitForm(this, idCard.getText().toString(), form.toJSONString());
    }

    @Override
    public void onFail(String failMsg) {
        page.error(failMsg);
    }

    /** The code was sent; the answer's message says so. */
    @Override
    public void onCodeSent(Object response) {
        // The response's text must parse as a JSON object, or parseObject throws; the tip is that
        // object's userMsg value.
        page.tip(JSON.parseObject(response.toString()).getString("userMsg"));
    }
}
