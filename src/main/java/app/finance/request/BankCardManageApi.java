/*
 * Implements the bank-card list model. Delete and set-default share one private POST helper that
 * differs only in the action appended to the base URL, while the list is a GET returning
 * BankCardEntity items. The context comes with each call rather than the constructor, and is used
 * both for BaseInfo and as the tag.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.BankCardListContract;

import com.ch999.finance.data.BankCardEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

/**
 * The member's bank cards: list, delete one, make one the default.
 */
public class BankCardManageApi implements BankCardListContract.BankCardListModel {
    private static final String BASE_URL = "https://finance.example/api/installment/bankCard/";

    @Override
    public void requestDeleteCard(Context context, String id, ResultCallback<String> resultCallback) {
        // Resolves to the bankCard/delete endpoint, with the card id in the id parameter.
        send(context, "delete", id, resultCallback);
    }

    @Override
    public void requestSetDefault(Context context, String id, ResultCallback<String> resultCallback) {
        send(context, "setDefault", id, resultCallback);
    }

    /**
     * Only the member id and sign ticket are sent; no paging parameter is added.
     */
    @Override
    public void requestBankCards(Context context, ResultCallback<List<BankCardEntity>> resultCallback) {
        new HttpRequest()
                .get()
                .url(BASE_URL + "list")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The action is appended raw to BASE_URL, so it must be a bare path segment such as delete or
     * setDefault.
     */
    private void send(Context context, String action, String id, ResultCallback<String> resultCallback) {
        new HttpRequest()
                .post()
                .url(BASE_URL + action)
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("id", id)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
