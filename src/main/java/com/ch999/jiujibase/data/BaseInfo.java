package com.ch999.jiujibase.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.util.AppImHelper;
import com.ch999.util.BaseData;
import com.scorpio.mylib.Routers.Router;

import java.util.UUID;

import config.ConfigPrefs;
import rx.Observable;

/**
 * The user's account, city and location, kept in ConfigPrefs under the keys update() takes:
 * userId, signTicket, nikeName, Authorization, UUID, pid, pname, zid, zname, cityId, cityName,
 * hasShop, lat, lng.
 */
public class BaseInfo {
    private static BaseInfo instance;

    private BaseInfo(Context context) {
        ConfigPrefs.init(context);
    }

    public static synchronized BaseInfo getInstance(Context context) {
        if (instance == null) {
            instance = new BaseInfo(context);
        }
        return instance;
    }

    public BaseData getInfo() {
        BaseData data = new BaseData();
        data.setUserId(ConfigPrefs.getString("userId", ""));
        data.setSignTicket(ConfigPrefs.getString("signTicket", ""));
        data.setNikeName(ConfigPrefs.getString("nikeName", ""));
        data.setAuthorization(ConfigPrefs.getString("Authorization", ""));
        data.setUUID(ConfigPrefs.getString("UUID", ""));
        data.setPid(toInt(ConfigPrefs.getString("pid", "")));
        data.setPname(ConfigPrefs.getString("pname", ""));
        data.setZid(toInt(ConfigPrefs.getString("zid", "")));
        data.setZname(ConfigPrefs.getString("zname", ""));
        data.setCityId(toInt(ConfigPrefs.getString("cityId", "")));
        data.setCityName(ConfigPrefs.getString("cityName", ""));
        data.setHasShop("true".equals(ConfigPrefs.getString("hasShop", "")));
        data.setLatStr(ConfigPrefs.getString("lat", ""));
        data.setLngStr(ConfigPrefs.getString("lng", ""));
        return data;
    }

    /**
     * Every login stores its account here; a new userId starts the IM session once the login has
     * stored the rest of the account (posted to the main thread).
     */
    public void update(String key, String value) {
        boolean newLogin = "userId".equals(key) && !TextUtils.isEmpty(value)
                && !value.equals(ConfigPrefs.getString("userId", ""));
        ConfigPrefs.putString(key, value);
        if (newLogin && AppImHelper.getInstance() != null) {
            new Handler(Looper.getMainLooper()).post(() -> AppImHelper.getInstance().login());
        }
    }

    /** Gives this installation its id once. */
    public void saveUUID() {
        if (TextUtils.isEmpty(ConfigPrefs.getString("UUID", ""))) {
            ConfigPrefs.putString("UUID", UUID.randomUUID().toString());
        }
    }

    /** Emits whether a user is logged in; when not, the login screen opens. */
    public Observable<Boolean> checkLogin() {
        boolean loggedIn = !TextUtils.isEmpty(getInfo().getUserId());
        if (!loggedIn) {
            new Router.RouterBuilder().url(RoutePaths.LOGIN).go();
        }
        return Observable.just(loggedIn);
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
