/*
 * Puts a shopapp link on the clipboard, brings a screen forward and idles the main looper for 400
 * ms. It then checks the started Intent: MainActivity with the link's index as an int extra, the
 * clipboard emptied, and no second start.
 */
package ch999.app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import ch999.app.UI.View.MainActivity;

import com.blankj.utilcode.util.ClipboardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** A "shopapp://" link on the clipboard is routed once when the app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class StartupHelperTest {

    @Test
    public void clipboardLinkIsRoutedOnceOnComingToTheForeground() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Through the Application's lifecycle listener, on any screen but MainActivity.
        ClipboardUtils.copyText("shopapp://app/native/main?index=3");
        Robolectric.buildActivity(Activity.class).setup();
        // idleFor advances the paused main looper clock by 400 ms, running anything posted with a
        // delay up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent routed = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(3, routed.getIntExtra("index", -1));
        assertEquals("", ClipboardUtils.getText().toString());
        // Nothing else was started, so the link was routed exactly once.
        assertNull(app.getNextStartedActivity());

        // MainActivity runs the check itself when it comes forward.
        ClipboardUtils.copyText("shopapp://app/native/main?index=2");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // index=2 in the link reaches the Intent as the int extra 2.
        assertEquals(2, app.getNextStartedActivity().getIntExtra("index", -1));
        assertNull(app.getNextStartedActivity());
    }
}
