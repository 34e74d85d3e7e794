/*
 * Runs AddressChangeActivity under Robolectric, opened through the router for order 9001. It loads
 * the address list, picks the second row and confirms, then checks the JSON sent to
 * changeOrderAddress. It closes the notice dialog and expects RESULT_OK and a finishing activity.
 * The waits are hand-rolled loops of a 20 ms sleep plus a main looper idle, capped at 750 rounds,
 * about 15 seconds.
 */
package com.ch999.order.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ch999.product.Backend;
import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** Changing an order's address: the list loads, a picked address is sent, closing the notice reports RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class AddressChangeActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void aPickedAddressIsSentAndClosingTheNoticeReturnsOk() throws Exception {
        // The backend address is set before the activity is built, so its requests go to
        // ShopBackend.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "app/native/changeAddress?orderId=9001");
        AddressChangeActivity activity =
                Robolectric.buildActivity(AddressChangeActivity.class, intent).setup().get();
        // The first recorded request is the address list load and must carry orderId=9001.
        assertTrue(ShopBackend.takeRequest().query.contains("orderId=9001"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 750 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Without measure and layout the list has no child views to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The second row is the address whose id goes out as addressId 102.
        list.getChildAt(1).performClick();
        assertTrue(activity.findViewById(R.id.tv_confirm).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_confirm).performClick();
        ShopBackend.Recorded sent = ShopBackend.takeRequest();
        assertEquals("/web/api/order/changeOrderAddress/v1", sent.path);
        // orderId is sent as the JSON string "9001", while addressId is a number.
        assertTrue(sent.body, sent.body.contains("\"addressId\":102") && sent.body.contains("\"orderId\":\"9001\""));
        Dialog notice = null;
        for (int i = 0; i < 750 && notice == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            notice = ShadowDialog.getLatestDialog();
            // A dialog counts only if it is showing and holds tv_change_close; any other latest
            // dialog is reset to null, so polling goes on.
            if (notice != null && (!notice.isShowing() || notice.findViewById(R.id.tv_change_close) == null)) notice = null;
        }
        // If no notice turned up within the 750 rounds, notice is still null and this line throws.
        notice.findViewById(R.id.tv_change_close).performClick();
        // Idling runs the close handler's posted work, so the result code and finishing state
        // below can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
