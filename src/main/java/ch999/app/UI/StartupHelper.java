/*
 * Coordinates two startup tasks. When clipboard routing is enabled, a foreground listener for any
 * activity other than MainActivity schedules a check. The check waits 300 ms, then one more pass
 * through the decor view's queue, before routing clipboard text that starts with the app scheme
 * and clearing the clipboard. Separately, syncCityCookies writes the user's region, credential,
 * location, UUID and a live-product flag as cookies on the shop domain 50 ms after it is called.
 */
package ch999.app.UI;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ch999.app.UI.View.MainActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.util.BaseData;
import com.ch999.util.CookieTools;
import com.scorpio.mylib.Routers.Router;

import config.ConfigPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 启动流程辅助工具类。
 * 包括：生命周期监听、剪贴板路由检测、城市 Cookie 同步。
 */
public class StartupHelper {

    /**
     * 注册应用前后台状态监听，在回到前台时触发剪贴板路由检测。
     */
    public static void registerLifecycleCallback() {
        // If the flag is off at registration, no listener is ever added. scheduleClipboardCheck
        // reads the flag again, so turning it off later still stops the checks.
        if (!AppPrefs.isClipboardRouteEnabled()) return;
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override public void onForeground(Activity activity) {
                // Coming back to the foreground on MainActivity triggers no check from this
                // listener.
                if (!(activity instanceof MainActivity)) {
                    onForegroundEntered();
                }
            }
            @Override public void onBackground(Activity activity) {}
        });
    }

    /**
     * 检查剪贴板中的跳转链接并触发路由。
     */
    private static void checkClipboardRoute(View decorView) {
        // A separate user setting, which defaults to true when absent, can block routing even when
        // the app flag is on.
        if (!SPUtils.getInstance().getBoolean("clipBoardSet", true)) return;
        // String.valueOf turns a null clipboard text into "null", which then fails the scheme
        // prefix test.
        String clip = String.valueOf(ClipboardUtils.getText());
        if (!TextUtils.isEmpty(clip) && clip.startsWith("shopapp://")) {
            new Router.RouterBuilder()
                    .url(clip)
                    .context(decorView.getContext())
                    .go();
            // Clearing the clipboard after routing keeps the same link from firing again on the
            // next foreground.
            ClipboardUtils.copyText("");
        }
    }

    /**
     * 在 DecorView 刷新后检查剪贴板路由。
     */
    private static void postClipboardCheck(View decorView) {
        // post queues the check behind messages already waiting on the view's thread.
        decorView.post(() -> checkClipboardRoute(decorView));
    }

    /**
     * 延迟 300ms 执行剪贴板路由检测（等待 Activity 布局稳定）。
     */
    private static void scheduleClipboardCheck() {
        Activity currentActivity = ActivityUtils.getTopActivity();
        final View decorView = currentActivity.getWindow().getDecorView();
        if (decorView == null || !AppPrefs.isClipboardRouteEnabled()) return;

        // The main handler waits 300 ms, then postClipboardCheck queues the actual check on the
        // decor view.
        ThreadUtils.getMainHandler().postDelayed(() -> postClipboardCheck(decorView), 300);
    }

    /**
     * 应用进入前台时的统一处理入口 —— 触发剪贴板路由检测等逻辑。
     * 可由生命周期回调或外部调用触发。
     */
    public static void onForegroundEntered() {
        // 剪贴板路由检测
        scheduleClipboardCheck();
    }

    /**
     * 延迟 50ms 同步城市 Cookie 到 .shop.example 域。
     *
     * @param context 用于读取基础信息与写入 Cookie
     */
    public static void syncCityCookies(Context context) {
        CookieTools.getCookie(context, ".shop.example");
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override public void run() {
                // 获取用户的城市信息
                BaseData baseData = BaseInfo.getInstance(context).getInfo();
                // With pid 1, pname A, zid 2, zname B, cityId 3, cityName C and a shop present,
                // this gives "1_A-2_B-3_C-s_1". It is then URL-encoded for the city cookie.
                String cityStr = baseData.getPid() + "_" + baseData.getPname() + "-"
                        + baseData.getZid() + "_" + baseData.getZname() + "-"
                        + baseData.getCityId() + "_" + baseData.getCityName() + "-s_"
                        + (baseData.isHasShop() ? 1 : 0);
                try {
                    CookieTools.setCookie(context, ".shop.example", "city=" + URLEncoder.encode(cityStr, "UTF-8"));
                    // cityid is written as the raw id. Only the composite city value goes through
                    // URLEncoder.
                    CookieTools.setCookie(context, ".shop.example", "cityid=" + baseData.getCityId());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // 同步凭据与定位信息
                if (!TextUtils.isEmpty(baseData.getAuthorization())) {
                    // Only set when the credential is non-empty. The location, uuid and
                    // live-product cookies below are written unconditionally.
                    CookieTools.setCookie(context, ".shop.example", "Authorization=" + baseData.getAuthorization());
                }
                // These are the latitude and longitude entries that CookieInterceptor strips from
                // requests outside its whitelist.
                CookieTools.setCookie(context, ".shop.example", "latitude=" + baseData.getLatStr());
                CookieTools.setCookie(context, ".shop.example", "longitude=" + baseData.getLngStr());
                CookieTools.setCookie(context, ".shop.example", "uuid=" + baseData.getUUID());
                // The flag inverts the setting: showing live product detail (default true) writes
                // 0, and turning it off writes 1.
                CookieTools.setCookie(context, ".shop.example", "hide_live_product=" + (ConfigPrefs.getBoolean("show_product_detail_living", true) ? 0 : 1));
            }
        }, 50);
    }
}
