/*
 * Defines the view, presenter and model for a form submission with SMS verification. The presenter
 * loads and submits the form, keyed by ID card number, and sends and checks a code. The view
 * reacts through separate hooks for the result, the form, tips, loading and each code step.
 */
package app.finance.contract;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ResultCallback;

public interface SubmitContract {
    interface SubmitPresenter extends BasePresenter{
        void loadForm(Context context, String idCard);

         void submitForm(Context context, String idCard, String phone);

        /**
         * Sending a code needs an image code as well as the phone; checking it later takes the
         * phone again together with the received code.
         */
        void sendVerifyCode(Context context,String phone, String imgCode);

        void checkVerifyCode(Context context, String phone, String code);
    }

    interface SubmitView extends BaseView<SubmitPresenter>{
        void showResult(Object data);
        void showForm(String form);
        void showError(String msg);
        void showTip(String msg);

        void showLoading();

        void hideLoading();

        void showMessage(String string);

        void onCodeChecked();

        void onFail(String failMsg);

        void onCodeSent(Object response);
    }

    interface SubmitModel{
        void requestForm(Context context, ResultCallback<String> callback);
        /**
         * The model submits the form as one string, whereas submitForm takes the ID card and phone
         * separately.
         */
        void requestSubmit(Context context, String form, ResultCallback<String> callback);

    }
}
