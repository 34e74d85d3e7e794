/*
 * Defines the view, presenter and model for one payment detail, keyed by a single pnrPayment
 * string. The model's ResultCallback yields the PaymentDetailEntity, and the view has a separate
 * error hook.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.util.ResultCallback;

public interface PaymentDetailContract {
    interface PaymentDetailPresenter extends BasePresenter{
        void loadPaymentDetail(String pnrPayment);
    }

    interface PaymentDetailView extends BaseView<PaymentDetailPresenter>{
        void showError(String msg);
        void showPaymentDetail(PaymentDetailEntity entity);
    }

    interface PaymentDetailModel{
        void requestPaymentDetail(String pnrPayment, ResultCallback<PaymentDetailEntity> bConsumePayment);
    }
}
