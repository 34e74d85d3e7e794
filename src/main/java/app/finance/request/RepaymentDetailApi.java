/*
 * Fetches the repayment detail for one year and month with a GET request. The held context
 * supplies the member id and sign ticket from BaseInfo and tags the request. The result arrives in
 * the callback as a RepaymentDetailEntity.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.RepaymentDetailContract;

import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

public class RepaymentDetailApi implements RepaymentDetailContract.RepaymentDetailModel {
    private Context context;

    public RepaymentDetailApi(Context context) {
        this.context = context;
    }

    @Override
    public void requestRepaymentDetail(String y, String m, ResultCallback<RepaymentDetailEntity> callback) {
        // y and m are forwarded unchanged as strings, so any formatting, such as zero-padding the
        // month, is left to the caller.
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/paymentRecords/detail")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("repaymentDateY", y)
                .addParams("repaymentDateM", m)
                .tag(context)
                .build()
                .execute(callback);
    }
}
