/*
 * Three POSTs on the installment user endpoints, each taking its context per call and returning a
 * raw string. The phone number travels as telephone and the SMS code as code.
 */
package app.finance.request;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * Installment account requests of the settings screen: change the bound phone, and send or check
 * the SMS code on the same endpoints as VerifyCodeApi.
 */
public class InstallmentUserApi {
    /**
     * Shared prefix; each method appends its own action name.
     */
    private static final String BASE_URL = "https://finance.example/api/installment/installmentUser/";

    /**
     * Unlike the other two, this takes the member id from the userId argument rather than from
     * BaseInfo. Only the sign ticket is read from BaseInfo.
     */
    public void updatePhone(Context context, String userId, String account, String rand, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + "updatePhone")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", userId)
                .addParams("telephone", account)
                .addParams("code", rand)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends the phone number and the typed code for checking. The result arrives only through the
     * callback.
     */
    public void checkValiCode(Context context, String account, String rand, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + "checkValiCode")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("telephone", account)
                .addParams("code", rand)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Adds a fixed type value of "1" next to the phone number; the value is sent as a string.
     */
    public void sendValiCode(Context context, String account, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + "sendValiCode")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("telephone", account)
                .addParams("type", "1")
                .tag(context)
                .build()
                .execute(callback);
    }
}
