package com.ch999.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.ch999.product.Backend;
import com.ch999.product.R;
import com.ch999.product.view.activity.MyAppointmentActivity;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class MyAppointmentActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /**
     * Takes recorded requests until one's path equals path exactly, dropping every request before
     * it. Requests must therefore be looked for in the order they were sent.
     */
    private static ShopBackend.Recorded next(String path) throws InterruptedException {
        ShopBackend.Recorded request;
        do {
            request = ShopBackend.takeRequest();
        } while (!request.path.equals(path));
        return request;
    }

    @Test
    public void theBookingLinkListsBookingsThatGoToTheCartAndAreDeleted() throws Exception {
        Backend.start();
        // The booking link must resolve to the bookings screen before that intent is used to build
        // it.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "https://m.shop.example/member/mybooking");
        assertEquals(MyAppointmentActivity.class.getName(), intent.getComponent().getClassName());
        MyAppointmentActivity activity = Robolectric.buildActivity(MyAppointmentActivity.class, intent).setup().get();
        LinearLayout list = activity.findViewById(R.id.appointment_list);
        Backend.await(() -> list.getChildCount() == 1);

        ((LinearLayout) list.getChildAt(0)).getChildAt(1).performClick();
        // The toast shows that the cart answer was handled, so the request is read only after it
        // has been recorded.
        Backend.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        String query = next("/web/api/tmpBasket/add/v1").query;
        assertTrue(query, query.contains("ppid=1001") && query.contains("count=1"));

        ((LinearLayout) list.getChildAt(0)).getChildAt(2).performClick();
        Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The delete sends the booking's id as the form body, not in the query.
        assertEquals("id=7", next("/web/api/products/delMyBooking/v1").body);
    }
}
