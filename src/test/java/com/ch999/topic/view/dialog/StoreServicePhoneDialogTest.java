/*
 * Checks that the phone dialog stays hidden when the store number is empty. Given a number, it
 * shows the backup row, starts a dial intent for the tapped row and then closes. The app's own
 * number is read from ConfigPrefs, so it is saved before the second call.
 */
package com.ch999.topic.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ch999.topic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.ConfigPrefs;

/** The store phone sheet lists the store's and the app's service numbers and dials the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class StoreServicePhoneDialogTest {

    @Test
    public void showsTheNumbersAndDialsTheOneTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StoreServicePhoneDialog dialog = new StoreServicePhoneDialog(activity);
        dialog.showPhoneNumbers("");
        // An empty store number is refused: the dialog never shows and nothing can be tapped.
        assertFalse(dialog.isShowing());

        // Saved before showPhoneNumbers runs, so the backup row is expected to be visible on that
        // call.
        ConfigPrefs.putString("service_phone", "400-000-0000");
        dialog.showPhoneNumbers("0871-1234567");
        assertTrue(dialog.isShowing());
        View sheet = dialog.getContentView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.layout_backup_phone).getVisibility());
        // The service row dials the store number passed to showPhoneNumbers, not the number saved
        // in ConfigPrefs. The tap also dismisses the dialog.
        sheet.findViewById(R.id.layout_service_phone).performClick();
        // The dial intent is recorded on the activity's shadow instead of being launched.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0871-1234567", dial.getDataString());
        assertFalse(dialog.isShowing());
    }
}
