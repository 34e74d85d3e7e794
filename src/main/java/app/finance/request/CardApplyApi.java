/*
 * Implements the card-apply model: a GET for the card terms selected by a key, and a POST with the
 * applicant's details. Both add the member id and sign ticket from BaseInfo of the passed context,
 * and return raw strings to the callback.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.CardApplyContract;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * Applying for the installment card: the card's terms, and the application.
 */
public class CardApplyApi implements CardApplyContract.CardApplyModel {
    /**
     * Shared prefix; each method appends its own action name.
     */
    private static final String BASE_URL = "https://finance.example/api/installment/installmentUser/";

    /**
     * Posts the six applicant fields. The CredType argument is sent under the lowercase name
     * credType, so renaming the parameter changes nothing in the request.
     */
    @Override
    public void requestApply(Context context, String fullName, String card, String CredType, String mobile, String email, String city, ResultCallback<String> resultCallback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + "apply")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("fullName", fullName)
                .addParams("card", card)
                .addParams("credType", CredType)
                .addParams("mobile", mobile)
                .addParams("email", email)
                .addParams("city", city)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The key is sent as given in the key parameter. The reply is left as a raw string for the
     * caller to parse.
     */
    @Override
    public void requestCardInfo(Context context, String key, ResultCallback<String> resultCallback) {
        new HttpRequest()
                .get()
                .url(BASE_URL + "cardInfo")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("key", key)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
