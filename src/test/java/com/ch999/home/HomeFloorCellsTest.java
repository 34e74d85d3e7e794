/*
 * Checks single home floor cells by binding a parsed HomeStyleBean straight into its view holder,
 * without the home screen around it. floor parses one JSON floor through HomeStyleBean.getBeans
 * and requires exactly one bean back. Each test creates a holder inflated against a shared
 * FrameLayout, binds it, and inspects its views, the activities it starts and the requests
 * ShopBackend records. waitFor pumps the main looper while asynchronous answers arrive. setUp
 * points HttpRequest at ShopBackend through a system property and resets ShopBackend before each
 * test.
 */
package com.ch999.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.home.adapter.HomeStyleViewCreator;
import com.ch999.home.adapter.viewHolder.NewProductAdvViewHolder;
import com.ch999.home.holder.HomeMarketingActiveHolder;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.route.WebExtrasActivity;
import com.ch999.product.Backend;
import com.scorpio.baselib.http.HttpRequest;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeFloorCellsTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Parent for inflating holders; it is never attached to a window or activity.
     */
    private final FrameLayout parent = new FrameLayout(app);

    @Before
    public void setUp() {
        // The address from ShopBackend.start is handed over in the property that HttpRequest
        // names, and reset runs before every test.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
    }

    private static HomeStyleBean floor(String json) throws Exception {
        // The object is wrapped in an array because getBeans parses a list; a floor that getBeans
        // drops or splits fails the size check.
        List<HomeStyleBean> floors = HomeStyleBean.getBeans(null, new JSONArray("[" + json + "]"));
        assertEquals(1, floors.size());
        return floors.get(0);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void titledMarketingPageShowsEachSlotsOwnTagAndOpensItsLink() throws Exception {
        // Type 56 with two content slots of one product each; only the first has an id and a
        // remind flag.
        HomeStyleBean bean = floor("{\"type\":56,\"content\":["
                + "{\"product\":[{\"id\":\"s1\",\"title\":\"秒杀\",\"link\":\"https://m.shop.example/p/1\",\"remind\":false}]},"
                + "{\"product\":[{\"title\":\"新品\",\"link\":\"https://m.shop.example/p/2\"}]}]}");
        BaseHolder<HomeStyleBean> holder = (BaseHolder<HomeStyleBean>) HomeMarketingActiveHolder.Companion
                .create(LayoutInflater.from(app), parent);
        holder.bindData(bean);

        // Uses the banner's own adapter and binds position 1 by hand, with that position's view
        // type, rather than waiting for the banner to lay out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> pages = ((Banner) holder.itemView.findViewById(R.id.banner)).getAdapter();
        RecyclerView.ViewHolder page = pages.onCreateViewHolder(parent, pages.getItemViewType(1));
        pages.onBindViewHolder(page, 1);
        assertEquals("秒杀", ((TextView) page.itemView.findViewById(R.id.purchase_one_tag)).getText().toString());
        assertEquals("新品", ((TextView) page.itemView.findViewById(R.id.purchase_two_tag)).getText().toString());

        // Tapping the second slot opens WebExtrasActivity with that slot's link as EXTRA_URL.
        page.itemView.findViewById(R.id.active_two_layout).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebExtrasActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.shop.example/p/2", opened.getStringExtra(WebExtrasActivity.EXTRA_URL));

        // the sale reminder: only the first slot offers one; a tap sets it, the next cancels it
        TextView remind = page.itemView.findViewById(R.id.purchase_one_remind);
        assertEquals(View.GONE, page.itemView.findViewById(R.id.purchase_two_remind).getVisibility());
        assertEquals("提醒我", remind.getText().toString());
        remind.performClick();
        waitFor(() -> remind.getText().toString().equals("取消提醒"));
        // Setting the reminder sends remindSnap; cancelling below sends cancelRemind with the
        // first slot's id s1.
        assertEquals("/web/api/querecord/remindSnap/v2", ShopBackend.takeRequest().path);
        remind.performClick();
        waitFor(() -> remind.getText().toString().equals("提醒我"));
        ShopBackend.Recorded cancel = ShopBackend.takeRequest();
        assertEquals("/web/api/querecord/cancelRemind/v1", cancel.path);
        assertTrue(cancel.body, cancel.body.contains("id=s1"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void advertFloorShowsOnlyWithAPicture() throws Exception {
        BaseHolder<HomeStyleBean> holder = (BaseHolder<HomeStyleBean>) NewProductAdvViewHolder.Companion
                .create(LayoutInflater.from(app), parent);
        // Type 5 with no imagePath hides the whole item.
        holder.bindData(floor("{\"type\":5,\"content\":[{\"link\":\"https://m.shop.example/a\"}]}"));
        assertEquals(View.GONE, holder.itemView.getVisibility());

        holder.bindData(floor("{\"type\":5,\"content\":[{\"imagePath\":\"https://img.shop.example/a.png\","
                + "\"imageSize\":\"750x300\",\"link\":\"https://m.shop.example/a\"}]}"));
        // With a picture the item shows, and tapping it opens the floor's link.
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
        holder.itemView.findViewById(R.id.iv_adv).performClick();
        assertEquals("https://m.shop.example/a",
                shadowOf(app).getNextStartedActivity().getStringExtra(WebExtrasActivity.EXTRA_URL));

        // an ad with a video plays the address that the file's info gives
        holder.bindData(floor("{\"type\":5,\"content\":[{\"imagePath\":\"https://img.shop.example/a.png\","
                + "\"link\":\"https://m.shop.example/a\",\"videoFid\":\"vf1\"}]}"));
        holder.itemView.findViewById(R.id.iv_adv).performClick();
        Intent[] played = new Intent[1];
        waitFor(() -> (played[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("https://video.shop.example/v/ad1.mp4", played[0].getDataString());
        assertEquals("video/*", played[0].getType());
    }

    /**
     * Up to 1500 rounds of idling the main looper and sleeping 10 ms, about 15 s at most; it
     * returns quietly on timeout, so the assertion after it reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aGroupingFloorShowsItsProductsAndARebindReplacesThem() throws Exception {
        // Only the context is given to HomeStyleViewCreator, with every other argument null;
        // createViewHolder picks the holder for TYPE_GROUPING.
        BaseHolder<HomeStyleBean> holder = (BaseHolder<HomeStyleBean>) new HomeStyleViewCreator(null, null, null,
                null, null, null, null, null, null, null, null, null, app)
                .createViewHolder(HomeStyleBean.TYPE_GROUPING, parent, false);
        holder.bindData(floor("{\"type\":10,\"title\":\"拼团\",\"content\":[{\"product\":["
                + "{\"description\":\"1\"},{\"description\":\"2\"}]}]}"));
        ViewGroup cards = holder.itemView.findViewById(R.id.layout_grouping);
        // Two products give two cards.
        assertEquals(2, cards.getChildCount());

        holder.bindData(floor("{\"type\":10,\"title\":\"拼团\",\"content\":[{\"product\":[{\"description\":\"3\"}]}]}"));
        // One product after the rebind leaves one card, not three, so a rebind replaces the old
        // cards; the price is ¥ plus the description, here ¥3.
        assertEquals(1, cards.getChildCount());
        assertEquals("¥3", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
    }
}
