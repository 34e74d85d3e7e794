/*
 * Robolectric tests that start the app from its launcher intent, with HttpRequest pointed at
 * ShopBackend, and follow the welcome screen until MainActivity opens. Both tests poll with
 * waitFor, which idles the main looper while background requests finish. One test checks the
 * stored config values and chat welcome text. It also checks that a saved demo record is sent with
 * the device id and then cleared, and that Main opens only after the countdown. The other makes
 * the splash request fail and checks its bus event and that Main still opens.
 */
package ch999.app.UI.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ch999.jiujibase.util.ChatStateUtils;
import com.ch999.jiujibase.util.ShowMachineRecordManager;
import com.ch999.product.Backend;
import com.ch999.product.R;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;
import config.ConfigPrefs;

/** The launcher welcome screen loads the start-up data from the stand-in, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private Application app;

    @Before
    public void setUp() {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherShowsTheSplashStoresTheConfigReportsDemoRecordsThenOpensMain() throws Exception {
        // A pending demo record: its 100 and S01 come back as ppid and area in the report, and the
        // record list must be empty once it is sent.
        ShowMachineRecordManager.getInstance().saveRecord("2026-12-15", "100", "S01", 60);
        // Fixes ANDROID_ID so that the report's imei value is known.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        WelcomeActivity welcome = launch();
        TextView skip = welcome.findViewById(R.id.tv_skip);
        // These outcomes come from separate asynchronous steps, so they are awaited together;
        // waitFor gives up quietly, leaving the asserts below to fail.
        waitFor(() -> skip.getVisibility() == View.VISIBLE && ConfigPrefs.getString("private_policy_link", "").length() > 0
                && ConfigPrefs.getString("KEY_SEARCH_API", "").length() > 0
                && ShowMachineRecordManager.getInstance().getAllRecords().isEmpty()
                && ChatStateUtils.getWelcomeInfo().length() > 0);
        // The label still reads 3 because idle() runs only tasks already due and never moves the
        // looper clock forward.
        assertEquals("跳过 3", skip.getText().toString());
        assertEquals("https://m.shop.example/doc/privacy", ConfigPrefs.getString("private_policy_link", ""));
        assertEquals("nc/products/search/v3", ConfigPrefs.getString("KEY_SEARCH_API", ""));
        assertTrue(ShowMachineRecordManager.getInstance().getAllRecords().isEmpty());
        // the IM welcome text, kept where the chat screen reads it
        assertTrue(ChatStateUtils.getWelcomeInfo().contains("您好，欢迎光临"));
        // The demo record is reported with the device's id.
        ShopBackend.Recorded report;
        // Skips recorded requests until one whose path ends in webapi.aspx, or until takeRequest
        // gives null.
        do {
            report = ShopBackend.takeRequest();
        } while (report != null && !report.path.endsWith("webapi.aspx"));
        assertTrue(report.query, report.query.contains("ppid=100&imei=a1b2c3&area=S01"));

        // Moving the clock 4 seconds runs past the countdown that began at 3, which is what starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertMainOpened(welcome);
    }

    @Test
    public void failedSplashPostsItsEventAndGoesOn() {
        // An HTML body where JSON is expected makes the splash request fail.
        ShopBackend.answer("/web/api/nc/floors/boot/ad/v1", "<html>busy</html>");
        List<Integer> codes = new ArrayList<>();
        Object probe = new Object() {
            @Subscribe
            public void on(BusEvent event) {
                codes.add(event.getCode());
            }
        };
        // The probe is registered before launch so that events posted while the activity is
        // created are caught, and it is unregistered afterwards so it doesn't stay on the shared
        // bus.
        BusProvider.getInstance().register(probe);
        WelcomeActivity welcome = launch();
        waitFor(welcome::isFinishing);
        BusProvider.getInstance().unregister(probe);
        assertTrue(codes.contains(10089));
        assertMainOpened(welcome);
    }

    private WelcomeActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    private void assertMainOpened(WelcomeActivity welcome) {
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /**
     * Polls up to 750 times with 20 ms sleeps, about 15 seconds. It idles the main looper after
     * each sleep so that callbacks posted by background threads run, and it returns without
     * failing on timeout.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
