/*
 * Implements the submit model as a load-then-submit pair: a GET fetches the account form, and a
 * POST sends it back as one string. Both add the member id and sign ticket from BaseInfo of the
 * given context, and tag the request with that context.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.SubmitContract;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * The installment account form: load it, and submit it.
 */
public class SubmitApi implements SubmitContract.SubmitModel {
    private static final String BASE_URL = "https://finance.example/api/installment/installmentUser/";

    /**
     * The form arrives as a raw string; nothing here parses it.
     */
    @Override
    public void requestForm(Context context, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(BASE_URL + "accountForm")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The whole form goes in one form parameter, so the caller must serialize it first.
     */
    @Override
    public void requestSubmit(Context context, String form, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + "submitAccount")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("form", form)
                .tag(context)
                .build()
                .execute(callback);
    }
}
