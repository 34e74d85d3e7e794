/*
 * Implements the consume-payment model with one GET that fetches the payoff detail of a purchase,
 * keyed by pnr and subId.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.ConsumePaymentContract;

import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * How one purchase by installments is paid off.
 */
public class ConsumePaymentApi implements ConsumePaymentContract.ConsumePaymentModel {
    /**
     * Held for the object's lifetime; it feeds BaseInfo and tags every request this instance
     * sends.
     */
    private final Context context;

    public ConsumePaymentApi(Context context) {
        this.context = context;
    }

    /**
     * Both pnr and subId are sent as given, next to the member id and sign ticket. The reply is
     * parsed as ConsumePaymentEntity.
     */
    @Override
    public void requestConsumePayment(String pnr, String subId, ResultCallback<ConsumePaymentEntity> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/consumeRecords/detail")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("pnr", pnr)
                .addParams("subId", subId)
                .tag(context)
                .build()
                .execute(callback);
    }
}
