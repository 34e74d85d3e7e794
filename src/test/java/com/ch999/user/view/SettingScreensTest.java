/*
 * Opens two settings screens through their route keys, clicks their switches, and checks what each
 * click saves and applies. The clipboard test needs the switch to start on and to store off after
 * one click. The dark mode test sets the night qualifier before the screen is built, so the screen
 * starts in the app's day colours under a night system. It then checks the saved mode, the
 * colours, the back icon, and that the two mode switches exclude each other.
 */
package com.ch999.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.SPUtils;
import com.ch999.user.R;
import com.scorpio.mylib.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.CompoundButton;

import config.ConfigPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * The application is the context used to resolve route keys into Intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clipboardRouteOpensTheSwitchWhichStoresTheSetting() {
        Intent intent = Routers.resolve(app, "app/native/clipBoardPage");
        // setup() takes the activity through create, start and resume, so its views and switch
        // states are ready before any assertion.
        ClipBoardActivity screen = (ClipBoardActivity) Robolectric.buildActivity(ClipBoardActivity.class, intent).setup().get();
        CompoundButton clipboard = screen.findViewById(R.id.switch_clipboard);
        assertTrue(clipboard.isChecked());

        clipboard.performClick();
        // The default of true means this passes only if false was actually written; a missing key
        // would read true.
        assertFalse(SPUtils.getInstance().getBoolean("clipBoardSet", true));
    }

    @Test
    public void darkModeSwitchesApplyAndSaveTheModeAndExcludeEachOther() {
        // The page opens while the app's mode (day) differs from the system's (night).
        RuntimeEnvironment.setQualifiers("+night");
        Intent intent = Routers.resolve(app, "app/native/darkMode");
        DarkModeSettingActivity screen = (DarkModeSettingActivity) Robolectric.buildActivity(DarkModeSettingActivity.class, intent).setup().get();
        // The panel is opaque white before any click, which shows the screen starts from the app's
        // day mode despite the night qualifier.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) screen.findViewById(R.id.layout_options).getBackground()).getColor());
        CompoundButton dark = screen.findViewById(R.id.switch_dark_mode);
        CompoundButton followSystem = screen.findViewById(R.id.switch_follow_system);

        dark.performClick();
        // The -1 default makes the assertion fail if nothing was saved under the key.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, ConfigPrefs.getInt("AppUiMode", -1));
        // The screen handles the mode change itself and takes the night colours at once.
        assertEquals(0xFF1C1C1E, ((ColorDrawable) screen.findViewById(R.id.layout_options).getBackground()).getColor());
        // The toolbar's first child is taken as the back TextView, and its left compound drawable
        // (index 0) must come from the white back icon.
        TextView back = (TextView) ((ViewGroup) screen.findViewById(R.id.toolbar)).getChildAt(0);
        assertEquals(R.mipmap.icon_back_white, shadowOf(back.getCompoundDrawables()[0]).getCreatedFromResId());

        followSystem.performClick();
        // Turning on follow-system unchecks the dark switch.
        assertFalse(dark.isChecked());
        // Both the process-wide AppCompatDelegate default and the saved preference must now hold
        // follow-system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, ConfigPrefs.getInt("AppUiMode", -1));
    }
}
