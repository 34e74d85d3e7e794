/*
 * Checks that applyNightMode saves the mode under APP_UI_MODE_KEY, that passing false applies a
 * mode without saving it, and that restoreNightMode brings back the saved mode.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class DarkModeUtilTest {

    @Test
    public void savedNightModeIsRestoredAndAnUnsavedChangeIsNot() {
        DarkModeUtil.applyNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, ConfigPrefs.getInt(DarkModeUtil.APP_UI_MODE_KEY, -1));

        DarkModeUtil.applyNightMode(AppCompatDelegate.MODE_NIGHT_NO, false);
        // The live mode changes here while the saved value is still YES, which is what
        // restoreNightMode then brings back.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        DarkModeUtil.restoreNightMode();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
