/*
 * Robolectric tests of an order's page and the pages reached from it, against the stub backend.
 * The main test opens the order from its web link through the router, checks the request and the
 * rendered order, and follows the address change. It then follows the logistics row into a host
 * activity that shows the trace, the photos and the location. The other tests open the order to
 * view a physical card's number and password, and open the coupon list to pick a coupon that is
 * returned as the result.
 */
package com.ch999.order.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.order.view.AddressChangeActivity;
import com.ch999.order.view.OrderStateFragment;
import com.ch999.product.Backend;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.ShopBackend;

/** An order's page from its web link: the order's info and recommendations, its rows, the address change, the logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @After
    public void settle() throws Exception {
        // Settles after each test so that no answer from one test arrives while the next one
        // starts.
        Backend.settle();
    }

    @Test
    public void theLinkOpensTheOrderWhoseAddressChangesAndWhoseLogisticsRowShowsTheTrace() throws Exception {
        com.ch999.product.Backend.start();
        // A plain activity gives the router a context, so the started intent can be read back from
        // its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The link's parameter is written "orderid", but the request must carry "orderId=20001".
        new Routers.Router.RouterBuilder().url("https://m.shop.example/user/orderDetail?orderid=20001").context(from).go();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        assertEquals("/web/api/order/detail/v1", request.path);
        assertTrue(request.query.contains("orderId=20001"));
        RecyclerView list = activity.findViewById(R.id.rv_order_detail);
        // the order's info block, then the recommendation title and two products
        for (int i = 0; i < 750 && list.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.getAdapter().getItemCount());
        // An unspecified measure followed by a 1080×8000 layout lays out the rows, so the views
        // inside them exist and have sizes; the width check on the change button depends on this.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        assertEquals("20001", ((TextView) activity.findViewById(R.id.tv_subid)).getText().toString());
        assertEquals("剩余00:15:00自动取消", ((TextView) activity.findViewById(R.id.tv_tips1)).getText().toString());
        // The phone number is shown masked, next to the name.
        assertEquals("张三 138****0000", ((TextView) activity.findViewById(R.id.name_phone_tv)).getText().toString());
        // the order's services as tags; rows hide whole; the address change can be seen and tapped
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_order_services)).getAdapter().getItemCount());
        // A row that does not apply is hidden whole, not left empty.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_union_pay).getVisibility());
        // an invoice not yet opened that may be applied for: its row with 申请开票
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_receipt_status).getVisibility());
        assertEquals("申请开票", ((TextView) activity.findViewById(R.id.tv_receipt_show)).getText().toString());
        TextView change = activity.findViewById(R.id.modification_bt);
        assertEquals("修改地址", change.getText().toString());
        assertTrue(change.getWidth() > 0);
        // The order dynamics line fills in after a later answer, so it is awaited before it is
        // read.
        com.ch999.product.Backend.await(() -> activity.findViewById(R.id.tv_order_dynamics).getVisibility() == android.view.View.VISIBLE);
        assertEquals("订单动态：商品已出库，正在配送途中", ((TextView) activity.findViewById(R.id.tv_order_dynamics)).getText().toString());
        activity.findViewById(R.id.modification_bt).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressChangeActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The address change is started for a result with request code 1799 and the order id as
        // the "orderId" extra.
        assertEquals(1799, edit.requestCode);
        assertEquals("20001", edit.intent.getStringExtra("orderId"));

        activity.findViewById(R.id.mLogisticsStatusContent).performClick();
        // The logistics row starts a host activity whose "cls" extra names the fragment to show.
        Intent state = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderStateFragment.class.getName(), state.getStringExtra("cls"));
        // The host class is read from the started intent and built with the same intent, so the
        // fragment can load its trace.
        Activity host = Robolectric.buildActivity(Class.forName(state.getComponent().getClassName()).asSubclass(Activity.class), state).setup().get();
        android.view.ViewGroup traces = host.findViewById(R.id.ll_state_traces);
        com.ch999.product.Backend.await(() -> traces.getChildCount() == 2);
        // Each trace row shows its description, a line break, then its time.
        assertEquals("快件已到达示例市转运中心\n2026-12-16 18:20:00", ((TextView) traces.getChildAt(0)).getText().toString());
        assertEquals("示例快递  运单号：SL1234567890", ((TextView) host.findViewById(R.id.tv_state_company)).getText().toString());
        // the delivery photos as an entry of the page, and the delivery's location
        android.view.ViewGroup pics = host.findViewById(R.id.ll_state_pic_list);
        TextView location = host.findViewById(R.id.tv_state_location);
        // The photos and the location come in separately, so the test waits until both are shown.
        com.ch999.product.Backend.await(() -> pics.getChildCount() == 2 && location.getVisibility() == android.view.View.VISIBLE);
        assertEquals("配送照片  2026-12-16 19:02:00", ((TextView) host.findViewById(R.id.tv_state_pics)).getText().toString());
        assertEquals("当前位置：示例市示例区中山路88号附近", location.getText().toString());
        // Settled here too so that the host's requests have finished before the test ends.
        com.ch999.product.Backend.settle();
    }

    @Test
    public void aPhysicalCardLineShowsItsNumberAndPassword() throws Exception {
        com.ch999.product.Backend.start();
        // The intent is built directly with the "orderid" extra, skipping the router.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderid", "20001");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_order_detail);
        com.ch999.product.Backend.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        // The order's products sit in their own nested list, which the layout above has filled.
        RecyclerView products = activity.findViewById(R.id.rv_product_list);
        // The first product has no card, so its card button is hidden; the third one shows "查看卡密".
        assertEquals(android.view.View.GONE, products.getChildAt(0).findViewById(R.id.tv_order_product_card).getVisibility());
        TextView card = products.getChildAt(2).findViewById(R.id.tv_order_product_card);
        assertEquals("查看卡密", card.getText().toString());
        card.performClick();
        com.ch999.product.Backend.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the card number and the password on two lines.
        assertEquals("卡号：88003003\n密码：6A2F93KD", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aCouponOfTheOrderIsChosenFromItsList() throws Exception {
        com.ch999.product.Backend.start();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.ch999.jiujibase.page.CouponsActivity.class)
                .putExtra("orderId", "20001");
        Activity coupons = Robolectric.buildActivity(com.ch999.jiujibase.page.CouponsActivity.class, intent).setup().get();
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        assertEquals("/web/api/youhuima/addOrSelectTmpCoupon/v1", request.path);
        assertTrue(request.query, request.query.contains("orderId=20001") && request.query.contains("addFlag=false"));
        // The page's root view is the first child of the content frame, and its third child holds
        // the coupon rows.
        android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) coupons.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup rows = (android.view.ViewGroup) list.getChildAt(2);
        com.ch999.product.Backend.await(() -> rows.getChildCount() == 2);
        // Each row reads amount, type and condition, separated by two spaces.
        assertEquals("¥100  满减券  满2000可用", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        // Tapping a row finishes with RESULT_OK and the coupon's id, YH100, as the "id" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals("YH100", shadowOf(coupons).getResultIntent().getStringExtra("id"));
    }
}
