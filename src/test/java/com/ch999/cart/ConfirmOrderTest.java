/*
 * Robolectric tests of the order confirm screen against ShopBackend. openConfirm routes to the
 * screen with a cart bundle for basket 1101 and waits until the stock, the address and two coupons
 * are shown. It returns the ActivityController so that a test can also drive the lifecycle. The
 * tests cover a coupon lowering the submitted total, the usable-coupon count and the product link,
 * and the store sent for pickup. They also cover the reload after an address is added, a refused
 * submit and the stock remind. waitFor is package-visible and is also used by AddressScreenTest.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        System.setProperty("shop.backend", ShopBackend.start());
        ShopBackend.reset();
    }

    /**
     * Runs up to 1500 rounds of idle followed by a 10 ms sleep, about 15 seconds, and the last
     * idle runs tasks posted after the final check. It returns without failing, so callers assert
     * afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ConfirmOrderActivity openConfirm() throws InterruptedException {
        // Uses the usual store 3 and address 8.
        return openConfirm("3", "8").get();
    }

    private ActivityController<ConfirmOrderActivity> openConfirm(String storeId, String addressId) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("id", "1101");
        bundle.putString("type", "cart");
        bundle.putString("deliveryType", "shop");
        bundle.putString("storeId", storeId);
        bundle.putString("addressId", addressId);
        new Routers.Router.RouterBuilder().params(bundle).path(RoutePaths.ORDER_CONFIRM).context(app).open();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ConfirmOrderActivity> controller = Robolectric.buildActivity(ConfirmOrderActivity.class, started).setup();
        ConfirmOrderActivity activity = controller.get();
        TextView stock = activity.findViewById(R.id.tv_confirm_stock);
        RecyclerView coupons = activity.findViewById(R.id.rv_confirm_coupons);
        TextView address = activity.findViewById(R.id.tv_confirm_address);
        // Stock and address come from separate requests and the coupon list must hold both
        // coupons, so all three are awaited.
        waitFor(() -> stock.length() > 0 && address.length() > 0 && coupons.getAdapter().getItemCount() == 2);
        return controller;
    }

    @Test
    public void aChosenCouponLowersTheTotalThatIsSubmitted() throws Exception {
        ConfirmOrderActivity activity = openConfirm();
        assertTrue(((TextView) activity.findViewById(R.id.tv_confirm_products)).getText().toString().startsWith("智能手机"));
        assertEquals("李四  13900000000\n云南省昆明市盘龙区北京路 2 号",
                ((TextView) activity.findViewById(R.id.tv_confirm_address)).getText().toString());
        TextView total = activity.findViewById(R.id.tv_confirm_total);
        assertEquals("合计：¥2999.00", total.getText().toString());

        RecyclerView coupons = activity.findViewById(R.id.rv_confirm_coupons);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1080, 2000);
        coupons.getChildAt(0).performClick();
        // 2999.00 less 100 gives 2899.00, the actualFee that must go out with coupon YH100.
        waitFor(() -> total.getText().toString().equals("合计：¥2899.00"));
        assertEquals("合计：¥2899.00", total.getText().toString());
        activity.findViewById(R.id.btn_confirm_submit).performClick();
        Intent placed = null;
        // waitFor with an always-true condition only idles the looper; the loop then polls for the
        // started activity, up to 1500 times.
        for (int i = 0; i < 1500 && placed == null; i++) {
            waitFor(() -> true);
            placed = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        ShopBackend.Recorded submit = ShopBackend.takeRequest();
        while (!"/web/api/order/submitOrder/v1".equals(submit.path)) {
            submit = ShopBackend.takeRequest();
        }
        assertTrue(submit.body, submit.body.contains("coupon=YH100") && submit.body.contains("actualFee=2899.00"));
        assertEquals(CommitOrderSuccessActivity.class.getName(), placed.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(CommitOrderSuccessActivity.class, placed).setup().get();
        assertEquals("订单编号：20261216001", ((TextView) success.findViewById(R.id.complete_order_num)).getText().toString());
    }

    @Test
    public void theCouponRowCountsTheUsableCouponsAndTheProductOpensInConfirmMode() throws Exception {
        // YH100 has isUse true and YH20 has isUse false, while both have enable true, so the
        // label's count of 1 follows isUse.
        ShopBackend.answer("/web/api/order/queryYouHuiMaList/v2", "{\"code\":0,\"data\":{\"list\":[{\"code\":\"YH100\",\"isUse\":true,"
                + "\"price\":\"100\",\"enable\":true,\"type\":{\"name\":\"满减券\"},\"youHuiMaColorV1\":{}},{\"code\":\"YH20\",\"isUse\":false,"
                + "\"price\":\"20\",\"enable\":true,\"type\":{\"name\":\"通用券\"},\"youHuiMaColorV1\":{}}]}}");
        ConfirmOrderActivity activity = openConfirm();
        assertEquals("1 张可用", ((TextView) activity.findViewById(R.id.tv_confirm_coupon_count)).getText().toString());
        activity.findViewById(R.id.tv_confirm_products).performClick();
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals("1001", product.getStringExtra("ppid"));
        assertTrue(product.getBooleanExtra("orderConfirmationPage", false));
    }

    @Test
    public void pickupWithoutAPickedStoreSendsTheShownStore() throws Exception {
        // An empty storeId means no store was picked; the screen still shows a store, and that
        // store's id, 3, must be submitted.
        ConfirmOrderActivity activity = openConfirm("", "8").get();
        TextView store = activity.findViewById(R.id.tv_confirm_store);
        waitFor(() -> store.length() > 0);
        assertEquals("自提门店：五一路店  昆明市五华区五一路 8 号", store.getText().toString());
        activity.findViewById(R.id.btn_confirm_submit).performClick();
        ShopBackend.Recorded submit = ShopBackend.takeRequest();
        while (!"/web/api/order/submitOrder/v1".equals(submit.path)) {
            submit = ShopBackend.takeRequest();
        }
        // Wrapping the body in & matches store=3 as a whole parameter, so store=30 would not pass.
        assertTrue(submit.body, ("&" + submit.body + "&").contains("&store=3&"));
    }

    @Test
    public void anAddressKnownAfterTheConfirmDataAsksStockAndCouponsAgainWithIt() throws Exception {
        // no address yet; one is added on the address screen and listed on return
        ShopBackend.answer("/web/api/order/getAddress/v1", "{\"code\":0,\"data\":[]}");
        ActivityController<ConfirmOrderActivity> controller = openConfirm("3", "");
        // Resetting after the screen is open drops what was recorded so far, so the requests read
        // below come from the restart.
        ShopBackend.reset();
        ShopBackend.answer("/web/api/order/confirm/asyncData/v2", "{\"code\":0,\"data\":{},\"dialog\":\"有货\"}");
        // Pause, stop and restart mimic coming back from the address screen, which is when the
        // screen asks for addresses again.
        controller.pause().stop().restart();
        TextView stock = controller.get().findViewById(R.id.tv_confirm_stock);
        waitFor(() -> "有货".equals(stock.getText().toString()));
        assertEquals("有货", stock.getText().toString());
        Map<String, String> asked = new HashMap<>();
        // Keeps one body per path until both the asyncData and the coupon requests are seen; each
        // must carry the new addressId 7.
        while (asked.size() < 2) {
            ShopBackend.Recorded request = ShopBackend.takeRequest();
            if (request.path.endsWith("/asyncData/v2") || request.path.endsWith("/queryYouHuiMaList/v2")) {
                asked.put(request.path, request.body);
            }
        }
        for (String body : asked.values()) {
            assertTrue(body, body.contains("addressId=7"));
        }
    }

    @Test
    public void aRefusedSubmitIsShownOnTheScreen() throws Exception {
        ShopBackend.answer("/web/api/order/submitOrder/v1", "{\"code\":5000,\"userMsg\":\"库存不足\"}");
        ConfirmOrderActivity activity = openConfirm();
        activity.findViewById(R.id.btn_confirm_submit).performClick();
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // A refused submit shows userMsg as a toast and starts no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theStockRemindOfTheChosenAddressIsSentAndItsAnswerShown() throws Exception {
        ConfirmOrderActivity activity = openConfirm();
        TextView stock = activity.findViewById(R.id.tv_confirm_stock);
        activity.findViewById(R.id.cb_confirm_stock_remind).performClick();
        waitFor(() -> "已保存".equals(stock.getText().toString()));
        assertEquals("已保存", stock.getText().toString());
        ShopBackend.Recorded remind = ShopBackend.takeRequest();
        while (!"/web/api/order/stock/remindFlag/v1".equals(remind.path)) {
            remind = ShopBackend.takeRequest();
        }
        // Checking the box sends remindFlag=1 for the shown address 8, and the stock text becomes
        // the answer.
        assertTrue(remind.body, remind.body.contains("addressId=8") && remind.body.contains("remindFlag=1"));
    }
}
