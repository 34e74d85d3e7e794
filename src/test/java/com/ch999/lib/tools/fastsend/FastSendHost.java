package com.ch999.lib.tools.fastsend;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.ch999.lib.tools.fastsend.provider.FastSendConfig;
import com.ch999.lib.tools.fastsend.service.FastSendService;
import com.ch999.lib.tools.fastsend.utils.FileTransferRealmModule;

import io.realm.RealmConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the device and the host app give one fast-send instance under the test host: the set-up
 * call, granted permissions, location on, a media store, and the service the screens bind to.
 */
final class FastSendHost {
    /**
     * This instance's address and its peer's: a loopback pair of its own for each start, so that
     * test runs on the same machine at once, and the tests of one run, do not hear each other.
     * A peer process is given its addresses on its command line.
     */
    static String HOST;
    static String PEER;

    private FastSendHost() {
    }

    static ServiceController<FastSendService> start(String deviceId) {
        if (System.getProperty("fastsend.peer.dir") == null) {
            java.util.Random random = new java.util.Random();
            String base = "127." + (1 + random.nextInt(254)) + "." + (1 + random.nextInt(254)) + ".";
            HOST = base + "1";
            PEER = base + "2";
            System.setProperty("fastsend.host", HOST);
            System.setProperty("fastsend.broadcast", PEER);
        }
        Application app = RuntimeEnvironment.getApplication();
        // frames only as the clock moves: the radar's waves and spinner run for as long as it scans
        ShadowChoreographer.setPaused(true);
        FastSendConfig.INSTANCE.configure(deviceId,
                new RealmConfiguration.Builder().name(deviceId + "-" + System.nanoTime())
                        .modules(new FileTransferRealmModule()).build(), null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        ServiceController<FastSendService> service = Robolectric.buildService(FastSendService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FastSendService.class), service.get().onBind(null));
        return service;
    }

    /**
     * Runs the main looper, its clock moving with the wall clock, until the condition holds; false
     * after the timeout.
     */
    static boolean waitFor(long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View view = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
