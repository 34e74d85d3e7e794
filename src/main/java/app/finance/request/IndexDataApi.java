/*
 * Fetches the installment home-page data for the signed-in member with a single GET request. The
 * constructor's context is used both to look up the user id and sign ticket in BaseInfo and as the
 * request tag. The parsed JiujiStageEntity reaches the caller through the callback.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.JiujiStageContract;

import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

public class IndexDataApi implements JiujiStageContract.JiujiStageModel {
    private final Context context;

    public IndexDataApi(Context context) {
        this.context = context;
    }

    @Override
    public void requestStage(ResultCallback<JiujiStageEntity> callback) {
        // The user id and ticket are read again on every call, so a change of login between calls
        // is picked up.
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/getIndexData")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
