/*
 * One GET for the member's credit privileges, returned to the callback as a raw string.
 */
package app.finance.request;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * The privileges that come with the member's credit.
 */
public class CreditPrivilegeApi {
    /**
     * Reads the sign ticket and member id from BaseInfo of the given context, which also tags the
     * request.
     */
    public void getCreditPrivilege(Context context, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/credit/getCreditPrivilege")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
