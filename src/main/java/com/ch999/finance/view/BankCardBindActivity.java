/*
 * onCreate lays out a FinancePage with six inputs and two buttons, then asks the presenter for the
 * current card. The buttons read the inputs only when tapped and hand the text to the presenter.
 * The presenter answers through the view methods, and each of them writes to the shared page.
 * After a bind succeeds, showTip asks for the card again, and showBankCard clears the rows first,
 * so the page shows only one card line.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.annotation.ParamTransfer;
import app.finance.contract.BankCardBindContract;
import app.finance.request.BankCardBindApi;
import com.ch999.finance.data.UserBankData;
import com.ch999.finance.presenter.BankCardPresenter;
import com.ch999.jiujibase.view.JiujiBaseActivity;

/**
 * Binds a bank card to the installment account: the card is checked, an SMS code is sent, and the
 * code binds it. The card bound now shows on open.
 */
@ParamTransfer("app/native/finance/bindCard")
public class BankCardBindActivity extends JiujiBaseActivity implements BankCardBindContract.BankCardBindView {
    /**
     * Created first in onCreate, because every view callback writes through it.
     */
    private FinancePage page;
    private BankCardBindContract.BankCardBindPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = FinancePage.of(this, "绑定银行卡");
        // The new presenter is not kept here; the presenter field is filled only through
        // setPresenter, so the calls below rely on its constructor calling setPresenter back.
        new BankCardPresenter(this, new BankCardBindApi(this));
        EditText name = page.input("持卡人");
        EditText idNo = page.input("身份证号");
        EditText cardNo = page.input("银行卡号");
        EditText bankName = page.input("开户银行");
        EditText mobile = page.input("预留手机号");
        EditText code = page.input("验证码");
        // verifyCode takes card number, holder, ID number and phone, in that order. bindCard takes
        // code, card number, phone, bank name and holder, in that order. Both orders must match
        // the contract's signatures, since all arguments are plain strings and a swap would still
        // compile.
        page.button("获取验证码", v -> presenter.verifyCode(this, text(cardNo), text(name), text(idNo), text(mobile)));
        page.button("绑定", v -> presenter.bindCard(this, text(code), text(cardNo), text(mobile), text(bankName), text(name)));
        // Runs after the inputs exist and needs the presenter to be already set by the constructor
        // above.
        presenter.loadBankCard(this);
    }

    private static String text(EditText input) {
        return input.getText().toString();
    }

    @Override
    public void setPresenter(BankCardBindContract.BankCardBindPresenter presenter) {
        this.presenter = presenter;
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

    @Override
    public void showBankCard(UserBankData data) {
        // Clearing first makes a reload after binding replace the earlier card line instead of
        // adding a second one.
        page.clear();
        page.line("已绑定：" + data.getBankName() + " " + data.getCardNo() + " " + data.getHolder());
    }

    @Override
    public void showCode(String msg) {
        page.tip(msg);
    }

    /** The card was bound: the card bound now is read again. */
    @Override
    public void showTip(String tip) {
        page.tip(tip);
        presenter.loadBankCard(this);
    }
}
