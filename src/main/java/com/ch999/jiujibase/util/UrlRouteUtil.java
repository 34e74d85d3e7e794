/*
 * Maps shop web URLs to native screens and opens them through the Router builder, the event bus, a
 * web view or a system intent. routeUrl is the central matcher: with doOpen false it only answers
 * whether a URL has a native target, which dispatchUrl uses to decide whether to report a visit;
 * with doOpen true it also navigates. Home tab choices take two steps: the main screen is opened
 * with an int "index" extra, then a bus event carries the sub-tab number or tab key.
 * redirectToLoginIfNeeded sends account-bound URLs to the login route when no user is logged in,
 * passing the target as an encoded "redirect" extra.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.lib.statistics.StatisticsTracker;
import com.github.mzule.activityrouter.router.Routers;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import java.net.URLEncoder;

import ch999.app.UI.View.MainActivity;

public class UrlRouteUtil {
    /** Route of the screen that hosts the Fragment named by the string extra "cls". */
    public static final String FRAGMENT_HOST = "app/native/fragmentHost";
    /** Route of a store's detail screen (extras shopId, shopName, parkingTitle). */
    public static final String STORE_DETAIL = "app/native/storeDetail";
    /** Route of the news list (int extra "cid"). */
    public static final String NEWS = "app/native/news";

    public static String pendingUrl;

    public static boolean isPushOrQrCodeUrl(String url) {
        return ((url.contains("9jipush9ji") || (url.contains("forcewebpagejump"))) && url.startsWith("http")) || url.contains("staff/qr-code?staffId");
    }

    /**
     * Maps a URL to a native page. Opens it only when doOpen is set; returns whether the URL is handled natively.
     */
    public static boolean routeUrl(Context context, String url, boolean doOpen) {
        // Set only by the final download branch; every earlier branch returns true directly.
        boolean handled;
        if (((url.endsWith("shop.example") || url.endsWith("shop.example/")) && !url.contains("zu.") && !url.contains("im.shop.example")) || url.equals("shopapp://m.shop.example/") || url.contains("m.shop.example?from")) {
            if (doOpen) {
                openHomeTab(context, MainActivity.TAB_HOME, 1);
            }
            return true;
        } else if (url.contains("m.shop.example/?index") || url.contains("m.shop.example?index")) {
            if (doOpen) {
                String queryParameter = Uri.parse(url).getQueryParameter("index");
                int index = 1;
                try {
                    // A missing parameter makes parseInt(null) throw NumberFormatException, which
                    // is caught, so the default of 1 stays.
                    index = Integer.parseInt(queryParameter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                openHomeTab(context, index, -1);
            }
            return true;
        } else if (url.contains("https://m.shop.example/?tabs")) {
            // Here the query value picks a sub-tab inside the home tab rather than a main tab,
            // e.g. "?tabs=2" posts sub-tab 2.
            if (doOpen) {
                String tabsParameter = Uri.parse(url).getQueryParameter("tabs");
                int tabIndex = 1;
                try {
                    tabIndex = Integer.parseInt(tabsParameter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                openHomeTab(context, MainActivity.TAB_HOME, tabIndex);
            }
            return true;
        } else {
            // In standard mode only the recommend tab key is taken natively; in the other mode any
            // tabKey URL is.
            if ((AppPrefs.isStandardMode() && url.contains("https://m.shop.example/?tabKey=recommend")) || (!AppPrefs.isStandardMode() && url.contains("https://m.shop.example/?tabKey"))) {
                if (doOpen) {
                    openMainTab(context, Uri.parse(url).getQueryParameter("tabKey"));
                }
                return true;
            } else if (url.equals("https://m.shop.example/user/editinfo.aspx?m=password")) {
                if (doOpen) {
                    new Router.RouterBuilder().withPath("updatepwd").withContext(context).navigate();
                }
                return true;
            } else if (url.equals("shopapp://revaluation") || url.contains("?myphone=1")) {
                if (doOpen) {
                    Bundle revaluationBundle = new Bundle();
                    revaluationBundle.putBoolean("isApp", true);
                    new Router.RouterBuilder().withPath("shopapp://revaluation").withBundle(revaluationBundle).withContext(context).navigate();
                }
                return true;
            } else if (url.endsWith("vipclub/") || url.endsWith("vipclub/#/") || url.endsWith("vipclub/?appRefresh=1") || url.equals("https://m.shop.example/vip") || url.startsWith("https://m.shop.example/vip?") || url.endsWith("vip/#/")) {
                if (doOpen) {
                    new Router.RouterBuilder().withPath("user_vipclub").withContext(context).navigate();
                }
                return true;
            } else if (url.contains("https://m.shop.example/activity/5177")) {
                if (doOpen) {
                    Bundle bundle = new Bundle();
                    if (url.contains("staffId=")) {
                        // staffId is the number extracted from the text after "staffId="; without
                        // that key the live player gets 0.
                        bundle.putInt("staffId", AppPrefs.toInt(AppPrefs.extractNumber(url.split("staffId=", -1)[1])));
                    } else {
                        bundle.putInt("staffId", 0);
                    }
                    // A live player still open for a different staff id is finished first, so the
                    // new navigation does not stack a second player; the same staff id keeps the
                    // open one.
                    if (!(JiujiBaseApplication.livePlayerActivity == null || JiujiBaseApplication.livePlayerStaffId == bundle.getInt("staffId"))) {
                        JiujiBaseApplication.livePlayerActivity.finish();
                    }
                    new Router.RouterBuilder().withPath("livePlayer").withBundle(bundle).withContext(context).navigate();
                }
                return true;
            } else if (url.contains("https://m.shop.example/live/")) {
                if (doOpen) {
                    Bundle liveBundle = new Bundle();
                    if (url.contains("live/")) {
                        liveBundle.putInt("staffId", AppPrefs.toInt(AppPrefs.extractNumber(url.split("live/", -1)[1])));
                    } else {
                        liveBundle.putInt("staffId", 0);
                    }
                    // isProduct, uqid and type come from the query string and are passed through
                    // to the player as they are.
                    liveBundle.putInt("isProduct", AppPrefs.toInt(AppPrefs.getQueryValue(url, "isProduct")));
                    liveBundle.putString("uqid", AppPrefs.getQueryValue(url, "uqid"));
                    liveBundle.putString("type", AppPrefs.getQueryValue(url, "type"));
                    if (!(JiujiBaseApplication.livePlayerActivity == null || JiujiBaseApplication.livePlayerStaffId == liveBundle.getInt("staffId"))) {
                        JiujiBaseApplication.livePlayerActivity.finish();
                    }
                    new Router.RouterBuilder().withPath("livePlayer").withBundle(liveBundle).withContext(context).navigate();
                }
                return true;
            } else if (url.equals("https://m.shop.example/member") || url.equals("https://m.shop.example/user/index.aspx")) {
                if (doOpen) {
                    openHomeTab(context, MainActivity.TAB_MEMBER, -1);
                }
                return true;
            } else if (url.endsWith("m.shop.example/member/face-recognition")) {
                if (doOpen) {
                    Bundle cameraBundle = new Bundle();
                    cameraBundle.putString("openCamera", "openCamera");
                    // The main screen opens on the member tab, and the "openCamera" extra tells it
                    // to start the camera there.
                    cameraBundle.putInt("index", MainActivity.TAB_MEMBER);
                    new Router.RouterBuilder().withBundle(cameraBundle).withPath(RoutePaths.mainPath).withContext(context).navigate();
                }
                return true;
            } else if (url.contains("https://m.shop.example/user/orderDetail")) {
                if (doOpen) {
                    Bundle orderBundle = new Bundle();
                    // orderid runs from "orderid=" to the next "&", e.g.
                    // "orderDetail?orderid=123&x=1" gives "123"; without the key an empty string
                    // is sent.
                    orderBundle.putString("orderid", url.contains("orderid=") ? url.split("orderid=", -1)[1].split("&")[0] : "");
                    new Router.RouterBuilder().withBundle(orderBundle).withPath(RoutePaths.orderDetailPath).withContext(context).navigate();
                }
                return true;
            } else if (url.startsWith("https://m.shop.example/member/comment?")) {
                if (doOpen) {
                    // Writing a review: MyOrderEvaluateFragment in the fragment host.
                    Uri commentUri = Uri.parse(url);
                    Bundle commentBundle = new Bundle();
                    // The fragment host builds the Fragment from this class name, so renaming that
                    // class breaks the route.
                    commentBundle.putString("cls", "com.ch999.order.view.MyOrderEvaluateFragment");
                    commentBundle.putString("code", commentUri.getQueryParameter("code"));
                    commentBundle.putString("type", commentUri.getQueryParameter("type"));
                    commentBundle.putString("commentCode", commentUri.getQueryParameter("commentCode"));
                    new Router.RouterBuilder().withBundle(commentBundle).withPath(FRAGMENT_HOST).withContext(context).navigate();
                }
                return true;
            } else if (url.startsWith("https://m.shop.example/news/") && url.contains(".html")) {
                if (doOpen) {
                    int parseInt;
                    try {
                        parseInt = Integer.parseInt(url.split("\\.html")[0].replace("https://m.shop.example/news/", ""));
                    } catch (NumberFormatException e) {
                        // A non-numeric article id such as "news/abc.html" falls back to the web
                        // view and still reports the URL as handled.
                        WebViewOpener.open(context, url, null, 0L);
                        return true;
                    }
                    new Router.RouterBuilder().withPath("https://m.shop.example/article/" + parseInt).withContext(context).navigate();
                }
                return true;
            } else if (url.equals("https://m.shop.example/news/") || url.equals("https://m.shop.example/news")) {
                if (doOpen) {
                    new Router.RouterBuilder().withPath(NEWS).withContext(context).navigate();
                }
                return true;
            } else if (url.startsWith("https://im.shop.example")) {
                if (doOpen) {
                    WebViewOpener.open(context, url, null, 0L);
                }
                return true;
            } else {
                // Download links go to the system VIEW intent; any other URL returns false so the
                // caller handles it itself.
                if (isDownloadUrl(url)) {
                    if (doOpen) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    /**
     * Opens the home tab, then posts bus code 10062 with the tab key; a subscriber on the main
     * screen is expected to switch to it.
     */
    public static void openMainTab(Context context, String tabKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", MainActivity.TAB_HOME);
        new Router.RouterBuilder().withBundle(bundle).withPath(RoutePaths.mainPath).withContext(context).navigate();
        BusEvent busEvent = new BusEvent();
        busEvent.setCode(10062);
        busEvent.setData(tabKey);
        BusProvider.getInstance().post(busEvent);
    }

    /**
     * Same as openProductDetailWithReferer with an empty referer.
     */
    public static void openProductDetail(Context context, String ppid, String image, String name, String price, String profile) {
        openProductDetailWithReferer(context, ppid, image, name, price, profile, "");
    }

    /**
     * Unlike the other product openers, this goes through LinkNavigator and tags the visit with
     * the confirm_order referer and the order-confirmation flag.
     */
    public static void openProductDetailConfirm(Context context, String ppid, Boolean sourceOrderConfirmation) {
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        bundle.putBoolean("orderConfirmationPage", sourceOrderConfirmation);
        bundle.putString("statsReferer", "confirm_order");
        LinkNavigator.INSTANCE.openUrlWithParams(context, "productDetail", bundle);
    }

    private static boolean isDownloadUrl(String url) {
        return url.startsWith("https://www.shop.example/download-app/download") || url.startsWith("https://www.shop.example/topic/download.aspx");
    }

    /**
     * Navigates to the main screen at the given tab; tabIndex above zero also posts bus code
     * 110036 with it, while 0 or -1 posts nothing.
     */
    public static void openHomeTab(Context context, int index, int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        new Router.RouterBuilder().withBundle(bundle).withPath(RoutePaths.mainPath).withContext(context).navigate();
        if (tabIndex > 0) {
            BusEvent busEvent = new BusEvent();
            busEvent.setCode(110036);
            busEvent.setData(tabIndex);
            BusProvider.getInstance().post(busEvent);
        }
    }

    /**
     * Reports a visit but never opens the target itself; the only navigation it can cause is the
     * login redirect.
     */
    public static void dispatchUrl(Context context, String path) {
        try {
            // Nothing is reported outside standard mode or for push and QR-code URLs.
            if (AppPrefs.isStandardMode() && !isPushOrQrCodeUrl(path)) {
                // redirectToLoginIfNeeded may open the login screen as a side effect; it returns
                // true only for a logged-out user on a gated URL, and then nothing is reported.
                if (!redirectToLoginIfNeeded(context, path) || AppPrefs.isLoggedIn(context)) {
                    // doOpen false makes this a pure lookup, so no native screen is opened here.
                    if (routeUrl(context, path, false)) {
                        StatisticsTracker.StatisticsReporter.report(path);
                        return;
                    }
                    // URLs without a native mapping are resolved by the activity router; a match
                    // to an ExtrasActivity is not reported.
                    Intent intent = Routers.resolve(context, path);
                    if (intent != null && !intent.getComponent().getClassName().contains("ExtrasActivity")) {
                        StatisticsTracker.StatisticsReporter.report(path);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a resolved intent without a component, is swallowed so
            // dispatching never crashes the caller.
            e.printStackTrace();
        }
    }

    private static boolean isLoginActivityOnTop() {
        return ActivityUtils.getTopActivity().getLocalClassName().contains("LoginActivity");
    }

    /**
     * The Bundle keys are the extras the productDetail route reads; statsReferer tags where the
     * visit came from.
     */
    public static void openProductDetailWithReferer(Context context, String ppid, String image, String name, String price, String profile, String referer) {
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        bundle.putString("product_image", image);
        bundle.putString("product_name", name);
        bundle.putString("product_price", price);
        bundle.putString("product_info", profile);
        bundle.putString("statsReferer", referer);
        new Router.RouterBuilder().withPath("productDetail").withBundle(bundle).withContext(context).navigate();
    }

    /**
     * Returns true only when url is non-empty, is not the login page itself, matches an
     * account-bound pattern, and no user is logged in.
     */
    public static boolean redirectToLoginIfNeeded(Context context, String url) {
        boolean needsLogin = false;
        if (!StringUtils.isEmpty(url) && !url.startsWith("https://m.shop.example/login") && (url.contains("https://m.shop.example/member/order/more") || url.contains("https://m.shop.example/member/order/list") || url.contains("https://m.shop.example/user/index.aspx#orderall") || url.contains("https://m.shop.example/user/orderlist.aspx") || url.contains("https://m.shop.example/user/wxlist.aspx") || url.contains("https://m.shop.example/zu/orders") || url.contains("https://huishou.shop.example/MHsOrderList/Index") || url.contains("https://m.shop.example/member/order/detail") || url.contains("https://m.shop.example/user/orderDetail.aspx") || url.contains("https://m.shop.example/member/order/evaluate-center") || url.contains("https://m.shop.example/member/invoice") || url.contains("https://m.shop.example/user/invoice/menu.aspx") || url.endsWith("vipclub/") || url.endsWith("vipclub/#/") || url.endsWith("vipclub/?appRefresh=1") || url.equals("https://m.shop.example/vip") || url.startsWith("https://m.shop.example/vip?") || url.endsWith("vip/#/") || url.contains("user_vipclub") || url.contains("https://m.shop.example/member/myinfo") || url.contains("https://m.shop.example/user/myinfo") || url.contains("https://m.shop.example/vip/coupon-center") || url.contains("https://m.shop.example/member/favorite") || url.contains("https://m.shop.example/member/history") || url.contains("https://m.shop.example/user/myaddresslist.aspx") || url.contains("https://m.shop.example/member/address") || url.contains("https://m.shop.example/activity/5177") || url.contains("https://m.shop.example/live/") || url.contains("https://m.shop.example/stores/purchased") || url.startsWith("https://im.shop.example") || url.startsWith("https://m.shop.example/member/coupon") || url.startsWith("https://m.shop.example/operator/recharge") || url.contains("app/native/tools/fastSend")) && !AppPrefs.isLoggedIn(context)) {
            needsLogin = true;
            Bundle bundle = new Bundle();
            if (!url.startsWith("https://im.shop.example")) {
                bundle.putString("redirect", URLEncoder.encode(url));
            }
            // Skipping navigation while the login screen is on top avoids stacking a second one,
            // but the method still returns true.
            if (!isLoginActivityOnTop()) {
                new Router.RouterBuilder().withBundle(bundle).withPath("https://m.shop.example/login").withContext(context).navigate();
            }
        }
        return needsLogin;
    }
}
