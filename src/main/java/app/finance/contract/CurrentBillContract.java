/*
 * Defines the view, presenter and model for the current bill. Pages are loaded by index, and
 * several bills can be paid at once by passing their ids. The view has separate states for data,
 * empty, paid and error.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.util.ResultCallback;

public interface CurrentBillContract {
    interface CurrentBillPresenter extends BasePresenter {
        void payBills(String[] billIds);
        void loadPage(int pageIndex);
    }

    interface CurrentBillView extends BaseView<CurrentBillPresenter> {
        void showCurrentBill(CurrentBillEntity data);
        void showPaid(String message);
        void showEmpty();
        void showError(String message);
    }

    interface CurrentBillModel {
        void requestPayBills(String[] billIds, ResultCallback<String> callback);

        /**
         * Shares its pageIndex with loadPage, so paging stays an integer index from view to model.
         */
        void requestCurrentBill(int pageIndex, ResultCallback<CurrentBillEntity> callback);
    }
}
