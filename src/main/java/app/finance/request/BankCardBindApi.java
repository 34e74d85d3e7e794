/*
 * Implements the bank-card bind model with three requests under one base URL: a GET for the card
 * already bound, a POST that checks card details and triggers the SMS code, and a POST that binds
 * the card. Each request reads the member id and sign ticket from BaseInfo when it is sent, tags
 * itself with the stored context and reports through the given callback.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.BankCardBindContract;

import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

/**
 * Binding a bank card to the installment account: the bound card, the card check that sends the
 * SMS code, and the bind itself.
 */
public class BankCardBindApi implements BankCardBindContract.BankCardBindModel {
    /**
     * Each endpoint is this prefix plus its action name, so the trailing slash must stay.
     */
    private static final String BASE_URL = "https://finance.example/api/installment/bankCard/";
    /**
     * Set once in the constructor and shared by all three requests for BaseInfo lookups and
     * tagging.
     */
    private final Context context;

    public BankCardBindApi(Context context) {
        this.context = context;
    }

    /**
     * Posts the five card fields under the names bankCode, bankNumber, bankMobile, bankName and
     * bankHolder. They are passed as given, with no checks here.
     */
    @Override
    public void requestBindCard(String bankCode, String bankNumber, String bankMobile, String bankName, String bankHolder, ResultCallback<String> resultCallback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + "bind")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("bankCode", bankCode)
                .addParams("bankNumber", bankNumber)
                .addParams("bankMobile", bankMobile)
                .addParams("bankName", bankName)
                .addParams("bankHolder", bankHolder)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Posts card number, holder name, id number and phone to verifyCode. The string result is
     * handed to the callback without being parsed by this class.
     */
    @Override
    public void requestVerifyCode(String cardNo, String holderName, String idNo, String mobile, ResultCallback<String> resultCallback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + "verifyCode")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("cardNo", cardNo)
                .addParams("holderName", holderName)
                .addParams("idNo", idNo)
                .addParams("mobile", mobile)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Uses GET rather than POST, and types its callback as UserBankData, unlike the two
     * string-returning posts.
     */
    @Override
    public void requestBankCard(ResultCallback<UserBankData> dataResultCallback) {
        new HttpRequest()
                .get()
                .url(BASE_URL + "userBank")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(dataResultCallback);
    }
}
