/*
 * Robolectric tests of paying for a placed order. The first test builds the order success screen
 * from the JSON file served for submitOrder, goes on to OrderPayActivity and pays with the default
 * method. The second opens the pay screen by route and pays from the balance with a password. Both
 * then gather the recorded requests as text and check which paths and bodies were sent, and in
 * what order.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        Backend.settle();
    }

    @Test
    public void payNowOnThePlacedOrderPaysAndShowsWhatTheServerAnswers() throws Exception {
        // The path is relative to the working directory; fastjson takes out the data field and
        // Gson turns it into the entity passed as the data extra.
        String placed = new String(Files.readAllBytes(Paths.get("stubs/backend/data/web/api/order/submitOrder/v1.json")), StandardCharsets.UTF_8);
        CommitOrderRequestEntity order = GsonUtils.fromJson(JSON.parseObject(placed).getString("data"), CommitOrderRequestEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitOrderSuccessActivity.class).putExtra("data", order);
        Activity success = Robolectric.buildActivity(CommitOrderSuccessActivity.class, intent).setup().get();
        // One idle runs what onCreate posted; the clock is not moved, so the countdown text shows
        // its first value.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请在0天0时29分59秒内完成支付，超时订单将自动取消", ((TextView) success.findViewById(R.id.tv_time)).getText().toString());
        success.findViewById(R.id.complete_order_btn_ok).performClick();
        Intent pay = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        TextView amount = screen.findViewById(R.id.tv_pay_amount);
        TextView result = screen.findViewById(R.id.tv_pay_result);
        // The amount and state come from a request, so the test waits for the amount.
        Backend.await(() -> amount.length() > 0);
        assertEquals("¥2999.00", amount.getText().toString());
        assertEquals("待支付", ((TextView) screen.findViewById(R.id.tv_pay_state)).getText().toString());

        screen.findViewById(R.id.btn_pay).performClick();
        Backend.await(() -> result.length() > 0);
        assertEquals("订单尚未支付", result.getText().toString());
        StringBuilder sent = new StringBuilder();
        // Collects the path and body of each request until both payOrder and sendLog are seen, or
        // until takeRequest gives null.
        for (ShopBackend.Recorded request; !(sent.indexOf("payOrder") >= 0 && sent.indexOf("sendLog") >= 0)
                && (request = ShopBackend.takeRequest()) != null; ) {
            sent.append(request.path).append(' ').append(request.body).append('\n');
        }
        assertTrue(sent.toString(), sent.toString().contains("order/payOrder/v1 {\"orderId\":\"20261216001\""));
        assertTrue(sent.toString(), sent.toString().contains("order/sendLog/v1 orderId=20261216001&errorType=6001"));
    }

    @Test
    public void theBalancePaidWithThePayPasswordGoesNotToThePaymentProvider() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The type=1 in the route comes back as the type of the state query.
        new Routers.Router.RouterBuilder().url("app/native/orderPay?orderNo=20261216001&type=1").context(host).go();
        Activity screen = Robolectric.buildActivity(OrderPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        EditText pwd = screen.findViewById(R.id.et_pay_pwd);
        screen.findViewById(R.id.rb_pay_balance).performClick();
        // Choosing the balance shows the password field.
        Backend.await(() -> pwd.getVisibility() == View.VISIBLE);
        pwd.setText("123456");
        screen.findViewById(R.id.btn_pay).performClick();
        TextView result = screen.findViewById(R.id.tv_pay_result);
        Backend.await(() -> result.length() > 0);
        Backend.settle();
        // the result is asked of the server after the payment, and the state again after the result
        StringBuilder sent = new StringBuilder();
        // Reads requests until a queryPayResult appears with an OrderCallback after it; a null
        // request fails with what has been read so far.
        for (ShopBackend.Recorded request; sent.indexOf("queryPayResult") < 0 || !sent.substring(sent.indexOf("queryPayResult")).contains("OrderCallback"); ) {
            request = ShopBackend.takeRequest();
            assertTrue(sent.toString(), request != null);
            sent.append(request.path).append('?').append(request.query).append(' ').append(request.body).append('\n');
        }
        // The password goes through ValidtPayPwd, and the pay body carries pay 2.
        assertTrue(sent.toString(), sent.indexOf("ValidtPayPwd") >= 0 && sent.indexOf("\"pay\":2") >= 0);
        // the state is asked by the pay type and the order number
        assertTrue(sent.toString(), sent.indexOf("OrderCallback/v1?type=1&id=20261216001") >= 0);
        // No sendLog is sent on this path, unlike in the first test.
        assertTrue(sent.toString(), sent.indexOf("order/sendLog/v1") < 0);
    }
}
