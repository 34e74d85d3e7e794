/*
 * Starts the main screen on its home tab against ShopBackend and checks the floors, top floats,
 * label tabs, special-price header and floor cache. startHome navigates the main route, takes the
 * started intent and builds MainActivity from it. waitForText and texts read the visible text
 * tree, while waitFor pumps the main looper between checks. Two tests call HomeDataApi.loadFloors
 * directly with a DataCallback and check which floors and ids arrive. The cache test points the
 * backend property at a MockWebServer that delays the floors answer, so the cached floors arrive
 * under id 1 before the network's under id 0.
 */
package com.ch999.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.home.model.HomeDataApi;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.Backend;
import com.scorpio.mylib.Routers;
import com.scorpio.mylib.RxTools.cache.CacheManager;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;
import callback.DataCallback;
import ch999.app.UI.View.MainActivity;
import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The cache test points this property at a MockWebServer; setUp sets it back to
        // ShopBackend before each test.
        System.setProperty("shop.backend", ShopBackend.start());
        ShopBackend.reset();
    }

    /**
     * Up to 1500 rounds of idling the main looper and sleeping 10 ms; on timeout it returns
     * without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Collects text only from views that are shown, that is visible with every ancestor visible,
     * so text inside GONE or INVISIBLE parents is left out.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private MainActivity startHome() {
        // Goes through the router, so MainActivity is built from the intent that the index=0 route
        // resolves to.
        new Routers.Router.RouterBuilder().url("shopapp://app/native/main?index=0").context(app).navigate();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    /**
     * Takes a fresh snapshot of the visible text each round until the text appears, and returns
     * the last snapshot even if the wait ran out.
     */
    private static List<String> waitForText(MainActivity activity, String text) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
            return shown.contains(text);
        });
        return shown;
    }

    @Test
    public void theHomeTabShowsTheStandInsFloorsFloatsAndRecommendations() throws Exception {
        MainActivity activity = startHome();
        List<String> shown = waitForText(activity, "新人专享 首单立减50元");
        // The newcomer text must still be shown once the text further down has appeared.
        assertTrue(waitForText(activity, "示例手机 X1 旧机回收至高 ¥1200").contains("新人专享 首单立减50元"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("推荐", "手机", "以旧换新",
                "年货节 满1000减100", "以旧换新 至高补贴500", "新人礼包")));
        // The new-comer bar sits under the list, so the list's end shows above it.
        assertEquals(activity.findViewById(R.id.home_newcomer_tips).getTop(), activity.findViewById(R.id.top_swipe_load_layout).getBottom());
        // The pager's first child is a RecyclerView of pages, and its first child is the home
        // page's floor list.
        RecyclerView pages = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView floors = (RecyclerView) pages.getChildAt(0);
        // the special-price header, the five floors, then the recommendations' first page
        waitFor(() -> floors.getAdapter().getItemCount() == 7);
        assertEquals(7, floors.getAdapter().getItemCount());
        // Scrolls to positions 2, 4 and 6 in turn and idles, so each cell is bound before its text
        // is read.
        for (String[] expected : new String[][]{{"2", "¥1999"}, {"4", "新机上手体验"}, {"6", "为你推荐"}}) {
            floors.scrollToPosition(Integer.parseInt(expected[0]));
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(floors, shown);
            assertTrue(shown.toString(), shown.contains(expected[1]));
        }

        ((ViewGroup) activity.findViewById(R.id.home_top_floats)).getChildAt(1).performClick();
        // The second top float opens its event link, passed on as KEY_RAW_URL.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://m.shop.example/event/top2", opened.getStringExtra(Routers.KEY_RAW_URL));
    }

    @Test
    public void aLabelTapOrBus110036LoadsThatLabelsFloorsUnderItsCacheKey() throws Exception {
        MainActivity activity = startHome();
        // the label tabs tapped below ("超值拼团", off the screen, never showed: its wait ran out each time)
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.home_label_tabs)).getChildCount() == 3);
        com.ch999.product.Backend.settle(); // no floors request of the opening may take the label's answer
        // The label answer is set only after the opening requests have finished, so only the tab
        // tap's request gets it.
        ShopBackend.answer("/web/api/floors/v3", "{\"code\":0,\"data\":{\"comments\":\"\",\"huishouFloorVO\":{},"
                + "\"label\":[{\"name\":\"推荐\",\"key\":\"home\"},{\"name\":\"手机\",\"key\":\"phone\"},{\"name\":\"以旧换新\",\"key\":\"trade\"}],"
                + "\"container\":{\"floor\":[{\"type\":10,\"title\":\"手机楼层\",\"content\":[]}]}}}");
        ((ViewGroup) activity.findViewById(R.id.home_label_tabs)).getChildAt(1).performClick();
        waitForText(activity, "手机楼层");
        // The cache key is the API host plus floors/v3 with cityId, the label key and page=1; the
        // tapped tab is the second label, key phone.
        int cityId = BaseInfo.getInstance(app).getInfo().getCityId();
        String key = ApiConfig.getApiHost() + "floors/v3?cityId=" + cityId + "&label=%s&page=1";
        assertTrue(CacheManager.getInstance(app).get(String.format(key, "phone")).getValue().contains("手机楼层"));

        // Posting bus code 110036 with data 3 leads to a floors load cached under the trade key;
        // the answer set above is still in place, so that entry also holds 手机楼层.
        BusEvent event = new BusEvent();
        event.setCode(110036);
        event.setData(3);
        BusProvider.getInstance().post(event);
        waitFor(() -> CacheManager.getInstance(app).get(String.format(key, "trade")) != null);
        assertTrue(CacheManager.getInstance(app).get(String.format(key, "trade")).getValue().contains("手机楼层"));
    }

    @Test
    public void floorsWithoutCommentsOrTheRecyclingFloorStillArrive() throws Exception {
        // The answer has no comments and no huishouFloorVO, unlike the one the label test gives.
        ShopBackend.answer("/web/api/floors/v3", "{\"code\":0,\"data\":{\"container\":{\"floor\":"
                + "[{\"type\":10,\"title\":\"手机楼层\",\"content\":[]}]}}}");
        List<String> titles = new ArrayList<>();
        // Loads page 2 with an empty label; success records the first floor's title and error
        // records the message, so the list shows which path ran.
        new HomeDataApi(app).loadFloors(BaseInfo.getInstance(app).getInfo().getCityId(), "", false, 2, new DataCallback<String>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String userMsg, String msg, int id) {
                titles.add(((List<HomeStyleBean>) ((Map<String, Object>) data).get(HomeDataApi.HOME_STYLE_LIST_KEY)).get(0).title);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                titles.add("error: " + e.getMessage());
            }
        });
        waitFor(() -> !titles.isEmpty());
        assertEquals("[手机楼层]", titles.toString());
    }

    @Test
    public void theSpecialPriceHeaderShowsTheHolidaySendsFeedbackAndChecksTheBargain() throws Exception {
        MainActivity activity = startHome();
        List<String> shown = waitForText(activity, "特价精选 · 距元旦还有15天");
        // The header cells show name and price on two lines of one TextView.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("示例手机 X1\n￥1999", "快充头\n￥59", "砍价免费拿 蓝牙耳机")));
        TextView charger = find(activity.getWindow().getDecorView(), "快充头\n￥59");
        ViewGroup row = (ViewGroup) charger.getParent();
        // ShopBackend is reset before the long press, and the loop below still skips any request
        // that is not the feedback call.
        ShopBackend.reset();
        // A long press removes the card from its row, leaving one child, and posts feedback with
        // ppid=1101 and type=1.
        charger.performLongClick();
        waitFor(() -> row.getChildCount() == 1);
        assertEquals(1, row.getChildCount());
        ShopBackend.Recorded feedback = ShopBackend.takeRequest();
        while (!feedback.path.endsWith("userProductFeedback/add/v1")) {
            feedback = ShopBackend.takeRequest();
        }
        assertTrue(feedback.body, feedback.body.contains("ppid=1101") && feedback.body.contains("type=1"));

        // The bargain cell opens its bargain link, passed on as KEY_RAW_URL.
        find(activity.getWindow().getDecorView(), "砍价免费拿 蓝牙耳机").performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("https://m.shop.example/bargain/7", opened[0].getStringExtra(Routers.KEY_RAW_URL));
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the given text exactly, or
     * null; unlike texts it ignores visibility.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cachedFloorsComeBeforeTheNetworksAndTheNetworksAreCached() throws Exception {
        // Seeds the cache under the empty-label page-1 key with a single floor titled 缓存楼层.
        int cityId = BaseInfo.getInstance(app).getInfo().getCityId();
        String key = ApiConfig.getApiHost() + "floors/v3?cityId=" + cityId + "&label=&page=1";
        CacheManager.getInstance(app).put(key, "{\"comments\":\"\",\"huishouFloorVO\":{},\"container\":{\"floor\":"
                + "[{\"type\":10,\"title\":\"缓存楼层\",\"content\":[]}]}}");
        // The network's floors come late, so the cached ones are not cancelled before they are shown.
        // Requests that earlier screens still have on their way must not take the floors' answer.
        com.ch999.product.Backend.settle();
        // The path is relative to the directory the tests run in.
        String floors = new String(Files.readAllBytes(Paths.get("stubs/backend/data/web/api/floors/v3.json")), StandardCharsets.UTF_8);
        MockWebServer server = new MockWebServer();
        // Only floors requests are answered, each after a 500 ms header delay; everything else
        // gets a 404.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return request.getPath().contains("/floors/v3")
                        ? new MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS).setBody(floors)
                        : new MockResponse().setResponseCode(404);
            }
        });
        System.setProperty("shop.backend", server.url("/").toString());
        List<String> firstTitles = new ArrayList<>();
        List<Integer> sources = new ArrayList<>();
        new HomeDataApi(app).loadFloors(cityId, "", false, 1, new DataCallback<String>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSucc(Object data, String userMsg, String msg, int id) {
                sources.add(id);
                firstTitles.add(((List<HomeStyleBean>) ((Map<String, Object>) data).get(HomeDataApi.HOME_STYLE_LIST_KEY)).get(0).title);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }
        });
        // Two callbacks arrive: id 1 with the cached floors first, then id 0 with the network's,
        // whose first floor is 轮播; the network answer then replaces the cache entry, which now
        // holds 超值拼团.
        waitFor(() -> sources.size() == 2);
        assertEquals("[1, 0]", sources.toString());
        assertEquals("[缓存楼层, 轮播]", firstTitles.toString());
        assertTrue(CacheManager.getInstance(app).get(key).getValue().contains("超值拼团"));
        // Shuts the server down after the checks; the next test's setUp points the property back
        // at ShopBackend.
        server.shutdown();
    }
}
