/*
 * Implements the current-bill model with a paged GET of the bill due now and a POST that pays
 * several bills at once. Both use the context stored at construction for BaseInfo and as the
 * request tag.
 */
package app.finance.request;

import android.content.Context;
import android.text.TextUtils;

import app.finance.contract.CurrentBillContract;

import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * The bill due now, page by page, and paying bills by their ids.
 */
public class CurrentBillApi implements CurrentBillContract.CurrentBillModel {
    private final Context context;

    public CurrentBillApi(Context context) {
        this.context = context;
    }

    /**
     * The ids are joined with commas into one billIds value; for example, {"101","102"} becomes
     * "101,102". An empty array yields an empty string.
     */
    @Override
    public void requestPayBills(String[] billIds, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/installmentOrder/payBills")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("billIds", TextUtils.join(",", billIds))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * pageIndex is sent as an int parameter. The caller picks the page; this class neither starts
     * nor advances the count.
     */
    @Override
    public void requestCurrentBill(int pageIndex, ResultCallback<CurrentBillEntity> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/currentBill")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addIntParams("pageIndex", pageIndex)
                .tag(context)
                .build()
                .execute(callback);
    }
}
