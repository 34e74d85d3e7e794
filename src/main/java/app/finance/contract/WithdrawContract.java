/*
 * Defines the view, presenter and model for a withdrawal. The presenter loads withdrawal info by
 * key and submits an amount with a code. The model returns strings through ResultCallback, and the
 * view shows errors, messages, tips and loading.
 */
package app.finance.contract;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ResultCallback;

public interface WithdrawContract {

    interface WithdrawPresenter extends BasePresenter {
         void submitWithdraw(Context context, String money, String code);

        void loadWithdraw(Context context, String key);
    }

    interface WithdrawView extends BaseView<WithdrawPresenter> {
        void showError(String msg);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showTip(String msg);
    }

    interface WithdrawModel {
          /**
           * The amount travels as a String, and this request takes no code even though
           * submitWithdraw does.
           */
          void requestWithdraw(Context context, String money, ResultCallback<String> resultCallback);

         /**
          * Takes an idKey in addition to the key that loadWithdraw receives.
          */
         void requestWithdrawInfo(Context context, String key, String idKey, ResultCallback<String> resultCallback);
    }


}
