/*
 * Checks that the store-comment route opens its screen, asks for comment page 1 of area code 1,
 * lists two comments and sets the store name into the toolbar title. It points HttpRequest at
 * ShopBackend through a system property and resets the recorder itself. It then waits by polling
 * the main looper instead of using Backend.await.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.product.Backend;
import com.ch999.topic.module.comment.view.StoreCommentActivity;
import com.scorpio.baselib.http.HttpRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

/** The store comment screen, opened by its route, shows the first page of the store's comments. */
@RunWith(RobolectricTestRunner.class)
public class StoreCommentActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void routeOpensTheScreenWithTheStoresComments() throws Exception {
        // start returns the address the HTTP layer reads from BACKEND_PROPERTY. reset comes before
        // the route opens, so every later recorded request comes from this screen.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        Intent intent = com.github.mzule.activityrouter.router.Routers.resolve(
                RuntimeEnvironment.getApplication(), "app/native/storeComment?areaCode=1");
        StoreCommentActivity activity = Robolectric.buildActivity(StoreCommentActivity.class, intent).setup().get();
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        while (request.path.contains("getShopDetail")) request = ShopBackend.takeRequest();
        assertTrue(request.query, request.query.contains("areaCode=1") && request.query.contains("current=1"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Each pass sleeps 20 ms and then runs pending main-looper work. 750 passes give about 15
        // seconds before the assertion below reports the failure.
        for (int i = 0; i < 750 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The RecyclerView has no child views until it is measured and laid out. A 1080×1920
        // layout gives row 0 room to exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("店员很耐心，讲解清楚。", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        MDToolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title gets its own poll of the same length, because it may arrive after the
        // comments.
        for (int i = 0; i < 750 && !"五一路店·门店评价".equals(toolbar.getMainTitle()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("五一路店·门店评价", toolbar.getMainTitle());
    }
}
