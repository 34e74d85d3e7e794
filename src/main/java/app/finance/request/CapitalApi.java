/*
 * Two stateless GET requests on installment orders. Each call takes its own context, reads the
 * sign ticket and member id from BaseInfo, and tags the request with that context.
 */
package app.finance.request;

import android.content.Context;

import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

/**
 * Capital (funds) list and the detail of one order.
 */
public class CapitalApi {
    /**
     * The reply is parsed into a list of CapitalData items. No paging parameter is sent.
     */
    public void getCapitalList(Context context, ResultCallback<List<CapitalData>> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/capitalList")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same request as the list, plus orderId, which selects the order. The result is parsed as one
     * CapitalDetailData.
     */
    public void getCapitalDetail(Context context, String orderId, ResultCallback<CapitalDetailData> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/capitalDetail")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("orderId", orderId)
                .tag(context)
                .build()
                .execute(callback);
    }
}
