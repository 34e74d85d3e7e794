/*
 * Defines the view, presenter and model for the saved bank card list. Loading, deleting and
 * setting a default card each have a matching model request that reports back through
 * ResultCallback. The view shows either the list or a message.
 */
package app.finance.contract;

import android.content.Context;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.List;

public interface BankCardListContract {


    interface BankCardListView extends BaseView<BankCardListPresenter>{
        void showError(String msg);

        void showLoading();

        void hideLoading();

        void showTip(String msg);

        void showWarning(String msg);

        void showBankCards(List<BankCardEntity> bankCardEntities);
    }

    interface BankCardListPresenter extends BasePresenter{
        void loadBankCards(Context context);

        void deleteBankCard(Context context, String id);

        void setDefaultCard(Context context, String id);
    }

    interface BankCardListModel{
        /**
         * Delete and set-default report only a String result, while the list request yields typed
         * BankCardEntity items for showBankCards.
         */
        void requestDeleteCard(Context context, String id, ResultCallback<String> resultCallback);
        void requestSetDefault(Context context, String id, ResultCallback<String> resultCallback);
        void requestBankCards(Context context, ResultCallback<List<BankCardEntity>> resultCallback);

    }


}
