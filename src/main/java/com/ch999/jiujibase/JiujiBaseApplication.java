/*
 * Sets up the app's process-wide services when the process starts, in a fixed order. Utilities and
 * preferences come first, then the installation id and the shared HTTP client with its cookie
 * interceptor. Lifecycle tracking, night mode, upgrade, upload and IM follow, and last come file
 * paths, the fast-send store and the home-screen widget. The two static fields hold the live
 * player screen for other code to read.
 */
package com.ch999.jiujibase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import ch999.app.UI.Request.CookieInterceptor;
import ch999.app.UI.StartupHelper;

import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.AppImHelper;
import com.ch999.jiujibase.util.DarkModeUtil;
import com.ch999.jiujibase.util.FilePathUtils;
import com.ch999.lib.tools.fastsend.utils.FileTransferRealmModule;
import com.ch999.lib.tools.fastsend.provider.FastSendConfig;
import com.ch999.lib.tools.utils.AppWidgetUtils;
import com.ch999.upgrade.UpgradeManager;
import com.ch999.upload.library.UploadUtils;
import com.scorpio.baselib.http.HttpRequest;

import config.ConfigPrefs;
import io.realm.RealmConfiguration;
import okhttp3.OkHttpClient;

/**
 * The app's Application: the manifest names it.
 */
public class JiujiBaseApplication extends Application {

    /** The live player on screen, if any; UrlRouteUtil closes it before opening another room. */
    public static Activity livePlayerActivity;
    public static int livePlayerStaffId;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // ConfigPrefs must be ready before saveUUID, which reads and writes UUID through it; the
        // fast-send setup below reads that UUID back, so these steps keep their order.
        ConfigPrefs.init(this);
        BaseInfo.getInstance(this).saveUUID();
        HttpRequest.init(new OkHttpClient.Builder().addInterceptor(new CookieInterceptor(this)).build());
        StartupHelper.registerLifecycleCallback();
        DarkModeUtil.restoreNightMode();
        UpgradeManager.initFromMetaData();
        UploadUtils.register(this);
        // getInstance() is used only after init; BaseInfo.update checks getInstance() for null,
        // since it can be called before this point.
        AppImHelper.init(this);
        AppImHelper.getInstance().login();
        FilePathUtils.initRootPath(this, "");
        // Keys fast-send by this installation's UUID, saved above, and gives it its own Realm
        // file, fastsend.realm, whose schema holds only FileTransferRealmModule's classes.
        FastSendConfig.INSTANCE.configure(ConfigPrefs.getString("UUID", ""), new RealmConfiguration.Builder()
                .name("fastsend.realm").modules(new FileTransferRealmModule()).build(), null);
        // Widget taps start the app's launcher activity; getLaunchIntentForPackage returns null if
        // the package has no launcher entry.
        AppWidgetUtils.INSTANCE.init(this, new AppWidgetUtils.WidgetHelper() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public Intent getLaunchIntent() {
                return getPackageManager().getLaunchIntentForPackage(getPackageName());
            }
        });
    }
}
