package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.ch999.baseres.BaseResCallback;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.persenter.AlwaysStorePresenter;
import com.ch999.topic.persenter.CityPresenter;
import com.ch999.topic.persenter.CommentPresenter;
import com.ch999.topic.persenter.MapPresenter;
import com.ch999.topic.persenter.StorePresenter;
import com.ch999.util.AppData;
import com.scorpio.baselib.http.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.ShopBackend;

/** The store, city, topic-comment and map presenters, each answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class TopicPresentersTest {
    private Activity activity;
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final BaseResCallback view = new BaseResCallback() {
        @Override
        public void onSucc(Object o) {
            result.set(o);
        }

        @Override
        public void onFail(String msg) {
            result.set(msg);
        }
    };

    @Before
    public void setUp() {
        System.setProperty(HttpRequest.BACKEND_PROPERTY, ShopBackend.start());
        ShopBackend.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void nearbyStoresAreAskedForAtTheGivenPosition() throws Exception {
        new StorePresenter(view).loadStores(activity, 102.71, 25.04);
        String query = ShopBackend.takeRequest().query;
        assertTrue(query, query.contains("lat=25.04") && query.contains("lng=102.71"));
        assertEquals(2, ((List<?>) await()).size());
    }

    @Test
    public void allStoresShowWithTheirServicesJoined() {
        new AlwaysStorePresenter(activity, new AlwaysStoreInterface.IAlwaysStoreView() {
            @Override
            public void getAlwaysStoreSuccess(List<AlwaysStoreData> list) {
                result.set(list);
            }

            @Override
            public void showContentView() {
            }

            @Override
            public void showEmptyView() {
                result.set("empty");
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showErrorView() {
                result.set("error");
            }
        }).requestAlwaysStore();
        assertEquals("维修 回收 ", ((List<AlwaysStoreData>) await()).get(0).getServiceStr());
    }

    @Test
    public void hotCitiesReachTheCityPicker() {
        new CityPresenter(new SubmitInterFace() {
            @Override
            public void isSucc(Object data) {
                result.set(data);
            }

            @Override
            public void isFail(String message) {
                result.set(message);
            }
        }).loadHotCities(activity);
        assertEquals(2, ((List<?>) await()).size());
    }

    @Test
    public void postedTopicCommentComesBack() {
        new CommentPresenter(view).submitComment(activity, "7", "很实用");
        assertEquals("很实用", ((com.ch999.topic.model.TopicCommData.CommentEntity) await()).getComment());
    }

    @Test
    public void onlyInstalledMapAppsAreListed() {
        installLauncherApp("com.autonavi.minimap", "高德地图");
        installLauncherApp("com.example.notes", "便签");
        new MapPresenter(view).loadMap(activity);
        List<?> apps = (List<?>) result.get();
        assertEquals(1, apps.size());
        assertEquals("com.autonavi.minimap", ((AppData) apps.get(0)).getApppkg());
    }

    private void installLauncherApp(String packageName, String label) {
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

    private Object await() {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }
}
