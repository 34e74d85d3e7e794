/*
 * Opens the store detail, store list, city picker, topic and staff screens through their routes
 * and drives them as a user would. Rows are found by their leading text anywhere in the window,
 * not by view id. setUp starts the backend before each test and settle runs after it. Tests that
 * need it set BaseInfo coordinates, the last known GPS location or installed launcher apps before
 * opening a screen. Results are read back from ShopBackend's recorded requests, cookies, toasts,
 * started or result intents and BaseInfo.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.data.BaseInfo;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.Backend;
import com.ch999.util.CookieTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;

import backend.ShopBackend;

/** The store, city, topic and staff screens, each opened by its route against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String route) throws ClassNotFoundException {
        Intent intent = com.github.mzule.activityrouter.router.Routers.resolve(RuntimeEnvironment.getApplication(), route);
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown row whose text starts with the given text, waiting for the stand-in's answers. */
    private static TextView row(Activity activity, String text) throws InterruptedException {
        // The one-element array lets the lambda store its match, because a lambda may only assign
        // to fields or array slots, not to locals.
        TextView[] found = new TextView[1];
        Backend.await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static TextView find(View view, String text) {
        // EditTexts are skipped so typed input never counts as a row. Matching is by prefix, so
        // "五一路店" would match a row reading "五一路店  维修 回收 ".
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        // The search is depth-first in child index order, and the first match wins. When two rows
        // share a prefix, the earlier one in the tree is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Every screen typed into here takes its input in a view with id topic_input.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.topic_input)).setText(text);
    }

    @Test
    public void storeDetailRouteShowsTheStore() throws Exception {
        Activity activity = open("app/native/storeDetail?shopId=1&shopName=五一路店&parkingTitle=停车");
        row(activity, "五一路 1 号");
        row(activity, "2 条评价，好评率 98%");
        // The comment row's parent holds the comment's pictures as its last child once they load.
        // Two pictures are expected there.
        ViewGroup pictures = (ViewGroup) row(activity, "138****0001：店面干净").getParent();
        Backend.await(() -> pictures.getChildAt(pictures.getChildCount() - 1) instanceof LinearLayout);
        assertEquals(2, ((ViewGroup) pictures.getChildAt(pictures.getChildCount() - 1)).getChildCount());
        row(activity, "地下停车场 B1");
        // The double spaces are part of the shown text, so a prefix must keep them exactly.
        row(activity, "五一路地下停车场  五一路 3 号  200m");
        row(activity, "店铺：五一路店 全年无休");
        row(activity, "维修点：五一路维修点 0871-1234567");
        row(activity, "营业时间 9:00-21:00");
        row(activity, "南屏街店 2.5km");
    }

    @Test
    public void aCouponRowReceivesTheCoupon() throws Exception {
        Activity activity = open("app/native/storeDetail?shopId=1&shopName=五一路店");
        // The coupon row's text ends with the claim word, and the click must lead to a success
        // row.
        row(activity, "满 500 减 20  领取").performClick();
        row(activity, "领取成功");
        // The loop stops when takeRequest returns null. Running out of requests without a
        // getCouponCode call fails the test.
        for (ShopBackend.Recorded request; (request = ShopBackend.takeRequest()) != null; ) {
            if (request.path.endsWith("products/getCouponCode/v1")) {
                assertTrue(request.query, request.query.contains("ruleCode=R500"));
                return;
            }
        }
        throw new AssertionError("no coupon request");
    }

    @Test
    public void aCustomerServiceRowOpensTheStoresWechatServiceSheet() throws Exception {
        Activity activity = open("app/native/storeDetail?shopId=1&shopName=五一路店");
        row(activity, "小李").performClick();
        RecyclerView[] services = new RecyclerView[1];
        // Only a dialog that is showing and holds rv_service is used. The await then needs its
        // adapter to hold exactly one service.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(com.ch999.jiujibase.R.id.rv_service) != null) {
                services[0] = dialog.findViewById(com.ch999.jiujibase.R.id.rv_service);
            }
        }
        Backend.await(() -> services[0].getAdapter() != null && services[0].getAdapter().getItemCount() == 1);
    }

    @Test
    public void onlyInstalledMapAppsOpenTheStoreLocation() throws Exception {
        Activity activity = open("app/native/storeDetail?shopId=1&shopName=五一路店");
        // One map package and one unrelated app are installed. The list under the "open with map"
        // row must have exactly two children, and the second must launch the map package.
        installLauncherApp(activity, "com.autonavi.minimap", "高德地图");
        installLauncherApp(activity, "com.example.notes", "便签");
        row(activity, "导航到 五一路 1 号").performClick();
        ViewGroup maps = (ViewGroup) row(activity, "用地图打开").getParent();
        assertEquals(2, maps.getChildCount());
        maps.getChildAt(1).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        // The geo URI carries the store's coordinates and its address as the label. Uri.decode
        // lets the Chinese text be compared as written.
        assertEquals("geo:25.04,102.71?q=25.04,102.71(五一路 1 号)", Uri.decode(map.getData().toString()));
    }

    /**
     * Registers an activity with a label, plus a MAIN/LAUNCHER intent filter. This lets
     * package-manager queries for launcher activities find it.
     */
    private static void installLauncherApp(Activity activity, String packageName, String label) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = packageName + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ComponentName component = new ComponentName(packageName, info.name);
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void storeListShowsNearbyAllAndPickupStoresAndOpensOne() throws Exception {
        // These BaseInfo coordinates are expected as lat and lng in the nearStore request.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("lat", "25.04");
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("lng", "102.71");
        Activity activity = open("app/native/topic/stores");
        row(activity, "北京路自提点");
        assertTrue(row(activity, "五一路店  维修 回收 ").isShown());
        // The row waits above mean loading has finished. So find runs once, with no wait, to show
        // the loading placeholder is gone.
        assertNull(find(activity.getWindow().getDecorView(), "门店加载中"));
        row(activity, "南屏街店  南屏街 8 号").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail screen receives the tapped store's id as the string "2".
        assertEquals("2", detail.getStringExtra("shopId"));
        for (ShopBackend.Recorded request; (request = ShopBackend.takeRequest()) != null; ) {
            if (request.path.endsWith("nearStore/v1")) {
                assertTrue(request.query, request.query.contains("lat=25.04") && request.query.contains("lng=102.71"));
                return;
            }
        }
        throw new AssertionError("no nearby-store request");
    }

    @Test
    public void storeSearchFindsStoresAndAnEmptyCitySearchSaysSo() throws Exception {
        // The map place query answers with an empty list, so the place search finds nothing while
        // store results must still show.
        ShopBackend.answer("/web/api/tx_map/query", "{\"code\":0,\"msg\":\"\",\"data\":[]}");
        Activity activity = open("app/native/topic/stores");
        // The search runs with an empty keyword.
        type(activity, "");
        row(activity, "搜索").performClick();
        row(activity, "没有找到地点");
        row(activity, "门店搜索结果");
        row(activity, "本市门店");
        row(activity, "五一路店  五一路 1 号");
    }

    @Test
    public void aPickedHotCityIsChosenWithItsIdInTheCookieAndReturned() throws Exception {
        // A last known GPS location set before opening lets the picker show the located city and
        // store the latitude as "25.04".
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(25.04);
        location.setLongitude(102.71);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Activity activity = open("app/native/topic/city");
        row(activity, "云南：昆明");
        row(activity, "昆明市");
        assertEquals("25.04", BaseInfo.getInstance(activity).getInfo().getLatStr());
        type(activity, "昆明");
        row(activity, "搜索").performClick();
        row(activity, "昆明站");
        row(activity, "曲靖").performClick();
        // Main-looper tasks delayed up to 100 ms are run before the city, cookie and result intent
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(56, BaseInfo.getInstance(activity).getInfo().getCityId());
        assertEquals("曲靖", BaseInfo.getInstance(activity).getInfo().getCityName());
        // Picking 曲靖 sets BaseInfo, the cityid cookie on .shop.example, and the result extra to
        // the same id, 56, and then finishes.
        assertTrue(CookieTools.getCookie(activity, ".shop.example").contains("cityid=56"));
        assertEquals(56, shadowOf(activity).getResultIntent().getIntExtra("cityId", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProvinceOpensItsCitiesAndTheLocatedCityIsPicked() throws Exception {
        Activity activity = open("app/native/topic/city");
        // Province rows show a count in brackets. Here it is 0 for 湖南省 and 1 for 广东省.
        row(activity, "湖南省（0）");
        row(activity, "广东省（1）").performClick();
        row(activity, "深圳市").performClick();
        assertEquals(4403, BaseInfo.getInstance(activity).getInfo().getCityId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The cookie is URL-decoded so the Chinese names can be matched. The city value packs
        // province and city ids and names, for example 44_广东省-0_-4403_深圳市-s_.
        assertTrue(URLDecoder.decode(CookieTools.getCookie(activity, ".shop.example"), "UTF-8").contains("city=44_广东省-0_-4403_深圳市-s_"));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(25.04);
        location.setLongitude(102.71);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The location is set only after the first pick. So the second screen offers the located
        // 昆明市 and returns its id 53 and its name.
        Activity again = open("app/native/topic/city");
        row(again, "昆明市").performClick();
        assertEquals(53, BaseInfo.getInstance(again).getInfo().getCityId());
        assertEquals("昆明市", shadowOf(again).getResultIntent().getStringExtra("cityName"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(URLDecoder.decode(CookieTools.getCookie(again, ".shop.example"), "UTF-8").contains("city=53_云南省-0_-53_昆明市-s_"));
    }

    @Test
    public void topicsShowActivitiesTopicsAndTakeAComment() throws Exception {
        Activity activity = open("app/native/topic/acts");
        row(activity, "新品").performClick();
        row(activity, "充电器");
        row(activity, "以旧换新").performClick();
        row(activity, "换了一台新手机").performClick();
        // A row starting "ok" must be shown before the comment is typed.
        row(activity, "ok");
        type(activity, "很实用");
        row(activity, "发表评论").performClick();
        // Posting shows the comment text after the label "评论内容:".
        Backend.await(() -> "评论内容:很实用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void staffIsBoundAndADataPlanOrdered() throws Exception {
        Activity activity = open("app/native/topic/staff");
        // One input line gives id, name and store. The first recorded request must be the bind,
        // with ch999id 1001 and area 五一路店.
        type(activity, "1001 张三 五一路店");
        row(activity, "绑定员工").performClick();
        row(activity, "绑定成功");
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        assertTrue(request.body, request.body.contains("\"ch999id\":\"1001\"") && request.body.contains("\"area\":\"五一路店\""));
        type(activity, "13800000000");
        row(activity, "查询流量").performClick();
        // The plan row shows size and price separated by two spaces, and tapping it orders that
        // plan.
        row(activity, "3G 流量  25").performClick();
        row(activity, "流量订购成功");
    }

    @Test
    public void contactsAreUploadedOnceReadingThemIsAllowed() throws Exception {
        Activity activity = open("app/native/topic/staff");
        row(activity, "上传通讯录").performClick();
        // The first tap only asks for READ_CONTACTS. After the grant, a second tap uploads.
        assertEquals(android.Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        row(activity, "上传通讯录").performClick();
        row(activity, "通讯录已上传");
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        // The form body holds the action SaveTXL and content=%5B%5D, which is "[]" URL-encoded: an
        // empty contact list.
        assertTrue(request.body, request.body.contains("act=SaveTXL") && request.body.contains("content=%5B%5D"));
    }
}
