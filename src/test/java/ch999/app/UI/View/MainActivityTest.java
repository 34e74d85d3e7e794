/*
 * Starts MainActivity against ShopBackend and checks which fragment sits in main_container and
 * which tab is current. Tabs are selected by the starting Intent, tab clicks, onNewIntent, a bus
 * event and recreation; the last two tests check which upgrade calls are made at start. waitFor
 * and the inline loops idle the main looper between checks, so answers delivered there get
 * handled. Each upgrade test stubs an answer with ShopBackend.answer and resets it in finally, so
 * the stub does not carry into later tests.
 */
package ch999.app.UI.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ch999.product.Backend;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import com.ch999.cart.CartFragment;
import com.ch999.home.view.HomeFragment;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.blankj.utilcode.util.AppUtils;
import com.ch999.product.R;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.ch999.user.view.UserCenterFragment;
import com.scorpio.mylib.Routers;
import com.ch999.upgrade.JiujiUpgradeActivity;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    /**
     * Checks first, then idles and sleeps 10 ms, up to 1500 times (about 15 s); it returns quietly
     * on timeout, so callers assert after it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theTabBarFromTheFloorsSelectsTabsAndNoIndexLeavesTheContainerEmpty() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JiujiBaseApplication);
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        // Starts with index 2, the tab that has no native screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("index", 2)).setup().get();
        ViewGroup bar = activity.findViewById(R.id.main_tab_bar);
        // The tab views are added only after an answer arrives, so the five children are awaited.
        waitFor(() -> bar.getChildCount() == 5);
        assertEquals("发现", ((TextView) bar.getChildAt(2)).getText().toString());
        // Tab 2 has no native screen: its link opens and the container keeps the home tab.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tab's link is routed, carrying its URL in the KEY_RAW_URL extra.
        assertEquals("https://m.shop.example/discover", opened.getStringExtra(Routers.KEY_RAW_URL));
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(MainActivity.TAB_HOME, activity.getCurrentTab());

        bar.getChildAt(1).performClick();
        // A click on tab 1 swaps the fragment at once, with no waiting.
        assertTrue(shown(activity) instanceof ProductCategoryFragment);
        // the app theme's selected colour marks the chosen tab
        TextView category = (TextView) bar.getChildAt(1);
        // The colour is polled first and then asserted, so a timeout fails here rather than
        // passing.
        waitFor(() -> category.getCurrentTextColor() == Color.parseColor("#E4393C"));
        assertEquals(Color.parseColor("#E4393C"), category.getCurrentTextColor());
        // index 3 in a new Intent selects the cart tab on the running screen.
        activity.onNewIntent(new Intent().putExtra("index", 3));
        assertTrue(shown(activity) instanceof CartFragment);

        BusEvent event = new BusEvent();
        // Bus code 10062 with the data "member" switches to the member tab.
        event.setCode(10062);
        event.setData("member");
        BusProvider.getInstance().post(event);
        assertTrue(shown(activity) instanceof UserCenterFragment);
        assertEquals(MainActivity.TAB_MEMBER, activity.getCurrentTab());
        // An index with no tab (9) leaves the current tab unchanged.
        activity.onNewIntent(new Intent().putExtra("index", 9));
        assertEquals(MainActivity.TAB_MEMBER, activity.getCurrentTab());
    }

    @Test
    public void theChosenTabStaysWhenTheScreenIsRecreated() throws Exception {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onNewIntent(new Intent().putExtra("index", 3));
        // recreate() goes through save and restore, so the cart tab has to come back from saved
        // state.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof CartFragment);
        assertEquals(MainActivity.TAB_CART, controller.get().getCurrentTab());
        controller.destroy(); // its cart tab would still answer the bus in later tests
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment now in main_container, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void offersTheNewerVersionThatTheBackendHasWhenItStarts() throws Exception {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        // Answers the update check with version 1.1.0 and an APK URL.
        ShopBackend.answer("/saasManager/api/appUpgradeDetail/getUpdateVersion/v2",
                "{\"code\":0,\"data\":{\"versionName\":\"1.1.0\",\"url\":\"https://m.shop.example/shop.apk\"}}");
        // finally resets the stub even when the assertion fails, so it does not reach later tests.
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Intent opened = null;
            // Polls up to 750 × 20 ms for a started JiujiUpgradeActivity, skipping any other
            // Activity started meanwhile.
            for (int i = 0; i < 750 && opened == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && JiujiUpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened = next;
                }
            }
            assertTrue(opened != null);
        } finally {
            ShopBackend.reset();
        }
    }

    @Test
    public void aVersionUnderStoreReviewAsksForNoUpdate() throws Exception {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        // The audit answer names the running version with auditStatus true, while the update
        // answer offers the newer 9.0.0.
        ShopBackend.answer("/saasManager/api/appUpgradeDetail/getAuditVersion/v2",
                "{\"code\":0,\"data\":{\"versionName\":\"" + AppUtils.getAppVersionName() + "\",\"auditStatus\":true}}");
        ShopBackend.answer("/saasManager/api/appUpgradeDetail/getUpdateVersion/v2",
                "{\"code\":0,\"data\":{\"versionName\":\"9.0.0\",\"url\":\"https://m.shop.example/shop.apk\"}}");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            List<String> paths = new ArrayList<>();
            ShopBackend.Recorded request;
            // Idles the main looper and drains recorded requests until takeRequest returns null.
            do {
                shadowOf(Looper.getMainLooper()).idle();
                request = ShopBackend.takeRequest();
                if (request != null) {
                    paths.add(request.path);
                }
            } while (request != null);
            assertTrue(paths.toString(), paths.contains("/saasManager/api/appUpgradeDetail/getAuditVersion/v2"));
            // The update check must not be requested at all while the running version is under
            // audit.
            assertFalse(paths.toString(), paths.contains("/saasManager/api/appUpgradeDetail/getUpdateVersion/v2"));
        } finally {
            ShopBackend.reset();
        }
    }
}
