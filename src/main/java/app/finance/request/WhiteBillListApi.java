/*
 * Fetches the member's white-bill list with a GET request and delivers it as an ArrayList of
 * WhiteBillEntity. The held context supplies the user id and sign ticket from BaseInfo and tags
 * the request.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.WhiteBillContract;

import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.ArrayList;

public class WhiteBillListApi implements WhiteBillContract.WhiteBillModel {
    private final Context context;

    public WhiteBillListApi(Context context) {
        this.context = context;
    }

    @Override
    public void requestWhiteBills(ResultCallback<ArrayList<WhiteBillEntity>> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/list")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("statusCode", "0")
                .tag(context)
                .build()
                .execute(callback);
    }
}
