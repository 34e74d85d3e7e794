package ch999.app.UI.View;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import ch999.app.UI.StartupHelper;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.home.model.HomeDataApi;
import com.ch999.home.model.bean.AreaIdData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.preseter.LocationPresenter;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.ReminderPreferences;
import com.ch999.jiujibase.view.SwitchAddressPopup;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.utils.GeoPoint;

import kotlin.Unit;
import okhttp3.Call;

/**
 * The main screen's city check: the city of the device's last known position is looked up; when
 * it differs from the chosen city, the app moves to it and SwitchAddressPopup offers to switch
 * back, unless the user switched back within a day or asked for no reminder (a month): after 切换
 * the app then stays, after 取消 it moves without asking. The city's
 * id and province (pid, pname) move with its name; after a move the place nearby is told.
 */
public class CitySwitchPrompt implements LocationPresenter.LocationView {
    private final Activity activity;
    private final LocationPresenter presenter;
    private GeoPoint point;
    /** The located area (HomeDataApi.getAreaId): its id goes with its city when the app moves there. */
    private AreaIdData area;
    /** The user asked for no reminder after 取消: the app moves to the located city without the popup. */
    private boolean silent;

    public CitySwitchPrompt(Activity activity) {
        this.activity = activity;
        presenter = new LocationPresenter(activity, this);
        presenter.setHomeMode(true);
    }

    public void check() {
        boolean noRemind = ReminderPreferences.INSTANCE.isNoRemindOneMonth() && !ReminderPreferences.INSTANCE.isNoRemindExpired();
        // No reminder after 切换 (type 1) keeps the chosen city; after 取消 (type 0) the app moves without asking.
        if (noRemind && ReminderPreferences.INSTANCE.getNoRemindType() == 1 || !ReminderPreferences.INSTANCE.isSaveTwoHourExpired()) {
            return;
        }
        silent = noRemind;
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location;
        try {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return;
        }
        if (location != null) {
            point = new GeoPoint(location.getLatitude(), location.getLongitude());
            presenter.queryLocationCity(activity, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            loadAreaId(location);
        }
    }

    private void loadAreaId(Location location) {
        new HomeDataApi(activity).getAreaId(location.getLatitude(), location.getLongitude(),
                new ResultCallback<AreaIdData>(activity, new DefaultResultParser()) {
                    @Override
                    public void onSucc(Object data, String extra, String msg, int code) {
                        area = (AreaIdData) data;
                        applyAreaId();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /** While the located city is the chosen one, the city id (the floors' cityId) is the located area's. */
    private void applyAreaId() {
        BaseInfo info = BaseInfo.getInstance(activity);
        if (area != null && area.cityId > 0 && TextUtils.equals(area.cityName, info.getInfo().getCityName())
                && info.getInfo().getCityId() != area.cityId) {
            info.update("cityId", String.valueOf(area.cityId));
        }
    }

    private void chooseCity(int pid, String pname, int cityId, String cityName) {
        BaseInfo.getInstance(activity).update("pid", String.valueOf(pid));
        BaseInfo.getInstance(activity).update("pname", pname);
        BaseInfo.getInstance(activity).update("cityId", String.valueOf(cityId));
        BaseInfo.getInstance(activity).update("cityName", cityName);
        applyAreaId();
        StartupHelper.syncCityCookies(activity);
    }

    @Override
    public void showCity(LocationCity data) {
        String lastName = BaseInfo.getInstance(activity).getInfo().getCityName();
        int lastId = BaseInfo.getInstance(activity).getInfo().getCityId();
        int lastPid = BaseInfo.getInstance(activity).getInfo().getPid();
        String lastPname = BaseInfo.getInstance(activity).getInfo().getPname();
        if (data == null || TextUtils.isEmpty(data.getPopUpStr()) || data.getPopUpStr().equals(lastName) || activity.isFinishing()) {
            return;
        }
        chooseCity(data.getPid(), data.getPname(), data.getCityId(), data.getPopUpStr());
        presenter.queryNearbyPoi(point);
        if (!silent && !TextUtils.isEmpty(lastName)) {
            new SwitchAddressPopup(activity).show(lastName, data, cityName -> {
                chooseCity(lastPid, lastPname, lastId, cityName);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void showCityError(String error) {
        if (!TextUtils.isEmpty(error) && !activity.isFinishing()) {
            ToastUtils2.showToast(activity, error);
        }
    }

    @Override
    public void showPoi(MapPoiEntity data) {
        if (data != null && !TextUtils.isEmpty(data.getName()) && !activity.isFinishing()) {
            ToastUtils2.showToast(activity, "您在" + data.getName() + "附近");
        }
    }

    @Override
    public void showPoiError(String error) {
        showCityError(error);
    }
}
