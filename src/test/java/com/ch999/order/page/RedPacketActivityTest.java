/*
 * Runs the red packet flow from start to finish under Robolectric. A router URL opens the order
 * detail page, and that page's third button starts RedPacketActivity for the same order. The page
 * is then stepped through its attention text, the WeChat user lookup, the claim, the code and an
 * image appeal. Each step is checked both on the page's text views and on the requests recorded by
 * ShopBackend. The request helper consumes that recorded queue, so request lookups must follow the
 * order in which the page sent them.
 */
package com.ch999.order.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.order.R;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.ShopBackend;

/** The order's red packet from the order detail's button: its attention data, the WeChat user, claim, code and appeal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketActivityTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, so Backend.settle follows
     * each run.
     */
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theDetailsButtonOpensTheRedPacketWhichIsClaimedCodedAndAppealed() throws Exception {
        Backend.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Routers.Router.RouterBuilder().url("https://m.shop.example/user/orderDetail?orderid=20001").context(from).go();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ViewGroup buttons = detail.findViewById(R.id.ll_order_detail_buttons);
        // The buttons are added after the detail response arrives, and getChildAt(2) would return
        // null until a third child exists.
        Backend.await(() -> buttons.getChildCount() == 3);
        TextView button = (TextView) buttons.getChildAt(2);
        assertEquals("领红包", button.getText().toString());
        button.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), intent.getComponent().getClassName());
        // The order id from the URL reaches the red packet page unchanged, as the string extra
        // "orderId".
        assertEquals("20001", intent.getStringExtra("orderId"));
        RedPacketActivity page = Robolectric.buildActivity(RedPacketActivity.class, intent).setup().get();
        TextView attention = page.findViewById(R.id.tv_red_packet_attention);
        Backend.await(() -> attention.length() > 0);
        assertEquals("已关注微信公众号（2026-12-01 10:00:00）\n红包金额：¥20.00", attention.getText().toString());

        page.findViewById(R.id.btn_red_packet_wechat).performClick();
        TextView weChat = page.findViewById(R.id.tv_red_packet_wechat);
        Backend.await(() -> weChat.getText().toString().equals("微信：微信用户"));

        TextView result = page.findViewById(R.id.tv_red_packet_result);
        page.findViewById(R.id.btn_red_packet_claim).performClick();
        Backend.await(() -> result.length() > 0);
        assertEquals("红包领取成功", result.getText().toString());
        // The claim query must carry the values shown on the page, among them amount 20.00 and the
        // openID from the WeChat step before it.
        String claim = request("GetRedPacketNew").query;
        assertTrue(claim, claim.contains("token=rp-20001") && claim.contains("orderID=20001") && claim.contains("giftBasketID=30001")
                && claim.contains("mobleBasketID=30002") && claim.contains("amount=20.00") && claim.contains("openID=wx-open-id"));

        page.findViewById(R.id.btn_red_packet_code).performClick();
        // The result view still shows the claim text here, so a plain length check would pass at
        // once; the condition is keyed on the "红包码" prefix instead.
        Backend.await(() -> result.getText().toString().startsWith("红包码"));
        assertEquals("红包码：HB2000130001", result.getText().toString());

        page.findViewById(R.id.btn_red_packet_appeal).performClick();
        // Appealing first asks for an image through an ACTION_GET_CONTENT picker, and the test
        // answers that picker itself.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(page.getFilesDir(), "packet.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 64×48 bitmap is compressed to JPEG at quality 60 in the app's files dir, which
            // gives the upload real image bytes.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        // Returning the file URI as a RESULT_OK result for the pick intent is what starts the
        // appeal upload.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Backend.await(() -> result.getText().toString().startsWith("申诉"));
        assertEquals("申诉已提交，请等待审核", result.getText().toString());
        ShopBackend.Recorded appeal = request("RedPacketAppeal");
        assertEquals("/app/2_0/UserCenter.aspx", appeal.path);
        // The multipart body names the file red_packet_appeal.jpg and carries 30001, the
        // giftBasketID that the claim also sent.
        assertTrue(appeal.body.contains("filename=\"red_packet_appeal.jpg\"") && appeal.body.contains("30001"));

        // a code that WeChat refuses is told, not dropped
        ShopBackend.answer("/sns/oauth2/access_token", "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        // Once the token endpoint is answered with errcode 40029, tapping WeChat again must put
        // the errmsg into the result view.
        page.findViewById(R.id.btn_red_packet_wechat).performClick();
        Backend.await(() -> result.getText().toString().equals("invalid code"));
    }

    /** The first request the stand-in got for the old handlers' act. */
    private static ShopBackend.Recorded request(String act) throws InterruptedException {
        // The loop stops when takeRequest gives null. A request matches on "act=" plus the name in
        // its query, or on the name anywhere in its body, and each non-matching request is
        // consumed and lost.
        for (ShopBackend.Recorded r = ShopBackend.takeRequest(); r != null; r = ShopBackend.takeRequest()) {
            if ((r.query != null && r.query.contains("act=" + act)) || r.body.contains(act)) return r;
        }
        throw new AssertionError("no request for " + act);
    }
}
