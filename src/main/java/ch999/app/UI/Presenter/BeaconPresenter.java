/*
 * Connects the beacon network calls to a BeaconView. loadBeaconList fetches the list and forwards
 * either the parsed list or the error message. reportBeacon builds a report from the scan
 * arguments plus stored location, user and device identifiers, then posts it to the given address.
 * Results come back only through the three view methods, so the view given to the constructor
 * receives every outcome, including ones that arrive after the screen has moved on.
 */
package ch999.app.UI.Presenter;

import android.content.Context;

import ch999.app.UI.Model.BeaconServiceControl;
import ch999.app.UI.Model.Bean.BeaconInfoList;

import com.blankj.utilcode.util.DeviceUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.StringUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BeaconPresenter {

    private BeaconView view;
    private BeaconServiceControl model;


    public BeaconPresenter(BeaconView view) {
        this.view = view;
        this.model = new BeaconServiceControl();
    }


    public void loadBeaconList(Context context) {
        BeaconServiceControl.getBeaconInfoList(context, new ResultCallback<BeaconInfoList>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.showError(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object bean, @Nullable String message, @Nullable String extra, int code) {
                // The parser hands the bean over as Object, so it is cast back to the type this
                // callback was declared with.
                view.showBeaconList((BeaconInfoList) bean);
            }
        });
    }

    public void reportBeacon(Context context, String address, String beaconId, String major, String minor, int type, double distance) {

        BeaconServiceControl.BeaconReportData data = new BeaconServiceControl.BeaconReportData();
        // The assignments run in order inside one try. If reading stored info throws, the fields
        // after the failing line stay null, and the report below is still sent with whatever was
        // filled.
        try {
            data.major = major;
            data.minor = minor;
            data.type = type;
            data.beaconId = beaconId;
            // String concatenation turns the double into text, e.g. 1.5 becomes "1.5" and 2.0
            // becomes "2.0".
            data.distance = distance + "";
            data.latitude = (BaseInfo.getInstance(context).getInfo().getLatStr());
            data.longitude = (BaseInfo.getInstance(context).getInfo().getLngStr());
            data.userId = BaseInfo.getInstance(context).getInfo().getUserId();
            data.uuid = DeviceUtils.getUniqueDeviceId();
            data.deviceAddress = StringUtils.getDeviceAddress(context);
        } catch (Exception e) {

        }


        BeaconServiceControl.reportData(context, address, data, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onReportResult(false, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object bean, @Nullable String message, @Nullable String extra, int code) {

                // On success the view gets the server's message text, not the parsed bean.
                view.onReportResult(true, message);
            }
        });
    }

    public interface BeaconView {
        void showError(String message);

        void onReportResult(boolean isSucc, String message);

        void showBeaconList(BeaconInfoList beaconInfoList);
    }
}
