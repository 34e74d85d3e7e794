/*
 * Sends two POST requests for the wallet code. Each is signed with the member's sign ticket and
 * user id, read from BaseInfo at call time, and its result reaches the caller's ResultCallback as
 * a string.
 */
package app.finance.request;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * Wallet (Allin) code requests: check a code the user typed, and send a new one.
 */
public class AllinCodeApi {
    /**
     * Used both to look up BaseInfo and as the request tag, so every request is tied to the
     * context passed at construction.
     */
    private final Context context;

    public AllinCodeApi(Context context) {
        this.context = context;
    }

    /**
     * Posts the typed code under the code parameter. The outcome comes back only through the
     * callback.
     */
    public void checkAllinCode(String allinCode, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/installmentUser/checkAllinCode")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("code", allinCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends only the identity parameters. No phone number is passed, so the code is sent for the
     * member named by ch999MemberID.
     */
    public void sendAllinCode(ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/installmentUser/sendAllinCode")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
