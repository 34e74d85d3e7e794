/*
 * onCreate builds a four-field form, registers a PaymentPresenter through setPresenter, and
 * requests the card info for STEP. Submitting sends the form text with the ID_CARD type and the
 * same STEP. The presenter reports back through showTip, showError and the loading callbacks,
 * which all write to the page.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.CardApplyContract;
import app.finance.request.CardApplyApi;
import com.ch999.finance.presenter.PaymentPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * Applies for the installment card; the card's terms show on open.
 */
@ParamTransfer("app/native/finance/cardApply")
public class CardApplyActivity extends JiujiBaseActivity implements CardApplyContract.CardApplyView {
    /** The application's step: the first, by an identity card. */
    private static final String STEP = "1";
    /**
     * The certificate type passed with each application. It is a separate constant from STEP, so
     * changing one leaves the other alone.
     */
    private static final String ID_CARD = "1";
    private FinancePage page;
    private CardApplyContract.CardApplyPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "申请分期卡");
        // The presenter is not kept here; loadCardInfo below relies on the constructor calling
        // setPresenter.
        new PaymentPresenter(this, new CardApplyApi());
        EditText name = page.input("姓名");
        EditText card = page.input("身份证号");
        EditText mobile = page.input("手机号");
        EditText email = page.input("邮箱");
        // The arguments are name, ID number, the ID_CARD type, phone, email and STEP, in that
        // order, and are all read at tap time.
        page.button("提交申请", v -> presenter.submitApply(this, name.getText().toString(), card.getText().toString(), ID_CARD,
                mobile.getText().toString(), email.getText().toString(), STEP));
        // Uses the same STEP as the submit button, so the info loaded and the application sent
        // belong to one step.
        presenter.loadCardInfo(this, STEP);
    }

    @Override
    public void setPresenter(CardApplyContract.CardApplyPresenter presenter) {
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
    public void showTip(String tip) {
        page.tip(tip);
    }
}
