/*
 * Runs the payment of one order and shows its amount, its state and the latest result. The order
 * number and type come from the intent. The pay button first has the server check the order, then
 * verifies the pay password when the balance is chosen. It then builds a CommitOrderEntity and
 * hands it to CartOrderPresenter.payOrder. The presenter answers through the OrderContract
 * callbacks below: onPaySuccess, then onPayResult, which queries the state again so showPayState
 * can redraw the amount and state and enable or disable the button. A loading dialog opened on the
 * tap stays up until a result or error callback dismisses it.
 */
package com.ch999.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.CartOrderPresenter;
import com.ch999.cart.presenter.OrderContract;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;

import app.annotation.ParamTransfer;
import cart.api.OrderApi;
import okhttp3.Call;
import pay.PayProvider;

/**
 * 订单支付: the order's amount and payment state, the way to pay (online, or the balance with the
 * pay password), and paying: the order is checked, the server makes the payment form, the payment
 * provider takes it, and the result and state shown are those the server then answers.
 */
@ParamTransfer(value = {RoutePaths.ORDER_PAY}, stringParams = {"orderNo", "comeFrom"}, intParams = {"type"})
public class OrderPayActivity extends JiujiBaseActivity implements OrderContract.ConfirmOrderView, OrderContract.PayStateView {
    // These two values go out as the order's pay field and in the JSON details, and payFrom maps
    // the radio choice onto them.
    private static final int PAY_ONLINE = 1;
    private static final int PAY_BALANCE = 2;
    private CartOrderPresenter presenter;
    private OrderApi orderApi;
    private TextView amountText;
    private TextView stateText;
    private TextView limitText;
    private TextView resultText;
    private TextView payButton;
    private EditText pwdEdit;
    private RadioGroup payWay;
    private String orderNo;
    // Read once from the intent and 0 when absent; it is sent as text in every state query and in
    // the order form.
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        setTitle(R.string.cart_pay_title);
        orderNo = getIntent().getStringExtra("orderNo");
        type = getIntent().getIntExtra("type", 0);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        amountText = findViewById(R.id.tv_pay_amount);
        stateText = findViewById(R.id.tv_pay_state);
        limitText = findViewById(R.id.tv_pay_limit);
        resultText = findViewById(R.id.tv_pay_result);
        payButton = findViewById(R.id.btn_pay);
        pwdEdit = findViewById(R.id.et_pay_pwd);
        payWay = findViewById(R.id.rg_pay_way);
    }

    @Override
    public void setUp() {
        ((TextView) findViewById(R.id.tv_pay_order_no)).setText(getString(R.string.cart_pay_order_no, orderNo));
        // The presenter is given this activity as its confirm view in the constructor and again as
        // its pay-state view, so the callbacks of both contracts land here.
        presenter = new CartOrderPresenter(this, context);
        presenter.setPayStateView(this);
        orderApi = new OrderApi(context);
        // Every change hides the password box first, so leaving the balance option hides it. For
        // the balance it reappears only after the server confirms a password is set.
        payWay.setOnCheckedChangeListener((group, checkedId) -> {
            pwdEdit.setVisibility(View.GONE);
            if (checkedId == R.id.rb_pay_balance) {
                checkPayPwd();
            }
        });
        // The dialog shown here stays until onPayResult, showPayError or showError dismisses it.
        payButton.setOnClickListener(v -> {
            showLoading();
            presenter.checkOrderPay(orderNo);
        });
    }

    @Override
    public void loadData() {
        // OrderApi sends the first value as "type" and the second as "id".
        presenter.queryPayState(String.valueOf(type), orderNo);
        presenter.loadGoodLimit();
    }

    /** The balance is paid with the pay password; without one set, the user is told to set it first. */
    private void checkPayPwd() {
        orderApi.checkHavePayPwd(new ResultCallback<Boolean>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                resultText.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String extraData, String extraMsg, int id) {
                if ((Boolean) response) {
                    pwdEdit.setVisibility(View.VISIBLE);
                } else {
                    resultText.setText(R.string.cart_pay_pwd_unset);
                }
            }
        });
    }

    // With no button checked the id is -1, which counts as online.
    private int payFrom() {
        return payWay.getCheckedRadioButtonId() == R.id.rb_pay_balance ? PAY_BALANCE : PAY_ONLINE;
    }

    // Called after checkOrderPay: a failed check stops with its message. The balance path reaches
    // pay() only once the typed password validates, and an online payment goes straight to pay().
    @Override
    public void onCheckPayResult(boolean success, String msg) {
        if (!success) {
            showPayError(msg);
        } else if (payFrom() == PAY_BALANCE) {
            orderApi.validatePayPwd(pwdEdit.getText().toString(), new ResultCallback<String>(context) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showPayError(e.getMessage());
                }

                @Override
                public void onSucc(Object response, String extraData, String extraMsg, int id) {
                    pay();
                }
            });
        } else {
            pay();
        }
    }

    // The way of paying is fixed here and travels inside the order object, so changing the radio
    // choice afterwards does not change how onPaySuccess treats this payment.
    private void pay() {
        CommitOrderEntity order = new CommitOrderEntity();
        order.id = orderNo;
        order.type = String.valueOf(type);
        order.pay = payFrom();
        // Only a balance payment carries the password; online it is null, and fastjson's
        // toJSONString leaves null values out by default, so the details then have no payPwd key.
        order.payPwd = order.pay == PAY_BALANCE ? pwdEdit.getText().toString() : null;
        JSONObject details = new JSONObject();
        details.put("orderId", orderNo);
        details.put("type", type);
        details.put("pay", order.pay);
        details.put("payPwd", order.payPwd);
        presenter.payOrder(order, details.toJSONString());
    }

    /** An online payment's form goes to the provider (the balance is paid by the server); what was paid is then asked of the server. */
    @Override
    public void onPaySuccess(CommitOrderEntity order, String payStr) {
        // Only an online payment goes to the provider, and the log is sent only when the provider
        // reports NOT_PAID; the result query runs in every case.
        if (order.pay == PAY_ONLINE && PayProvider.pay(payStr) == PayProvider.NOT_PAID) {
            presenter.sendLog(order.id, PayProvider.NOT_PAID);
        }
        presenter.queryPayResult(order.id, order.pay);
    }

    @Override
    public void onPayResult(boolean success, String orderStr) {
        hideLoading();
        resultText.setText(orderStr);
        // The state is asked again so the amount, state text and button follow what the server now
        // holds.
        presenter.queryPayState(String.valueOf(type), orderNo);
    }

    @Override
    public void showPayError(String msg) {
        hideLoading();
        resultText.setText(msg);
    }

    @Override
    public void showPayState(OrderPayStateEntity payStateEntity) {
        amountText.setText("¥" + payStateEntity.getTotalPrice());
        stateText.setText(payStateEntity.getStateText());
        // A paid order disables the button, so the screen offers no second payment.
        setSubmitEnabled(!payStateEntity.isPaid());
    }

    @Override
    public void showGoodLimit(GoodProductLimitReturnBean goodProductLimitReturnBean) {
        limitText.setText(goodProductLimitReturnBean.tips);
    }

    @Override
    public void showAddToBasketResult(Object data, boolean allDetail) {
        ToastUtils2.showToast(context, String.valueOf(data));
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void setSubmitEnabled(boolean isEnable) {
        payButton.setEnabled(isEnable);
        // Half opacity marks the disabled button; full opacity marks it usable again.
        payButton.setAlpha(isEnable ? 1f : 0.5f);
    }

    // The confirm screen's results: none of them is asked for here.

    @Override
    public void showConfirmOrder(CartConfirmOrderEntity orderEntity) {
    }

    @Override
    public void showConfirmError(String msg) {
        // Errors from the confirm contract go through showError, which also dismisses a loading
        // dialog left open.
        showError(msg);
    }

    @Override
    public void onStockRefresh(boolean isOutStock) {
    }

    @Override
    public void showCoupons(CouponBean couponBean) {
    }

    @Override
    public void onRefreshStock(String msg) {
        showError(msg);
    }

    @Override
    public void showStockState(StockStateTimeData data, String stockReduce) {
    }

    @Override
    public void showStockError(String msg) {
        showError(msg);
    }

    @Override
    public void showCommitResult(CommitOrderRequestEntity data) {
    }

    @Override
    public void showCommitError(String msg, int code) {
        showError(msg);
    }
}
