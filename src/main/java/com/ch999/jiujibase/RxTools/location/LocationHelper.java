/*
 * Looks up the device position each time the Observable is subscribed to and hands it to an rx
 * Subscriber such as LocationCallback. Each subscriber runs the permission check and provider scan
 * again, because the work sits inside Observable.create. A cached reading is emitted straight
 * away. Only when no enabled provider has one does it request a new reading, which is answered
 * later on the main thread.
 */
package com.ch999.jiujibase.RxTools.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.scorpio.mylib.utils.GeoPoint;

import rx.Observable;

/**
 * The device's position (from the system's location service) as an Observable of one point:
 * the freshest last-known fix, else a new fix from the network or GPS provider. Errors when
 * location permission is missing or every provider is off.
 */
public class LocationHelper {
    /**
     * One stateless instance; each getLocation call builds its own Observable.
     */
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public Observable<GeoPoint> getLocation(Context context) {
        // Only the application context is captured by the lambda, so a pending request holds no
        // Activity.
        Context app = context.getApplicationContext();
        return Observable.create(subscriber -> {
            // Fine or coarse permission is enough; the error is raised only when both are denied.
            if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                subscriber.onError(new SecurityException("no location permission"));
                return;
            }
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            String enabledProvider = null;
            // Network is checked before GPS, so when both are on, the new-reading request goes to
            // network. Example: network with a reading at time 100 and GPS with one at 200 yields
            // the GPS one.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (!manager.isProviderEnabled(provider)) continue;
                if (enabledProvider == null) enabledProvider = provider;
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
            }
            if (best != null) {
                subscriber.onNext(new GeoPoint(best.getLatitude(), best.getLongitude()));
                subscriber.onCompleted();
            } else if (enabledProvider == null) {
                subscriber.onError(new IllegalStateException("location is off"));
            } else {
                // No CancellationSignal is passed, so the request runs to its end even after the
                // subscriber unsubscribes.
                LocationManagerCompat.getCurrentLocation(manager, enabledProvider, (android.os.CancellationSignal) null,
                        ContextCompat.getMainExecutor(app), location -> {
                            // A null result means the system got no reading, and it becomes an
                            // error rather than an empty completion.
                            if (location == null) {
                                subscriber.onError(new IllegalStateException("no location fix"));
                            } else {
                                subscriber.onNext(new GeoPoint(location.getLatitude(), location.getLongitude()));
                                subscriber.onCompleted();
                            }
                        });
            }
        });
    }
}
