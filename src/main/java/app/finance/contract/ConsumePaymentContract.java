/*
 * Defines the view, presenter and model for one consumption payment, looked up by the pnr and
 * subId pair. The model's ResultCallback yields the ConsumePaymentEntity that the view shows.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.util.ResultCallback;

public interface ConsumePaymentContract {
    interface ConsumePaymentPresenter extends BasePresenter{
        void loadConsumePayment(String pnr, String subId);
    }

    interface ConsumePaymentView extends BaseView<ConsumePaymentPresenter>{
        void showConsumePayment(ConsumePaymentEntity data);
    }

    interface ConsumePaymentModel{
        void requestConsumePayment(String pnr, String subId,ResultCallback<ConsumePaymentEntity> callback);
    }
}
