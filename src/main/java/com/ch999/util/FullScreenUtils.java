package com.ch999.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * Lays a screen out under a transparent status bar; a placeholder view takes the status bar's
 * height.
 */
public class FullScreenUtils {

    /** lightStatusBar: dark status-bar icons, for light screens. */
    public static void setFullScreenDefault(Activity activity, View fakeStatusBar, boolean lightStatusBar) {
        if (activity == null) return;
        BarUtils.transparentStatusBar(activity);
        BarUtils.setStatusBarLightMode(activity, lightStatusBar);
        if (fakeStatusBar != null) {
            ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
            if (params != null) {
                params.height = BarUtils.getStatusBarHeight();
                fakeStatusBar.setLayoutParams(params);
            }
        }
    }
}
