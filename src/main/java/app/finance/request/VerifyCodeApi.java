/*
 * Runs the phone verification step of a withdrawal with two POST requests: requestWithdraw asks
 * the server to send a code to the given number, and requestWithdrawInfo submits that number with
 * the code the user received. The class is stateless: the context passed to each call supplies the
 * URL-encoded sign ticket and member id through BaseInfo and also tags the request. Callbacks
 * receive raw String responses.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.WithdrawContract;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class VerifyCodeApi implements WithdrawContract.WithdrawModel {

    @Override
    public void requestWithdraw(Context context, String telephone, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        try {
            // UTF-8 is always available in Java, so this catch is not expected to run; if it did,
            // signTicket would simply be absent from the form.
            map.put("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        map.put("telephone", telephone);
        // type is always sent as "1" on the send-code request.
        map.put("type", "1");
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/installmentUser/sendValiCode")
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestWithdrawInfo(Context context, String telephone, String code, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        map.put("telephone", telephone);
        // The check request repeats the telephone alongside the code, so the number must match the
        // one used when the code was sent.
        map.put("code", code);
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/installmentUser/checkValiCode")
                .params(map)
                .tag(context)
                .build()
                .execute(callback);
    }
}
