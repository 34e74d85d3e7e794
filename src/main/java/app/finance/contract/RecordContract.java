/*
 * Defines the view, presenter and model for two record lists, consumption and payment. Each list
 * has its own load method, model request and view method. Results come back through ResultCallback
 * as typed ArrayLists, and both lists share one error hook on the view.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.ArrayList;

public interface RecordContract {
    interface RecordPresenter extends BasePresenter{
        void loadConsumeRecords();
        void loadPaymentRecords();
    }

    interface RecordView extends BaseView<RecordPresenter>{
        void showError(String msg);
        void showConsumeRecords(ArrayList<ConsumeRecordEntity> data);
        void showPaymentRecords(ArrayList<PaymentRecordEntity> data);
    }

    interface RecordModel{
        void requestConsumeRecords(ResultCallback<ArrayList<ConsumeRecordEntity>> bConsumeRecord);
        void requestPaymentRecords(ResultCallback<ArrayList<PaymentRecordEntity>> bPaymentRecords);
    }
}
