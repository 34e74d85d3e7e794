/*
 * One POST that asks for a member's credit certification and parses the reply as CreditData.
 */
package app.finance.request;

import android.content.Context;

import com.ch999.finance.data.CreditData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * Credit certification of a member.
 */
public class CertificationApi {
    /**
     * Sends two member ids: ch999MemberID from BaseInfo and userId from the caller. Nothing here
     * checks that they match.
     */
    public void certify(Context context, String userId, ResultCallback<CreditData> callback) {
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/installmentUser/certify")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("userId", userId)
                .tag(context)
                .build()
                .execute(callback);
    }
}
