/*
 * Runs the live room screen against a local shop backend. setUp starts and resets the backend and
 * puts its address into the shop.backend property, and Backend.settle is called after each test.
 * The first test follows a live link from a web page through the router into the room, then checks
 * the host, products, viewer count and a like. The second opens the room with no extras and checks
 * that the host is still found, that the follow prompt's showing is logged, and the notice text.
 * An await helper pumps the main looper until its condition holds.
 */
package com.ch999.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.lib.statistics.StatisticsTracker;
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import backend.ShopBackend;
import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1500 rounds of idling and sleeping 10 ms, about 15 s. If the condition never
        // held, the final assert fails the test.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aLiveLinkOpensTheRoomWithItsHostProductsAndLikes() throws Exception {
        // The user is logged in as 7 before the room loads.
        ConfigPrefs.putString("userId", "7");
        // A live link as a web page of the app hands it on.
        WebExtrasActivity from = Robolectric.buildActivity(WebExtrasActivity.class,
                new Intent(app, WebExtrasActivity.class).putExtra(WebExtrasActivity.EXTRA_URL, "https://m.shop.example/")).setup().get();
        // The router gets the web page as its context. The 5177 in the link's path turns up later
        // as the staff id.
        new Routers.Router.RouterBuilder().url("https://m.shop.example/live/5177?isProduct=1&uqid=u1&type=phone")
                .context(from).go();
        // The router only records the start; the room is built below from that intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), started.getComponent().getClassName());

        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, started).setup().get();
        // The open room and its staff id are kept in static fields on the application class.
        assertSame(activity, JiujiBaseApplication.livePlayerActivity);
        assertEquals(5177, JiujiBaseApplication.livePlayerStaffId);
        TextView host = activity.findViewById(R.id.tv_live_host_name);
        LinearLayout products = activity.findViewById(R.id.ll_live_products);
        TextView count = activity.findViewById(R.id.tv_live_count);
        TextView reply = activity.findViewById(R.id.tv_live_reply);
        // Waits until there are two product rows and the count, reply and host texts are all
        // non-empty, before reading any of them.
        await(() -> products.getChildCount() == 2 && count.length() > 0 && reply.length() > 0 && host.length() > 0);
        assertEquals("小九  320粉丝", host.getText().toString());
        // A product row joins name and spec with one space and puts two spaces before the price.
        assertEquals("手机 12GB+256GB  ¥3999", ((TextView) products.getChildAt(0)).getText().toString());
        assertEquals("128人在看", count.getText().toString());

        TextView like = activity.findViewById(R.id.btn_live_like);
        // After the click, the like text must come to read 57.
        like.performClick();
        await(() -> like.getText().toString().equals("57赞"));
    }

    @Test
    public void aRoomWithoutItsHostFindsTheLiveHostAndShowsTheNoticesText() throws Exception {
        // With no extras, the room has to find its live host by itself.
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class,
                new Intent(app, LivePlayerActivity.class)).setup().get();
        TextView host = activity.findViewById(R.id.tv_live_host_name);
        TextView notice = activity.findViewById(R.id.tv_live_notice);
        LinearLayout products = activity.findViewById(R.id.ll_live_products);
        await(() -> host.length() > 0 && products.getChildCount() == 2 && notice.length() > 0);
        assertEquals("小九  320粉丝", host.getText().toString());
        // The staff id found this way matches the one carried by the link in the other test.
        assertEquals(5177, JiujiBaseApplication.livePlayerStaffId);
        // Not following yet: the follow prompt's showing is counted.
        await(() -> ShadowLog.getLogsForTag(StatisticsTracker.TAG).stream().anyMatch(log -> log.msg.contains("showAttentionAlert")));

        assertEquals("今晚8点整点抽奖", notice.getText().toString());
        // After a click, the notice must start with its text followed by a full-width colon.
        notice.performClick();
        await(() -> notice.getText().toString().startsWith("今晚8点整点抽奖："));
    }
}
