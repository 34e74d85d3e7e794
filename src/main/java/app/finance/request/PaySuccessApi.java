/*
 * Two POSTs that fetch the pay-success info, one after a regular payment and one after an early
 * payment. They differ only in endpoint: both send the caller's userId beside the BaseInfo member
 * id, and parse the reply as PaySuccessEntity.
 */
package app.finance.request;

import android.content.Context;

import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * Pay-success info after an installment payment: for a regular and for an early repayment.
 */
public class PaySuccessApi {
    /**
     * Use this one after a regular repayment. Calling the wrong endpoint still compiles, because
     * both methods share one signature.
     */
    public void addActivePayInfo(Context context, String userId, ResultCallback<PaySuccessEntity> callback) {
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/installmentOrder/addActivePayInfo")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("userId", userId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Early-repayment counterpart of addActivePayInfo, with identical parameters and result type.
     */
    public void addAheadPayInfo(Context context, String userId, ResultCallback<PaySuccessEntity> callback) {
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/installmentOrder/addAheadPayInfo")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("userId", userId)
                .tag(context)
                .build()
                .execute(callback);
    }
}
