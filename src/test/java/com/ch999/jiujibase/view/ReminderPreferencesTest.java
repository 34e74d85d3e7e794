/*
 * Checks ReminderPreferences against the SPUtils store. It covers the no-remind flag, its type and
 * its start time, and the saveTwoHour time stamp. Expiry is forced by writing old times straight
 * into the store under the keys the class reads.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReminderPreferencesTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void noRemindLastsThirtyDaysAndUncheckingKeepsTheType() {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests
        ReminderPreferences prefs = ReminderPreferences.INSTANCE;
        assertTrue(prefs.isNoRemindExpired());

        prefs.setNoRemindOneMonth(true, 1);
        assertTrue(prefs.isNoRemindOneMonth());
        assertEquals(1, prefs.getNoRemindType());
        assertFalse(prefs.isNoRemindExpired());

        // Backdating the start to 31 days ago puts it past the thirty-day window, so the same flag
        // now reads as expired.
        SPUtils.getInstance().put("noRemindOneMonthStartTime", String.valueOf(System.currentTimeMillis() - 31 * DAY));
        assertTrue(prefs.isNoRemindExpired());

        // Turning the flag off with type 0 still leaves the stored type at 1.
        prefs.setNoRemindOneMonth(false, 0);
        assertFalse(prefs.isNoRemindOneMonth());
        assertEquals(1, prefs.getNoRemindType());
    }

    @Test
    public void switchTimeExpiresAfterOneDayAndAnUnreadableValueDoesNot() {
        ReminderPreferences prefs = ReminderPreferences.INSTANCE;
        prefs.recordSaveTwoHour();
        assertFalse(prefs.isSaveTwoHourExpired());

        SPUtils.getInstance().put("saveTwoHour", String.valueOf(System.currentTimeMillis() - 2 * DAY));
        assertTrue(prefs.isSaveTwoHourExpired());

        // A value that does not parse as a time counts as not expired, while a cleared value
        // counts as expired.
        SPUtils.getInstance().put("saveTwoHour", "not a time");
        assertFalse(prefs.isSaveTwoHourExpired());

        prefs.clearSaveTwoHour();
        assertTrue(prefs.isSaveTwoHourExpired());
    }
}
