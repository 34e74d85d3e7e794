/*
 * Defines the view, presenter and model for submitting, checking and resetting a password with SMS
 * verification. The model offers check, submit, SMS and verify requests, each reporting a String
 * through ResultCallback. The view has separate hooks for errors, tips, warnings, messages and
 * success, along with a loading state.
 */
package app.finance.contract;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ResultCallback;

public interface PasswordContract {
    interface PasswordPresenter extends BasePresenter{
        void submitPassword(Context context, String idCard, String pwd, String confirmPwd, String code, String phone);

        void checkPassword(Context context, String password);

        /**
         * Reset takes a message and a phone, while sendSms takes only the phone.
         */
        void resetPassword(Context context, String message, String phone);

        void sendSms(Context context, String phone);
    }

    interface PasswordView extends BaseView<PasswordPresenter>{
        void showError(String msg);

        void showTip(String tip);

        void showWarning(String msg);

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showSuccess(String message);
    }

    interface PasswordModel{
        /**
         * requestCheck takes a phone number that checkPassword's signature lacks.
         */
        void requestCheck(Context context, String password, String phone, ResultCallback<String> callback);
        /**
         * Takes the same arguments in the same order as submitPassword after its Context.
         */
        void requestSubmit(Context context, String idCard, String pwd, String confirmPwd, String code, String phone, ResultCallback<String> callback);

        void requestSms(Context context, String phone, ResultCallback<String> callback);

        void requestVerify(Context context, String s, ResultCallback<String> stringResultCallback);
    }
}
