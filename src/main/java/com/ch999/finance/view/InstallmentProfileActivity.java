/*
 * onCreate builds three inputs and a save button, registers a BindPresenter through setPresenter,
 * and loads the profile. showProfile parses the result and fills the three inputs, so the user
 * edits what was loaded. Saving sends the current input text. The other callbacks write to the
 * page's status line or its loading bar.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.annotation.ParamTransfer;
import app.finance.contract.ProfileContract;
import app.finance.request.ProfileApi;
import com.ch999.finance.presenter.BindPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * The installment account's profile: shown on open, saved by a button.
 */
@ParamTransfer("app/native/finance/profile")
public class InstallmentProfileActivity extends JiujiBaseActivity implements ProfileContract.ProfileView {
    private FinancePage page;
    private ProfileContract.ProfilePresenter presenter;
    /**
     * These inputs are fields because showProfile fills them and the save button reads them.
     */
    private EditText id;
    private EditText name;
    private EditText phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "分期资料");
        new BindPresenter(this, new ProfileApi());
        id = page.input("身份证号");
        name = page.input("姓名");
        phone = page.input("手机号");
        // Sends ID number, name and phone, in that order, as they read at tap time, including any
        // edits to the loaded values.
        page.button("保存", v -> presenter.saveProfile(this, id.getText().toString(), name.getText().toString(), phone.getText().toString()));
        // Needs the presenter that the BindPresenter constructor set through setPresenter.
        presenter.loadProfile(this);
    }

    @Override
    public void setPresenter(ProfileContract.ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    /** The profile arrives as the JSON text of its fields id, name and phone. */
    @Override
    public void showProfile(Object data) {
        // toString of the result must be JSON object text, or parseObject throws.
        JSONObject profile = JSON.parseObject(data.toString());
        id.setText(profile.getString("id"));
        name.setText(profile.getString("name"));
        phone.setText(profile.getString("phone"));
    }

    @Override
    public void showName(String name) {
        // The name goes to the status line as a tip, not into the name input.
        page.tip(name);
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
    public void showError(String msg) {
        page.error(msg);
    }
}
