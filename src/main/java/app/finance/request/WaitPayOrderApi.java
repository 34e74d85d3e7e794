/*
 * Implements the all-bill callback by fetching, in one GET, the installment orders still waiting
 * for payment.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.AllBillContract;

import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.ArrayList;

/**
 * The member's installment orders that still wait for payment (the all-bills list).
 */
public class WaitPayOrderApi implements AllBillContract.AllBillCallback {
    /**
     * Stored at construction; it feeds BaseInfo and tags the request.
     */
    private final Context context;

    public WaitPayOrderApi(Context context) {
        this.context = context;
    }

    /**
     * Starts the request rather than delivering a result. The list arrives later through the given
     * callback as AllBillEntity items.
     */
    @Override
    public void onResult(ResultCallback<ArrayList<AllBillEntity>> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/waitPayOrder")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
