/*
 * Drives the product page through the buy paths that depend on stock: arrival notice, booking,
 * e-cigarette customer service and rush sale, including the Baitiao credit path. Most tests go
 * through withStock, which starts Backend, logs in as user 42 and replaces the no-cache detail
 * reply before the page opens. Each test waits with Backend.await for the labels that reply
 * produces. It then taps a bottom button and the sheet's deal button and checks the calls made and
 * the next started activity through the helpers of ProductDetailActivityTest.
 */
package com.ch999.product.view;

import static com.ch999.product.view.ProductDetailActivityTest.next;
import static com.ch999.product.view.ProductDetailActivityTest.request;
import static com.ch999.product.view.ProductDetailActivityTest.shown;
import static com.ch999.product.view.ProductDetailActivityTest.tap;
import static com.ch999.product.view.ProductDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ch999.cart.ConfirmOrderActivity;
import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.MyAppointmentActivity;
import com.ch999.product.view.activity.ProductDetailActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ShopBackend;
import config.ConfigPrefs;

/** The product page's booking, arrival notice, e-cigarette service bar and rush sale. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailBookingTest {

    /**
     * JUnit runs this after every test, even one whose assertion threw, so Backend.settle is
     * always reached before the next test.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /** The page with the stand-in's product, its no-cache detail's stock and flags replaced by these. */
    static ProductDetailActivity withStock(String stock) throws Exception {
        Backend.start();
        // The user id is stored before the page opens so the page acts as a logged-in member; the
        // credit audit test later expects ch999MemberID=42 from it.
        ConfigPrefs.putString("userId", "42");
        // The stock text is spliced into the data object after buttons, so it must be one or more
        // comma-separated JSON members; for example "\"cityStock\":{\"status\":1}" gives data
        // {"price":"3899.00","buttons":[],"cityStock":{"status":1}}.
        ShopBackend.answer("/web/api/nc/products/getDetailNotCache/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"price\":\"3899.00\",\"buttons\":[]," + stock + "}}");
        return shown("productDetail?ppid=1001");
    }

    @Test
    public void anOutOfStockProductsSheetAsksForTheArrivalNotice() throws Exception {
        ProductDetailActivity activity = withStock("\"cityStock\":{\"status\":5,\"remind\":false}");
        // Status 5 with remind false is expected to turn the cart button into the arrival notice;
        // waiting for that label shows the reply has been applied before the tap.
        Backend.await(() -> text(activity, R.id.add_to_cart).equals("到货通知"));

        activity.findViewById(R.id.add_to_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("到货通知", ((TextView) sheet.findViewById(R.id.deal)).getText().toString());
        // The notice is requested for ppid 1001 as id=1001, after which the button, the toast and
        // the closed sheet all reflect success.
        tap(sheet, R.id.deal);
        request("/web/api/querecord/remindSnap/v1", "id=1001");
        Backend.await(() -> text(activity, R.id.add_to_cart).equals("货到后将短信通知您"));
        assertEquals("设置成功，货到后将短信通知您", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aProductToBookIsBookedFromTheSheetAndTheResultOpensTheBookings() throws Exception {
        // Status 3 carries three booking texts, and each is checked in its own place:
        // productBookingMsg on buy_now, productLabelBookingMsg on tv_stock and skuBookingMsg on
        // the sheet's deal button.
        ProductDetailActivity activity = withStock("\"cityStock\":{\"status\":3,\"standPop\":false,\"productBookingMsg\":\"预约\",\"skuBookingMsg\":\"立即预约\","
                + "\"productLabelBookingMsg\":\"12月20日开售\"}");
        Backend.await(() -> text(activity, R.id.buy_now).equals("预约"));
        assertEquals("12月20日开售", text(activity, R.id.tv_stock));

        activity.findViewById(R.id.buy_now).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("立即预约", ((TextView) sheet.findViewById(R.id.deal)).getText().toString());
        tap(sheet, R.id.deal);
        request("/web/api/products/yuYueProduct/v2", "ppid=1001");
        // The booking result opens as a new dialog, so waiting until the latest dialog is no
        // longer the sheet is how the test knows the reply has arrived.
        Backend.await(() -> ShadowDialog.getLatestDialog() != sheet);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("预约成功", ((TextView) result.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("到货后将短信通知您", ((TextView) result.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertFalse(sheet.isShowing());
        tap(result, R.id.btn_ok);
        assertEquals(MyAppointmentActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void anECigarettesBarAndSheetOpenCustomerService() throws Exception {
        // With esmoke true and stock status 1, both the bar and the sheets route to customer
        // service instead of buying.
        ProductDetailActivity activity = withStock("\"cityStock\":{\"status\":1},\"esmoke\":true");
        Backend.await(() -> ProductDetailSheetsTest.find(activity.getWindow().getDecorView(), "电子烟商品请咨询客服") != null);
        View bar = ProductDetailSheetsTest.find(activity.getWindow().getDecorView(), "电子烟商品请咨询客服");
        assertTrue(bar.isShown());

        // the sheet of 立即购买 offers customer service too, not the buy button
        activity.findViewById(R.id.buy_now).performClick();
        Dialog buySheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, buySheet.findViewById(R.id.deal).getVisibility());
        assertEquals(View.VISIBLE, buySheet.findViewById(R.id.esmoke_bt).getVisibility());
        buySheet.dismiss();

        activity.findViewById(R.id.ll_chosen).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.deal).getVisibility());
        tap(sheet, R.id.esmoke_bt);
        // Each entry point makes its own getCS call for ppid 1001, and its URL is handed to
        // WebExtrasActivity as EXTRA_URL.
        request("/web/api/yunWuVip/getCS/v1", "ppid=1001");
        assertEquals("https://im.shop.example/?csId=8", next(activity).getStringExtra(WebExtrasActivity.EXTRA_URL));

        // Tapping the bar repeats the same call and must give the same URL as the sheet's button.
        bar.performClick();
        request("/web/api/yunWuVip/getCS/v1", "ppid=1001");
        assertEquals("https://im.shop.example/?csId=8", next(activity).getStringExtra(WebExtrasActivity.EXTRA_URL));
    }

    @Test
    public void aRushSaleRushesAndOpensTheOrderConfirmationWithTheRecord() throws Exception {
        Backend.start();
        ConfigPrefs.putString("userId", "42");
        ShopBackend.answer("/web/api/nc/products/getDetailNotCache/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"price\":\"3899.00\",\"buttons\":[],"
                + "\"cityStock\":{\"status\":1},\"rushSale\":{\"id\":\"9\",\"statusCode\":2,\"price\":\"2999\",\"originalPrice\":\"3899\"}}}");
        // The route's qid 9 matches the rushSale id 9 in the reply, and statusCode 2 is expected
        // to label buy_now for the rush.
        ProductDetailActivity activity = shown("productDetail?ppid=1001&qid=9");
        Backend.await(() -> text(activity, R.id.buy_now).equals("立即抢购"));

        activity.findViewById(R.id.buy_now).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("立即抢购", ((TextView) sheet.findViewById(R.id.deal)).getText().toString());
        tap(sheet, R.id.deal);
        // The rush is posted with id=9, and its record id 7001 and type rush are passed to the
        // order confirmation.
        request("/web/api/rushSale/rush/v2", "id=9");
        Intent confirm = next(activity);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("7001", confirm.getStringExtra("id"));
        assertEquals("rush", confirm.getStringExtra("type"));

        // a rush taken without its record yet asks the rush result for it
        ShopBackend.answer("/web/api/rushSale/rush/v2", "{\"code\":0,\"msg\":\"\",\"data\":null}");
        activity.findViewById(R.id.buy_now).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.deal);
        assertEquals("7002", next(activity).getStringExtra("id"));
        request("/web/api/rush/getRushResult/v1", "qid=9&buyNum=1");
    }

    @Test
    public void onBaitiaoARushGoesOnOnceTheCreditAuditPasses() throws Exception {
        ProductDetailActivity activity = withStock("\"cityStock\":{\"status\":1},\"rushSale\":{\"id\":\"9\",\"statusCode\":2,\"price\":\"2999\",\"originalPrice\":\"3899\"}");
        // Both the rush label and the installment row must be present before the taps, since the
        // installment sheet is opened from that row.
        Backend.await(() -> text(activity, R.id.buy_now).equals("立即抢购")
                && activity.findViewById(R.id.tv_installment).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.buy_now).performClick();

        activity.findViewById(R.id.tv_installment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the tab layout build its title views before getTitleView(1)
        // is called.
        shadowOf(Looper.getMainLooper()).idle();
        ((SlidingTabLayout) sheet.findViewById(R.id.title)).getTitleView(1).performClick();
        // Half a second passes before the deal tap, because the deal button accepts one tap per
        // half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        sheet.findViewById(R.id.deal).performClick();
        assertEquals("7001", next(activity).getStringExtra("id"));
        // The Baitiao path opens the confirmation with record 7001 and asks for the credit audit
        // detail of member 42.
        request("/api/creditAuditApi/detail", "ch999MemberID=42");
    }
}
