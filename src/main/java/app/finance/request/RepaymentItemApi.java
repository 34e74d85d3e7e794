/*
 * Fetches the itemised entries behind one month's repayment with a GET request. It takes the same
 * year and month strings as RepaymentDetailApi, whose detail path this endpoint extends with an
 * item segment. Identity comes from BaseInfo through the held context, and the callback receives
 * an ArrayList of RepaymentSubsidiaryEntity.
 */
package app.finance.request;

import android.content.Context;

import app.finance.contract.RepaymentSubsidiaryContract;

import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.ArrayList;

public class RepaymentItemApi implements RepaymentSubsidiaryContract.RepaymentSubsidiaryModel {
    private final Context context;

    public RepaymentItemApi(Context context) {
        this.context = context;
    }

    @Override
    public void requestSubsidiaries(String y, String m, ResultCallback<ArrayList<RepaymentSubsidiaryEntity>> callback) {
        // Year and month are passed through unvalidated, and the server defines which values are
        // accepted.
        new HttpRequest()
                .get()
                .url("https://finance.example/api/installment/installmentOrder/paymentRecords/detail/item")
                .addParams("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParams("repaymentDateY", y)
                .addParams("repaymentDateM", m)
                .tag(context)
                .build()
                .execute(callback);
    }
}
