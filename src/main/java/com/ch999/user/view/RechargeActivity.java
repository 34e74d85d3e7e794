/*
 * Lists the top-up amounts for a phone number and turns a tapped amount into an order. Tapping the
 * query button calls loadAmounts, which rebuilds the list with one button per amount. Each button
 * calls submit with the number and price it captured. On success, submit hands the new order's
 * type and id to the payment route. Both requests report failures in the same message view.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.CommitOrderRequestEntity;
import com.ch999.user.model.RechargeListEntity;
import com.ch999.user.request.UserRequest;
import com.scorpio.mylib.Routers.Router;

import app.annotation.ParamTransfer;
import okhttp3.Call;

/**
 * Phone top-up (…/operator/recharge, from the member tab): the amounts for the phone typed in
 * (getRechargeList); a tap on one places the top-up order (submitRechargeOrder) and opens the
 * payment screen with it, as the order-placed screen does.
 */
@ParamTransfer("https://m.shop.example/operator/recharge")
public class RechargeActivity extends JiujiBaseActivity {

    private final UserRequest request = new UserRequest();
    private EditText phone;
    private TextView message;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_recharge);
        setTitle(R.string.user_recharge);
        phone = findViewById(R.id.recharge_phone);
        message = findViewById(R.id.recharge_message);
        list = findViewById(R.id.recharge_list);
        // The number is trimmed before querying, so stray spaces typed around it are not sent.
        findViewById(R.id.recharge_query).setOnClickListener(v -> loadAmounts(phone.getText().toString().trim()));
    }

    private void loadAmounts(String number) {
        request.getRechargeList(this, number, new ApiResponseValidator<RechargeListEntity>(this) {
            @Override
            public void onSucc(RechargeListEntity data, String extraData, String extraMsg, int code) {
                // The old buttons are removed first, so a second query replaces the amounts of the
                // previous number instead of adding to them.
                list.removeAllViews();
                // A null or empty list shows the empty text; otherwise the message is cleared so
                // an earlier error or empty notice does not stay.
                message.setText(data.getList() == null || data.getList().isEmpty() ? getString(R.string.user_empty) : "");
                for (RechargeListEntity.ItemBean item : data.getList() == null ? java.util.Collections.<RechargeListEntity.ItemBean>emptyList() : data.getList()) {
                    Button amount = new Button(RechargeActivity.this);
                    amount.setText(getString(R.string.user_recharge_amount, item.getPrice(), item.getSalePrice()));
                    // The lambda captures the number that was queried, not the field's current
                    // text, so editing the field after the query does not change which phone is
                    // charged.
                    amount.setOnClickListener(v -> submit(number, item.getPrice()));
                    list.addView(amount);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The list is cleared on failure so amounts from an earlier number can no longer
                // be tapped.
                list.removeAllViews();
                message.setText(e.getMessage());
            }
        });
    }

    private void submit(String number, String price) {
        request.submitRechargeOrder(this, number, price, new ApiResponseValidator<CommitOrderRequestEntity>(this) {
            @Override
            public void onSucc(CommitOrderRequestEntity data, String extraData, String extraMsg, int code) {
                // The payment screen receives the order's type under "type" and its id under
                // "orderNo"; these keys must match what that route reads.
                Bundle bundle = new Bundle();
                bundle.putInt("type", data.getOrder().getType());
                bundle.putString("orderNo", data.getOrder().getId());
                new Router.RouterBuilder().setBundle(bundle).setUrl(RoutePaths.ORDER_PAY)
                        .setContext(RechargeActivity.this).navigate();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                message.setText(e.getMessage());
            }
        });
    }
}
