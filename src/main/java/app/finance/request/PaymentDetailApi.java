/*
 * Implements the payment-detail model with one GET that fetches the repayment detail of a bill
 * named by pnrPayment.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.PaymentDetailContract;

import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * The repayment detail of one unpaid bill.
 */
public class PaymentDetailApi implements PaymentDetailContract.PaymentDetailModel {
    /**
     * Set once in the constructor; used for BaseInfo lookups and as the tag of each request.
     */
    private final Context context;

    public PaymentDetailApi(Context context) {
        this.context = context;
    }

    /**
     * pnrPayment is sent as given. The reply is parsed as PaymentDetailEntity and handed to the
     * callback.
     */
    @Override
    public void requestPaymentDetail(String pnrPayment, ResultCallback<PaymentDetailEntity> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/paymentDetail")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("pnrPayment", pnrPayment)
                .tag(context)
                .build()
                .execute(callback);
    }
}
