/*
 * Builds a form with a phone field, a code field and two buttons wired to the WithdrawContract
 * presenter. One button requests a code for the phone number; the other submits the phone number
 * and the code together. Every message from the presenter, whether through showMessage or showTip,
 * goes to page.tip, and errors go to page.error.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.finance.contract.WithdrawContract;
import app.finance.request.VerifyCodeApi;
import com.ch999.finance.presenter.PhoneVerifyPresenter;

/**
 * Checks the installment account's phone by an SMS code.
 */
public class PhoneVerfiyFragment extends Fragment implements WithdrawContract.WithdrawView {
    private FinancePage page;
    private WithdrawContract.WithdrawPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = new FinancePage(inflater, container);
        requireActivity().setTitle("验证手机号");
        // Nothing is loaded when the view is created. The presenter field, set through
        // setPresenter, is read only when a button is tapped.
        new PhoneVerifyPresenter(this, new VerifyCodeApi());
        EditText phone = page.input("手机号");
        EditText code = page.input("验证码");
        // The field text is read at the moment of the tap. An empty field is therefore sent as an
        // empty string; nothing here stops it.
        page.button("获取验证码", v -> presenter.loadWithdraw(getContext(), phone.getText().toString()));
        page.button("验证", v -> presenter.submitWithdraw(getContext(), phone.getText().toString(), code.getText().toString()));
        return page.root;
    }

    @Override
    public void setPresenter(WithdrawContract.WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        page.error(msg);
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
    public void showMessage(String msg) {
        page.tip(msg);
    }

    @Override
    public void showTip(String msg) {
        page.tip(msg);
    }
}
