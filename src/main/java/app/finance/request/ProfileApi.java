/*
 * Implements the profile model: a GET for the profile and a POST that saves it. Both go to the
 * installment user base URL, with the member id and sign ticket read from BaseInfo of the passed
 * context.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.ProfileContract;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * The installment account's profile: load it, and save id, name and phone.
 */
public class ProfileApi implements ProfileContract.ProfileModel {
    private static final String BASE_URL = "https://finance.example/api/installment/installmentUser/";

    /**
     * The profile comes back as a raw string, so parsing is left to the caller.
     */
    @Override
    public void requestProfile(Context context, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(BASE_URL + "profile")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The id parameter is sent beside ch999MemberID, so the profile id and the member id are
     * separate values. Name and phone go as given.
     */
    @Override
    public void requestSaveProfile(Context context, String id, String name, String phone, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + "saveProfile")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("id", id)
                .addParams("name", name)
                .addParams("phone", phone)
                .tag(context)
                .build()
                .execute(callback);
    }
}
