/*
 * Runs the welcome and main screens against the backend and checks what they send and show. The
 * beacon test catches the scan callback the welcome screen registers, feeds it one hand-made
 * advertisement twice and counts the report requests. The city tests store 曲靖市 (56) as the chosen
 * city, give the location service a fix, start MainActivity and wait until BaseInfo holds 昆明市. One
 * checks that the lookup carries moreTwoHour=true and moves the city without a switch dialog. The
 * other checks that the dialog shows the store and that its switch restores 56.
 */
package ch999.app.UI.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.ch999.jiujibase.R;
import com.blankj.utilcode.util.SPUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.ReminderPreferences;
import com.ch999.product.Backend;
import com.ch999.util.CookieTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ShopBackend;

/** The welcome screen reports the store beacons it sees; the main screen offers to switch back after a city change. */
@RunWith(RobolectricTestRunner.class)
public class BeaconAndCitySwitchTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void aListedBeaconSeenFromTheWelcomeScreenIsReportedOnce() throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Backend.await polls until the welcome screen has registered a scan callback; the first
        // one found is used.
        Backend.await(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // The advertisement is 27 bytes: the fixed header at 0–5 and the 16-byte UUID at 6–21.
        // Byte 23 = 10 (with byte 22 left 0) gives the major 10 the report must carry; byte 25 = 7
        // and byte 26 = -59, and all other bytes stay 0.
        byte[] advert = new byte[27];
        byte[] head = {0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, advert, 0, head.length);
        byte[] uuid = java.util.HexFormat.of().parseHex("fda50693a4e24fb1afcfc6eb07647825");
        System.arraycopy(uuid, 0, advert, 6, 16);
        advert[23] = 10;
        advert[25] = 7;
        advert[26] = (byte) -59;
        // parseFromBytes is hidden API, so it is called by reflection; null is the static
        // receiver, and the cast to Object passes the array as the single argument rather than as
        // varargs.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) advert);
        // The RSSI of -59 equals byte 26, and the report is expected to give a distance of 1.0.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), record, -59, 0);
        callback.onScanResult(0, result);
        // The same result a second time must not cause a second report.
        callback.onScanResult(0, result);
        int reports = 0;
        // Drains every recorded request, counting only beacon reports and checking the JSON body
        // of each.
        for (ShopBackend.Recorded request; (request = ShopBackend.takeRequest()) != null; ) {
            if (request.path.endsWith("lbs/beaconInfo/report")) {
                reports++;
                assertTrue(request.body, request.body.contains("\"beaconId\":\"B01\"") && request.body.contains("\"major\":\"10\"")
                        && request.body.contains("\"distance\":\"1.0\""));
            }
        }
        assertEquals(1, reports);
    }

    /** The chosen city is 曲靖市 (56), the device is in 昆明市; the main screen starts. */
    private void startInKunming() {
        BaseInfo.getInstance(app).update("cityName", "曲靖市");
        BaseInfo.getInstance(app).update("cityId", "56");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(25.04);
        location.setLongitude(102.71);
        // A last known network fix at 25.04, 102.71 gives the main screen its location in 昆明市.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void afterCancelWithNoReminderTheHomeLookUpMovesTheCityWithoutAsking() throws Exception {
        SPUtils.getInstance().clear(); // kept across tests: an earlier 切换 would hold the prompt back a day
        ReminderPreferences.INSTANCE.setNoRemindOneMonth(true, 0);
        startInKunming();
        // Waits until the location lookup has replaced the stored city.
        Backend.await(() -> "昆明市".equals(BaseInfo.getInstance(app).getInfo().getCityName()));
        String sent = null;
        for (ShopBackend.Recorded request; sent == null && (request = ShopBackend.takeRequest()) != null; ) {
            if (request.path.endsWith("cityService/cityByLocation/v1")) sent = request.body;
        }
        assertTrue(sent, sent.contains("moreTwoHour=true"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog.findViewById(R.id.tv_switch) == null);
        }
    }

    @Test
    public void aNewCityFromTheLocationIsTakenAndCanBeSwitchedBack() throws Exception {
        startInKunming();
        // A one-element array lets the polling lambda hand the dialog out.
        Dialog[] shown = new Dialog[1];
        // Polls the shown dialogs until one has the tv_switch button, which marks the switch-back
        // popup.
        Backend.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.findViewById(R.id.tv_switch) != null) shown[0] = dialog;
            }
            return shown[0] != null;
        });
        Dialog popup = shown[0];
        assertEquals("昆明市", BaseInfo.getInstance(app).getInfo().getCityName());
        assertEquals(53, BaseInfo.getInstance(app).getInfo().getCityId());
        assertEquals("五一路店·KM01", ((TextView) popup.findViewById(R.id.tv_store_name)).getText().toString());
        Backend.await(() -> "您在五一广场附近".equals(ShadowToast.getTextOfLatestToast()));
        // 100 ms more of looper time runs anything posted after the toast, before the cookie is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The city cookie, percent-encoded, now starts with the new id 53.
        assertTrue(CookieTools.getCookie(app, ".shop.example"), CookieTools.getCookie(app, ".shop.example").contains("city=53_%E4%BA%91%E5%8D%97%E7%9C%81-0_-53_%E6%98%86%E6%98%8E%E5%B8%82"));
        popup.findViewById(R.id.tv_switch).performClick();
        // Lets the work the switch posted run before BaseInfo and the cookie are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("曲靖市", BaseInfo.getInstance(app).getInfo().getCityName());
        assertEquals(56, BaseInfo.getInstance(app).getInfo().getCityId());
        assertTrue(CookieTools.getCookie(app, ".shop.example").contains("cityid=56"));
    }
}
