/*
 * Defines the view, presenter and model for a card application. The presenter submits the
 * applicant's name, document number and type, mobile and email, and loads card info for a step.
 * Model results come back as strings through ResultCallback.
 */
package app.finance.contract;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.jiujibase.util.ResultCallback;

public interface CardApplyContract {
    interface CardApplyPresenter extends BasePresenter{
        void submitApply(Context context, String fullName, String card, String CredType, String mobile, String email, String step);
        void loadCardInfo(Context context, String step);

    }

    interface CardApplyView extends BaseView<CardApplyPresenter>{
        void showError(String msg);
        void showLoading();
        void hideLoading();
        void showTip(String tip);
    }

    interface CardApplyModel{
        /**
         * This takes a city argument where submitApply has step, and a key in place of step for
         * card info, so the signatures do not pass straight through.
         */
        void requestApply(Context context, String fullName, String card, String CredType, String mobile, String email, String city, ResultCallback<String> resultCallback);
        void requestCardInfo(Context context, String key, ResultCallback<String> resultCallback);
    }
}
