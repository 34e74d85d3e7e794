package ch999.app.UI.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ch999.jiujibase.JiujiBaseApplication;
import com.blankj.utilcode.util.AppUtils;
import com.ch999.upgrade.JiujiUpgradeActivity;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheApplicationAndOpensTheTabNamedByIndex() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JiujiBaseApplication);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("index", 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(4, activity.getCurrentTab());
        activity.onNewIntent(new Intent().putExtra("index", 9));
        assertEquals(4, activity.getCurrentTab());
    }

    @Test
    public void aPostedBusEventSwitchesToTheHomeTabsInnerTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("index", 4)).setup().get();
        BusEvent event = new BusEvent();
        event.setCode(110036);
        event.setData(2);
        BusProvider.getInstance().post(event);
        assertEquals(MainActivity.TAB_HOME, activity.getCurrentTab());
        assertEquals(2, activity.getHomeInnerTab());
    }

    @Test
    public void offersTheNewerVersionThatTheBackendHasWhenItStarts() throws Exception {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.answer("/saasManager/api/appUpgradeDetail/getUpdateVersion/v2",
                "{\"code\":0,\"data\":{\"versionName\":\"1.1.0\",\"url\":\"https://m.shop.example/shop.apk\"}}");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Intent opened = null;
            for (int i = 0; i < 250 && opened == null; i++) {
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
        ShopBackend.answer("/saasManager/api/appUpgradeDetail/getAuditVersion/v2",
                "{\"code\":0,\"data\":{\"versionName\":\"" + AppUtils.getAppVersionName() + "\",\"auditStatus\":true}}");
        ShopBackend.answer("/saasManager/api/appUpgradeDetail/getUpdateVersion/v2",
                "{\"code\":0,\"data\":{\"versionName\":\"9.0.0\",\"url\":\"https://m.shop.example/shop.apk\"}}");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            List<String> paths = new ArrayList<>();
            ShopBackend.Recorded request;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                request = ShopBackend.takeRequest();
                if (request != null) {
                    paths.add(request.path);
                }
            } while (request != null);
            assertTrue(paths.toString(), paths.contains("/saasManager/api/appUpgradeDetail/getAuditVersion/v2"));
            assertFalse(paths.toString(), paths.contains("/saasManager/api/appUpgradeDetail/getUpdateVersion/v2"));
        } finally {
            ShopBackend.reset();
        }
    }
}
