/*
 * Static helpers for three credit endpoints. There is no instance state, so each call gets its own
 * context, reads the sign ticket and member id from BaseInfo, and tags the request with that
 * context. The two reads are GETs typed to their entities; the save is a POST whose reply stays a
 * string.
 */
package app.finance.request;

import android.content.Context;

import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * Credit profile requests: the member's credit info, saving the qualification form, and the repayments.
 */
public class CreditApi {
    /**
     * Sends only the identity parameters. The reply is parsed as UserCreditInfoEntity.
     */
    public static void getUserCreditInfo(Context context, ResultCallback<UserCreditInfoEntity> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/credit/getUserCreditInfo")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Posts the five qualification fields under their own parameter names. None is checked or
     * trimmed here, so empty strings are sent as they are.
     */
    public static void saveCreditInfo(Context context, String qualificationCode, String name, String certificate, String bankCardCode, String address, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url("https://finance.example/api/installment/credit/saveCreditInfo")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("qualificationCode", qualificationCode)
                .addParams("name", name)
                .addParams("certificate", certificate)
                .addParams("bankCardCode", bankCardCode)
                .addParams("address", address)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same shape as getUserCreditInfo, but typed to RepaymentsEntity. No paging parameter is sent.
     */
    public static void getRepayments(Context context, ResultCallback<RepaymentsEntity> callback) {
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/credit/getRepayments")
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
