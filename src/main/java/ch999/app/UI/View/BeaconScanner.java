/*
 * Starting loads the beacon list. The list's arrival starts a Bluetooth LE scan only while started
 * is set, the list is non-empty and the adapter is on. Each advert is parsed as an iBeacon and
 * matched against the list, and a matching beacon id is reported at most once per scanner.
 */
package ch999.app.UI.View;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import ch999.app.UI.Model.Bean.BeaconInfoList;
import ch999.app.UI.Presenter.BeaconPresenter;

import com.ch999.jiujibase.config.ApiConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The welcome screen's store beacons: loads the beacon list, scans Bluetooth LE for iBeacon
 * adverts while the screen is shown, and reports each listed beacon once with its distance
 * estimated from the signal (lbs/beaconInfo/report, beside the list).
 */
public class BeaconScanner extends ScanCallback implements BeaconPresenter.BeaconView {
    private static final int APPLE = 0x004C;
    private final Activity context;
    private final BeaconPresenter presenter;
    /**
     * Set.add returning false keeps a beacon heard in many adverts from being reported again.
     */
    private final Set<String> reported = new HashSet<>();
    private List<BeaconInfoList.BeaconInfo> beacons;
    private BluetoothLeScanner scanner;
    private boolean started;

    public BeaconScanner(Activity context) {
        this.context = context;
        presenter = new BeaconPresenter(this);
    }

    public void start() {
        started = true;
        presenter.loadBeaconList(context);
    }

    public void stop() {
        started = false;
        try {
            if (scanner != null) scanner.stopScan(this);
        } catch (SecurityException | IllegalStateException ignored) {
        }
        scanner = null;
    }

    @Override
    public void showBeaconList(BeaconInfoList beaconInfoList) {
        beacons = beaconInfoList == null ? null : beaconInfoList.getList();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // started is false when stop ran before the list arrived, so a late answer does not begin
        // a scan.
        if (!started || beacons == null || beacons.isEmpty() || adapter == null || !adapter.isEnabled() || context.isDestroyed()) {
            return;
        }
        try {
            // getBluetoothLeScanner may return null, which is caught as a NullPointerException,
            // and startScan needs scan permission. On either failure no scanner is kept.
            scanner = adapter.getBluetoothLeScanner();
            scanner.startScan(this);
        } catch (SecurityException | NullPointerException e) {
            scanner = null;
        }
    }

    /** An iBeacon advert: 0x02 0x15, uuid (16 bytes), major, minor (2 bytes each), measured power. */
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getManufacturerSpecificData(APPLE);
        // Fewer than 23 bytes cannot hold the prefix, uuid, major, minor and power byte read
        // below.
        if (beacons == null || data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return;
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 2; i < 18; i++) hex.append(String.format(Locale.US, "%02x", data[i]));
        // Hyphens go in from the right so earlier offsets stay valid, giving the 8-4-4-4-12 form.
        String uuid = hex.insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-').toString();
        // Unsigned big-endian 16-bit value as text, e.g. bytes 0x01 0x02 give "258".
        String major = String.valueOf(((data[18] & 0xff) << 8) | (data[19] & 0xff));
        String minor = String.valueOf(((data[20] & 0xff) << 8) | (data[21] & 0xff));
        // Uses the signed measured power against RSSI. Power -59 and RSSI -75 give 10^(16/20) ≈
        // 6.31, which is rounded to two decimals when reported.
        double distance = Math.pow(10, (data[22] - result.getRssi()) / 20.0);
        for (BeaconInfoList.BeaconInfo beacon : beacons) {
            if (uuid.equalsIgnoreCase(beacon.getUuid()) && major.equals(beacon.getMajor())
                    && minor.equals(beacon.getMinor()) && reported.add(beacon.getBeaconId())) {
                presenter.reportBeacon(context, ApiConfig.getBaseUrl() + "lbs/beaconInfo/report",
                        beacon.getBeaconId(), major, minor, beacon.getType(), Math.round(distance * 100) / 100.0);
            }
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onReportResult(boolean isSucc, String message) {
    }
}
