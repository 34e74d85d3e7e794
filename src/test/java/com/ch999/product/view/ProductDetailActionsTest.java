package com.ch999.product.view;

import static com.ch999.product.view.ProductDetailActivityTest.request;
import static com.ch999.product.view.ProductDetailActivityTest.shown;
import static com.ch999.product.view.ProductDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;
import config.ConfigPrefs;

/** The product page's bottom bar and toolbar actions: booking, favourite, share, coupon, service, menu. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActionsTest {

    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void aProductToBookSetsADepositRemindAndShowsItsResult() throws Exception {
        Backend.start();
        // This no-cache detail answer makes the buy button read 到货提醒, as the await below expects.
        ShopBackend.answer("/web/api/nc/products/getDetailNotCache/v1", "{\"code\":0,\"msg\":\"\",\"data\":{\"price\":\"3899.00\","
                + "\"buttons\":[],\"cityStock\":{\"status\":3,\"isDeposit\":false,\"standPop\":true,\"productBookingMsg\":\"到货提醒\"}}}");
        ProductDetailActivity activity = shown("productDetail?ppid=1001");
        Backend.await(() -> text(activity, R.id.buy_now).equals("到货提醒"));

        // The tap sends the deposit reminder request for ppid 1001. Its result is shown in an
        // AppCompat AlertDialog, whose message is checked.
        activity.findViewById(R.id.buy_now).performClick();
        request("/web/api/querecord/addDepositRemind/v1", "ppid=1001");
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("到货后将第一时间短信通知您", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theFavouriteButtonCollectsTheProduct() throws Exception {
        Backend.start();
        // The userId is stored before the page opens, as in the other tests here whose actions act
        // for a user.
        ConfigPrefs.putString("userId", "42");
        ProductDetailActivity activity = ProductDetailSheetsTest.loaded();
        assertEquals("收藏", text(activity, R.id.tv_collect));

        // The collect request names the product in ppids. The label then turns to 已收藏 and a toast
        // confirms it.
        activity.findViewById(R.id.customer_fav).performClick();
        request("/web/api/products/collectGoods/v1", "ppids=1001");
        Backend.await(() -> text(activity, R.id.tv_collect).equals("已收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTheShareScreenWithTheProduct() throws Exception {
        Backend.start();
        ProductDetailActivity activity = ProductDetailSheetsTest.loaded();

        // The share screen receives a ShareData extra under data that carries the title, the
        // product link and the price.
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyShareActivity.class.getName(), share.getComponent().getClassName());
        ShareData data = (ShareData) share.getSerializableExtra("data");
        assertEquals("示例手机 X1", data.getTitle());
        assertEquals("https://m.shop.example/product/1001", data.getUrl());
        assertEquals("¥3899", data.getProductInfo().getPrice());

        // without an SMS text the system share sheet gets the title and the link
        MyShareActivity screen = Robolectric.buildActivity(MyShareActivity.class, share).setup().get();
        // The share screen's layout root is the first child of its content view. Its second child
        // is tapped to send through the system.
        android.widget.LinearLayout root = (android.widget.LinearLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        // The started intent is a chooser whose EXTRA_INTENT holds the send intent with the text.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("示例手机 X1 https://m.shop.example/product/1001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theRecommendedCouponSlidesInAndItsButtonReceivesTheCoupon() throws Exception {
        Backend.start();
        ConfigPrefs.putString("userId", "42");
        ProductDetailActivity activity = shown("productDetail?ppid=1001");

        // The recommended coupon is asked for when the page opens, with no tap. Its request is
        // read before the popup is awaited.
        request("/web/api/youhuima/getRecommendCoupon/v1", "cid=2");
        View popup = activity.findViewById(R.id.popup_coupon);
        Backend.await(() -> popup.getVisibility() == View.VISIBLE);
        assertEquals("送你一张手机券", text(activity, R.id.tvCouponTitle));

        activity.findViewById(R.id.btnAction).performClick();
        // The button asks for the coupon by its ruleCode. The success toast is matched by
        // containing 领取成功, not by equality.
        request("/web/api/products/getCouponCode/v1", "ruleCode=R100");
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("领取成功"));
    }

    @Test
    public void customerServiceOpensTheServicePageAndTheMenuOpensItsLinks() throws Exception {
        Backend.start();
        ConfigPrefs.putString("userId", "42");
        ProductDetailActivity activity = ProductDetailSheetsTest.loaded();

        // Service opens the web screen at the service address, with the product's ppid passed as
        // fromId.
        activity.findViewById(R.id.customer_service).performClick();
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebExtrasActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("https://im.shop.example", service.getStringExtra(WebExtrasActivity.EXTRA_URL));
        assertEquals("1001", service.getStringExtra("fromId"));

        activity.findViewById(R.id.iv_product_detail_select_gray).performClick();
        // The menu is a popup window. Its list is laid out by hand to get four row views, and the
        // third row opens the collections or history screen.
        RecyclerView menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        menu.measure(0, 0);
        menu.layout(0, 0, 400, 1000);
        assertEquals(4, menu.getChildCount());
        menu.getChildAt(2).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertTrue(history.toString(), history.getComponent().getClassName().endsWith("CollectionsOrHistoriesActivity"));
    }
}
