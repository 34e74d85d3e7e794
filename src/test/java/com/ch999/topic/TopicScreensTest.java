package com.ch999.topic;

import static org.junit.Assert.assertEquals;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.ShopBackend;

/** The store, city, topic and staff screens, each opened by its route against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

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
        TextView[] found = new TextView[1];
        Backend.await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.topic_input)).setText(text);
    }

    @Test
    public void storeDetailRouteShowsTheStore() throws Exception {
        Activity activity = open("app/native/storeDetail?shopId=1&shopName=五一路店&parkingTitle=停车");
        row(activity, "五一路 1 号");
        row(activity, "满 1000 减 50");
        row(activity, "2 条评价，好评率 98%");
        row(activity, "138****0001：店面干净");
        row(activity, "地下停车场 B1");
        row(activity, "小李");
        row(activity, "营业时间 9:00-21:00");
        row(activity, "南屏街店 2.5km");
    }

    @Test
    public void onlyInstalledMapAppsOpenTheStoreLocation() throws Exception {
        Activity activity = open("app/native/storeDetail?shopId=1&shopName=五一路店");
        installLauncherApp(activity, "com.autonavi.minimap", "高德地图");
        installLauncherApp(activity, "com.example.notes", "便签");
        row(activity, "导航到 五一路 1 号").performClick();
        ViewGroup maps = (ViewGroup) row(activity, "用地图打开").getParent();
        assertEquals(2, maps.getChildCount());
        maps.getChildAt(1).performClick();
        assertEquals("com.autonavi.minimap", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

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
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("lat", "25.04");
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("lng", "102.71");
        Activity activity = open("app/native/topic/stores");
        row(activity, "北京路自提点");
        row(activity, "五一路店  维修 回收 ");
        row(activity, "南屏街店  南屏街 8 号").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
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
        ShopBackend.answer("/web/api/tx_map/query", "{\"code\":0,\"msg\":\"\",\"data\":[]}");
        Activity activity = open("app/native/topic/stores");
        type(activity, "");
        row(activity, "搜索").performClick();
        row(activity, "没有找到地点");
        row(activity, "门店搜索结果");
    }

    @Test
    public void cityScreenShowsLocatedHotTopAndProvinceCities() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(25.04);
        location.setLongitude(102.71);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Activity activity = open("app/native/topic/city");
        row(activity, "曲靖");
        row(activity, "云南：昆明");
        row(activity, "湖南省（0）");
        row(activity, "昆明市");
        assertEquals("25.04", BaseInfo.getInstance(activity).getInfo().getLatStr());
        type(activity, "昆明");
        row(activity, "搜索").performClick();
        row(activity, "昆明站");
    }

    @Test
    public void topicsShowActivitiesTopicsAndTakeAComment() throws Exception {
        Activity activity = open("app/native/topic/acts");
        row(activity, "新品").performClick();
        row(activity, "充电器");
        row(activity, "以旧换新").performClick();
        row(activity, "换了一台新手机").performClick();
        row(activity, "ok");
        type(activity, "很实用");
        row(activity, "发表评论").performClick();
        Backend.await(() -> "评论内容:很实用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void staffIsBoundAndADataPlanOrdered() throws Exception {
        Activity activity = open("app/native/topic/staff");
        type(activity, "1001 张三 五一路店");
        row(activity, "绑定员工").performClick();
        row(activity, "绑定成功");
        ShopBackend.Recorded request = ShopBackend.takeRequest();
        assertTrue(request.body, request.body.contains("\"ch999id\":\"1001\"") && request.body.contains("\"area\":\"五一路店\""));
        type(activity, "13800000000");
        row(activity, "查询流量").performClick();
        row(activity, "3G 流量  25").performClick();
        row(activity, "流量订购成功");
    }
}
