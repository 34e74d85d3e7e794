/*
 * Supplies the two installment record lists, consumption records and payment records, each fetched
 * with its own GET request. The context held from construction supplies the member id and sign
 * ticket through BaseInfo and tags each request. The callbacks receive typed ArrayLists whose
 * element type matches the endpoint.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.RecordContract;

import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.ArrayList;

public class InstallmentRecordApi implements RecordContract.RecordModel {
    private final Context context;

    public InstallmentRecordApi(Context context) {
        this.context = context;
    }

    @Override
    public void requestConsumeRecords(ResultCallback<ArrayList<ConsumeRecordEntity>> callback) {
        // Both methods send the same identity pair; only the endpoint path and the callback's
        // element type differ.
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/consumeRecords")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestPaymentRecords(ResultCallback<ArrayList<PaymentRecordEntity>> callback) {
        // Payment records come from a sibling path of the consumption endpoint, and the detail
        // APIs in this package extend this same path.
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/paymentRecords")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
