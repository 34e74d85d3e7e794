package com.ch999.jiujibase;

import android.app.Activity;
import android.app.Application;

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
    }
}
