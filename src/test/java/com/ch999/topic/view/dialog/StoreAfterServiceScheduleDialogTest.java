/*
 * Checks that the after-sales schedule dialog queries the backend with the store code it is given,
 * shows itself once the answer arrives, and builds one radio button per day with a staff list that
 * follows the checked day. The test points HttpRequest at ShopBackend through a system property,
 * polls the main looper until the dialog is showing, and then reads the dialog's views through
 * ShadowDialog.
 */
package com.ch999.topic.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.Backend;
import com.ch999.topic.R;
import com.scorpio.baselib.http.HttpRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopBackend;

/** The after-sales schedule sheet shows one tab per day from the stand-in and each day's staff. */
@RunWith(RobolectricTestRunner.class)
public class StoreAfterServiceScheduleDialogTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void loadsTheScheduleAndSwitchesDays() throws Exception {
        // The property is set before the dialog is built, so the schedule request goes to the
        // address that ShopBackend.start returns.
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StoreAfterServiceScheduleDialog dialog = new StoreAfterServiceScheduleDialog(activity);
        dialog.loadSchedule("S01");
        // The request is taken straight after loadSchedule, and its query must carry the store
        // code passed in.
        assertTrue(ShopBackend.takeRequest().query.contains("areaId=S01"));
        // Polls for at most 750 × 20 ms = 15 s. Each pass idles the main looper so that an answer
        // posted there can show the dialog, and the loop stops as soon as the dialog is showing.
        for (int i = 0; i < 750 && !dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(dialog.isShowing());
        RadioGroup days = ShadowDialog.getLatestDialog().findViewById(R.id.rg_schedule_date);
        RecyclerView staff = ShadowDialog.getLatestDialog().findViewById(R.id.rv_staff);
        // The answer gives two days. The first day starts checked with two staff entries.
        assertEquals(2, days.getChildCount());
        assertEquals(2, staff.getAdapter().getItemCount());
        ((RadioButton) days.getChildAt(1)).setChecked(true);
        assertEquals(1, staff.getAdapter().getItemCount());
    }
}
