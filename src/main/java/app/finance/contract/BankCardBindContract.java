/*
 * Defines the view, presenter and model for binding a bank card. The presenter takes the form
 * input, and the model sends requests whose results come back through ResultCallback. The view
 * shows loading, errors, the code prompt, tips and the bound card.
 */
package app.finance.contract;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.ResultCallback;

public interface BankCardBindContract {


    interface BankCardBindView extends BaseView<BankCardBindPresenter>{
        void showLoading();
        void hideLoading();
        void showError(String msg);
        void showBankCard(UserBankData data);
        void showCode(String msg);
        void showTip(String tip);
    }

    interface BankCardBindPresenter extends BasePresenter{
       void bindCard(Context context, String code, String cardNo, String mobile, String bankName, String name);
       /**
        * Requesting a code takes the ID number, which bindCard does not; bindCard takes the
        * received code instead.
        */
       void verifyCode(Context context, String cardNo, String holderName, String idNo, String mobile);
       void loadBankCard(Context context);
    }

    interface BankCardBindModel{
        /**
         * After bindCard's Context, the arguments keep the same order: code, card number, mobile,
         * bank name, holder name.
         */
        void requestBindCard(String bankCode, String bankNumber, String bankMobile, String bankName, String bankHolder, ResultCallback<String> resultCallback);
        void requestVerifyCode(String cardNo, String holderName, String idNo, String mobile, ResultCallback<String> resultCallback);
        void requestBankCard(ResultCallback<UserBankData> dataResultCallback);
    }



}
