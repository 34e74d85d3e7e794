/*
 * Fetches the home screen's data over HTTP and turns the floor and recommendation JSON into maps
 * of beans keyed by the public constants at the end. loadFloors drives the main path. For page 1
 * it first replays a cached response, then requests the network, stores the raw reply in
 * CacheManager under the same key and parses it through subscribeFloors. subscribeFloors runs
 * parseFloorData off the main thread and hands the map to the caller's DataCallback on the main
 * thread. The subscription field is the only mutable state: each new subscribeFloors call cancels
 * an unfinished earlier parse, so a network result can cut off the cached one. loadSpecialEnjoy
 * follows a similar path through dispatchFloors and parseRecommendData, while the remaining
 * methods fire single requests tagged with the context and pass the reply to the given callback.
 */
package com.ch999.home.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ch999.home.model.bean.AreaIdData;
import com.ch999.home.model.bean.BgHomeModelBean;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.DropDownFloatBean;
import com.ch999.home.model.bean.HoldayCountBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeFloorExtraBean;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeMyModeNewBean;
import com.ch999.home.model.bean.HomeMyModelRepairBean;
import com.ch999.home.model.bean.HomeOptimizeBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.MyBargainModelBean;
import com.ch999.home.model.bean.NewComperEntity;
import com.ch999.home.model.bean.NewsListEntity;
import com.ch999.home.model.bean.OrderContent;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.model.bean.RecyclerMobileBean;
import com.ch999.home.model.bean.TabbarBean;
import com.ch999.home.model.bean.VideoInfoEntity;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.FeatureSwitch;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.RxTools.cache.CacheManager;
import com.scorpio.mylib.RxTools.cache.CacheEntity;
import com.scorpio.mylib.Tools.StringUtils;
import com.google.gson.Gson;

import callback.DataCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeDataApi {
    /**
     * Chosen once when the class is initialized, so a later change of the main-app setting does
     * not switch the floors path for this process.
     */
    private static final String FLOORS_PATH = AppPrefs.isMainApp() ? "floors/v3" : "floors/v2";
    /**
     * Serves as the request tag on every call and as the context for CacheManager and the bean
     * factories; addPhoneDevice's parameter of the same name shadows it.
     */
    private Context context;
    /**
     * Holds the floor parse started by the latest subscribeFloors call. It is set back to null
     * once that parse delivers its map, and it is unsubscribed and replaced when another parse
     * starts before then.
     */
    private Subscription subscription;

    public HomeDataApi(Context context) {
        this.context = context;
    }

    /**
     * Replays a cached floor response through the same parser as live data, marked as cache. When
     * there is no entry or its value is empty, nothing happens and the callback is not called; the
     * caller still goes on to the network.
     */
    private void loadFromCache(String cacheKey, final DataCallback<String> callback) {
        CacheEntity entity = CacheManager.getInstance(context).get(cacheKey);
        if (entity != null && !TextUtils.isEmpty(entity.getValue())) {
            subscribeFloors(true, entity.getValue(), callback);
        }
    }

    /**
     * Sends cityId, label and page as query strings, so cityId 530 and page 1 become "530" and
     * "1". When isLocation is set, the current epoch millis go in as t; t is left out of
     * buildCacheKey, so cache lookups ignore it.
     */
    private void requestFloors(String url, int cityId, String label, boolean isLocation, int page, ResultCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId + "");
        params.put("label", label);
        params.put("page", page + "");
        if (isLocation) {
            params.put("t", (new Date()).getTime() + "");
        }
        new HttpRequest().get().url(url).params(params).tag(context).build().execute(callback);
    }

    /**
     * Serves as the key for both the cache read and the cache write in loadFloors. For example,
     * url "H/floors/v3", cityId 530, label "x" and page 1 give
     * "H/floors/v3?cityId=530&label=x&page=1". Changing this format leaves entries written under
     * the old form unreachable.
     */
    private String buildCacheKey(String url, int cityId, String label, int page) {
        return url + "?cityId=" + cityId + "&label=" + label + "&page=" + page;
    }

    /**
     * The v2 path needs both conditions, the main app and the feature switch turned on; if either
     * one is false, the v1 path is used.
     */
    private String getRecommendPath() {
        if (AppPrefs.isMainApp() && FeatureSwitch.isNewRecommendEnabled()) {
            return "nocache/recommend/v2";
        } else {
            return "nocache/recommend/v1";
        }
    }

    /**
     * Builds the result map for special-price data. guess, recommend and optimize are always put;
     * the other keys appear only when the response has them. Any exception is passed to the
     * subscriber's onError.
     */
    private static void parseRecommendData(String jsonString, Subscriber subscriber) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            Map<String, Object> resultMap = new HashMap<>();
            // optJSONArray yields null for a missing array, so getList's handling of null decides
            // the guess and recommend entries, which are put after the optional ones.
            List<CommonProductBean> productList = CommonProductBean.getList(obj.optJSONArray("guess"));
            List<CommonProductBean> xunList = CommonProductBean.getList(obj.optJSONArray("recommend"));
            HomeOptimizeBean homeOptimizeBean = HomeOptimizeBean.getBean(obj.optString("optimize"));
            // Each optional block checks has() first, so a missing key leaves no entry at all
            // rather than a null value; readers of the map must allow for absent keys.
            if (obj.has(ORDER_CONTENT_KEY)) {
                resultMap.put(ORDER_CONTENT_KEY, OrderContent.getList(obj.optJSONArray(ORDER_CONTENT_KEY)));
            }
            if (obj.has(MY_MODEL_KEY)) {
                resultMap.put(MY_MODEL_KEY, RecyclerMobileBean.getList(obj.optJSONArray(MY_MODEL_KEY)));
            }
            if (obj.has(HOLIDAY_KEY)) {
                resultMap.put(HOLIDAY_KEY, new HoldayCountBean(obj.optJSONObject(HOLIDAY_KEY)));
            }
            if (obj.has(MY_MODEL_NEW_KEY)) {
                resultMap.put(MY_MODEL_NEW_KEY, HomeMyModeNewBean.getList(obj.optJSONArray(MY_MODEL_NEW_KEY)));
            }
            if (obj.has(MY_BARGAIN_MODEL_KEY)) {
                resultMap.put(MY_BARGAIN_MODEL_KEY, MyBargainModelBean.getBean(obj.optJSONObject(MY_BARGAIN_MODEL_KEY)));
            }
            if (obj.has(REPAIR_FAULT_KEY)) {
                resultMap.put(REPAIR_FAULT_KEY, HomeMyModelRepairBean.getBean(obj.optString(REPAIR_FAULT_KEY)));
            }
            resultMap.put(GUESS_KEY, productList);
            resultMap.put(RECOMMEND_KEY, xunList);
            resultMap.put(OPTIMIZE_KEY, homeOptimizeBean);
            subscriber.onNext(resultMap);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Builds the floor result map from a full floors response; isCache only changes the popup
     * entry.
     */
    private void parseFloorData(String jsonString, boolean isCache, Subscriber subscriber) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            // The floor list and page counts are read from this container object, while labels,
            // tab bar, floats and extras come from the top level.
            JSONObject containerJsonObject = obj.optJSONObject("container");
            List<HomeLabelBean> labelList = HomeLabelBean.getList(obj.optJSONArray("label"));
            List<TabbarBean> tabbarList = TabbarBean.getList(obj.optJSONArray("tabBar"));
            // The beans are built before the countdown insertion below, so that insertion indexes
            // into this already-built list.
            List<HomeStyleBean> homeStyleBeans = HomeStyleBean.getBeans(context, containerJsonObject.optJSONArray("floor"));
            if (containerJsonObject.optJSONArray("floor") != null && containerJsonObject.optJSONArray("floor").length() > 0) {
                for (int i = 0; i < containerJsonObject.optJSONArray("floor").length(); i++) {
                    // When a floor in the raw array has this fixed id, a locally built floor of
                    // type 1119 with an empty content array is inserted after index i; for
                    // example, a match at raw index 2 inserts at bean index 3.
                    if (containerJsonObject.optJSONArray("floor").optJSONObject(i).optString("id").equals("961490257500565505")) {
                        JSONObject homeTimeObj = new JSONObject();
                        homeTimeObj.put("id", "");
                        homeTimeObj.put("type", 1119);
                        homeTimeObj.put("title", "倒计时");
                        homeTimeObj.put("floorStyleId", "0");
                        homeTimeObj.put("hasInterval", false);
                        homeTimeObj.put("level", "0,1,2,3,-1,5,6");
                        homeTimeObj.put("content", new JSONArray());
                        // addAll inserts every bean that getBean returns for the object, shifting
                        // later beans to the right.
                        homeStyleBeans.addAll(i+1, HomeStyleBean.getBean(context, homeTimeObj));
                    }
                }

            }
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(LABELS_KEY, labelList);
            resultMap.put(TABBARS_KEY, tabbarList);
            resultMap.put(HOME_STYLE_LIST_KEY, homeStyleBeans);
            // optInt gives 0 when the container lacks the field; the same holds for the current
            // page.
            resultMap.put(TOTAL_PAGE_KEY, containerJsonObject.optInt(TOTAL_PAGE_KEY));
            resultMap.put(CURRENT_PAGE_KEY, containerJsonObject.optInt(CURRENT_PAGE_KEY));
            // The float entry is put even when the response has no float object; in that case the
            // constructor receives null.
            resultMap.put(FLOAT_KEY, new CommonProductBean(obj.optJSONObject(FLOAT_KEY)));
            // The grey flag is read from isPutGrey, and a missing flag counts as false.
            resultMap.put(SET_GREY_KEY, obj.optBoolean("isPutGrey"));
            if (obj.has(TOP_FLOAT_KEY)) {
                resultMap.put(TOP_FLOAT_KEY, new HomeTopFloatBean(obj.optJSONObject(TOP_FLOAT_KEY)));
            }
            if (obj.has(TOP_FLOAT2_KEY)) {
                resultMap.put(TOP_FLOAT2_KEY, new HomeTopFloatBean(obj.optJSONObject(TOP_FLOAT2_KEY)));
            }
            if (obj.has(SHAKE_AD_FLOAT_KEY)) {
                resultMap.put(SHAKE_AD_FLOAT_KEY, new HomeTopFloatBean(obj.optJSONObject(SHAKE_AD_FLOAT_KEY)));
            }
            // "comments" is optional; a response without it skips the comments.
            HomeCommentsBean homeCommentsBean = obj.has(COMMENTS_KEY) ? HomeCommentsBean.getBean(obj.getString(COMMENTS_KEY)) : null;
            if (homeCommentsBean != null) {
                resultMap.put(COMMENTS_KEY, homeCommentsBean);
            }

            // This default bean is kept when extra is absent or empty, so the map always holds an
            // extra entry and the coupon step below always has a bean to read.
            HomeFloorExtraBean homeFloorExtraBean = new HomeFloorExtraBean();
            if (obj.has(EXTRA_KEY)) {
                // getJSONObject throws when extra is not an object, which ends the whole parse
                // with onError.
                JSONObject extraJsonObject = obj.getJSONObject(EXTRA_KEY);
                if (extraJsonObject != null && extraJsonObject.length() > 0) {
                    // Gson maps the extra object's fields onto HomeFloorExtraBean by name.
                    homeFloorExtraBean = new Gson().fromJson(extraJsonObject.toString(), HomeFloorExtraBean.class);
                }
            }
            resultMap.put(EXTRA_KEY, homeFloorExtraBean);
            // optJSONObject returns null when the key is absent. A response without this object, or
            // without rankVO or recycleVO inside it, skips the missing part.
            JSONObject recycleObje = obj.optJSONObject(HUISHOU_FLOOR_VO_KEY);
            if (recycleObje != null && recycleObje.length() > 0) {
                // The raw JSONObject is stored as well, next to the parsed rank and recycle beans.
                resultMap.put(HUISHOU_FLOOR_VO_KEY, recycleObje);
                //回收榜单
                JSONObject rankObj = recycleObje.optJSONObject(RANK_VO_KEY);
                if (rankObj != null && rankObj.length() > 0) {
                    RecycleFloorBean.RankVOBean rankBean = RecycleFloorBean.getFloorRecycleTradeIn(rankObj);
                    if (rankBean != null) {
                        resultMap.put(RANK_VO_KEY, rankBean);
                    }
                }
                //回收列表
                JSONObject recycleLists = recycleObje.optJSONObject(RECYCLE_VO_KEY);
                if (recycleLists != null && recycleLists.length() > 0) {
                    RecycleFloorBean.RecycleVOBean recycleBean = RecycleFloorBean.getFloorRecycleList(recycleLists);
                    if (recycleBean != null) {
                        resultMap.put(RECYCLE_VO_KEY, recycleBean);
                    }
                }
            }
            // only the first floor of style 29 or 34 is considered
            for (HomeStyleBean zData : homeStyleBeans) {
                if (zData.style != 29 && zData.style != 34) {
                    continue;
                }
                // For these styles the bean's object field is expected to hold a list of
                // HomeMyModeNewBean; the cast is unchecked.
                List<HomeMyModeNewBean> myModelList = (List<HomeMyModeNewBean>) zData.object;
                for (HomeMyModeNewBean myModeNewBean : myModelList) {
                    // The floorStyleId test depends on the floor, not on the bean. With any id
                    // other than "1" or "2", no bean is changed; with "1" or "2", only the first
                    // bean of the list gets the coupon flag from extra.
                    if (!zData.floorStyleId.equals("1") && !zData.floorStyleId.equals("2")) {
                        continue;
                    }
                    myModeNewBean.setShowCouponFloor(homeFloorExtraBean.getShowCouponFloor());
                    break;
                }
                break;
            }
            // The popup entry is put in both branches, so readers never find it missing; only live
            // data carries the popUp object.
            if (!isCache) {
                resultMap.put(POPUP_ADV_KEY, new CommonProductBean(obj.optJSONObject("popUp")));
            } else {
                //缓存数据不显示弹窗
                resultMap.put(POPUP_ADV_KEY, new CommonProductBean(new JSONObject()));
            }
            if (obj.has(TOPIC_FLOAT_KEY)) {
                resultMap.put(TOPIC_FLOAT_KEY, BgHomeModelBean.getBean(obj.optJSONObject(TOPIC_FLOAT_KEY)));
            }
            if (obj.has(DROP_DOWN_FLOAT_KEY)) {
                resultMap.put(DROP_DOWN_FLOAT_KEY, DropDownFloatBean.getBean(obj.optJSONObject(DROP_DOWN_FLOAT_KEY)));
            }
            if (obj.has(SEARCH_AD_KEY)) {
                resultMap.put(SEARCH_AD_KEY, new CommonProductBean(obj.optJSONObject(SEARCH_AD_KEY)));
            }
            // The parse sends a single map and never sends onCompleted.
            subscriber.onNext(resultMap);
        } catch (JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Parses a special-price response on an io thread and delivers the map to the callback on the
     * main thread.
     */
    private void dispatchFloors(String response, final DataCallback<String> callback) {
        // This subscription is not stored, so subscribeFloors never cancels it. Errors reach the
        // callback's onError.
        Observable.<HashMap>create(subscriber -> parseRecommendData(response, subscriber)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<HashMap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is wrapped in a fresh Exception, paired with the Call
                        // from parseErrorCall.
                        callback.onError(parseErrorCall(), new Exception(e.getMessage()), 0);
                    }

                    @Override
                    public void onNext(HashMap map) {
                        // The two strings are always empty and the code is 0; the only caller,
                        // loadSpecialEnjoy, passes network replies.
                        callback.onSucc(map, "", "", 0);
                    }
                });
    }

    /** DataCallback.onError needs a Call, so a parse error gets one built around a fixed request. */
    private static Call parseErrorCall() {
        // The Call is only handed to DataCallback.onError and nothing here executes it; each call
        // builds a new OkHttpClient.
        return new RealCall(new OkHttpClient(), new Request.Builder().url("https://m.store.example").build(), false);
    }

    /**
     * Cancels an unfinished earlier parse first. For page 1, a network reply that arrives while
     * the cached copy is still parsing wins, and the cached map is never delivered. If the cached
     * map was already delivered, the callback gets a second onSucc.
     */
    private void subscribeFloors(boolean isCache, String response, final DataCallback<String> callback) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = Observable.<HashMap<String, Object>>create(subscriber -> parseFloorData(response, isCache, subscriber))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashMap<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only the message of the parse error carries over, not its type or stack
                        // trace.
                        callback.onError(parseErrorCall(), new Exception(e.getMessage()), 0);
                    }

                    @Override
                    public void onNext(HashMap<String, Object> map) {
                        // The last argument tells the caller the source: 1 for the cached
                        // response, 0 for live data.
                        callback.onSucc(map, "", "", isCache ? 1 : 0);
                        // The field is cleared after delivery, so the next call finds nothing to
                        // cancel.
                        subscription = null;
                    }
                });

    }

    private String getUploadBaseUrl() {
        // Host for video lookups, picked by the same main-app check as the floors path but
        // evaluated on every call.
        return AppPrefs.isMainApp() ? "https://upload.primary.example/" : "https://upload.secondary.example/";
    }

    /**
     * Outside the main app this returns at once and the callback is never invoked, so callers must
     * not wait on it.
     */
    public void getNewComerTips(ApiResponseValidator<NewComperEntity> callback) {
        if (!AppPrefs.isMainApp()) {
            return;
        }
        new HttpRequest().get().url(ApiConfig.getApiHost() + "newComer/homePageTips/v1").tag(context).build().execute(callback);
    }

    /**
     * page is sent under the name current, next to size and the category ids.
     */
    public void getNewsList(String cateIds, int page, int size, ApiResponseValidator<NewsListEntity> callback) {
        new HttpRequest().get().url(ApiConfig.getWebHost() + "/web/news/clientNewsList/v1")
                .addParam("cateIds", cateIds)
                .addIntParam("current", page)
                .addIntParam("size", size)
                .tag(context).build().execute(callback);
    }

    /**
     * The file id goes out as fid, on the host chosen by getUploadBaseUrl.
     */
    public void getVideoInfo(String fileID, ApiResponseValidator<VideoInfoEntity> callback) {
        new HttpRequest().get().url(getUploadBaseUrl() + "vodserver/getInfoByFidV2")
                .addParam("fid", fileID)
                .tag(context).build().execute(callback);
    }

    /**
     * A POST that carries the product id as ppid and the numeric feedback type.
     */
    public void addProductFeedback(String ppId, int type, ApiResponseValidator<String> callback) {
        new HttpRequest().post().url(ApiConfig.getApiHost() + "userProductFeedback/add/v1")
                .addParam("ppid", ppId)
                .addIntParam("type", type)
                .tag(context).build().execute(callback);
    }

    /**
     * A POST with only the record id; the raw reply goes to the callback.
     */
    public void cancelRemind(String id, ResultCallback<String> callback) {
        new HttpRequest().post().url(ApiConfig.getApiHost() + "querecord/cancelRemind/v1")
                .addParam("id", id)
                .tag(context).build().execute(callback);

    }

    /**
     * configId is sent as an integer query parameter.
     */
    public void checkBargain(int configId, ResultCallback<String> callback) {
        new HttpRequest().get().url(ApiConfig.getApiHost() + "bargainMagage/checkBargain/v2")
                .addIntParam("configId", configId)
                .tag(context).build().execute(callback);
    }

    /**
     * Both the product id and the price are sent as strings.
     */
    public void getHuishouBanner(String ppId, String price, ResultCallback<RecycleFloorBean.RankVOBean.TradeInBean> callback) {
        new HttpRequest().get().url(ApiConfig.getApiHost() + "floors/huishou/banner")
                .addParam("ppid", ppId)
                .addParam("price", price)
                .tag(context).build().execute(callback);
    }

    public void getThemeDetail(ResultCallback<AppThemeBean> callback) {
        new HttpRequest().get().url(ApiConfig.getApiHost() + "nc/theme/detail/json/v1")
                .tag(context).build().execute(callback);
    }

    @Deprecated
    public void getAreaId(double lat, double lng, ResultCallback<AreaIdData> callback) {
        // Calls the legacy endpoint with act=GetAreaId; T adds the current epoch millis, like t in
        // requestFloors.
        new HttpRequest().get().url(ApiConfig.legacyApiUrl)
                .addParam("act", "GetAreaId")
                .addParam("lat", String.valueOf(lat))
                .addParam("lng", String.valueOf(lng))
                .addParam("T", (new Date()).getTime() + "")
                .tag(context).build().execute(callback);
    }

    /**
     * 特价精选
     */
    public void loadSpecialEnjoy(final DataCallback<String> callback) {
        // The raw reply string goes to dispatchFloors, so the caller receives a parsed map rather
        // than the string; HTTP errors pass straight through.
        new HttpRequest().get().url(ApiConfig.getApiHost() + "floors/specialEnjoy/v3")
                .tag(context).build().execute(new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onError(call, e, i);
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                dispatchFloors((String) o, callback);
            }
        });
    }

    /**
     * 猜你喜欢
     * Page int 页码
     */
    public void loadRecommend(int page, final DataCallback<String> callback) {
        // Unlike the floors path, this parses inline in onSucc and returns the beans of the floors
        // array as a list, keeping the server's two strings and code.
        new HttpRequest().get().url(ApiConfig.getApiHost() + getRecommendPath())
                .addIntParam("page", page)
                .tag(context).build().execute(new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                callback.onError(call, e, i);
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                // A parse failure is passed to the callback's onError for this page.
                try {
                    JSONObject obj = new JSONObject((String) o);
                    // A missing floors array passes null to getBeans, so its result decides what
                    // the caller receives.
                    List<HomeStyleBean> homeStyleBeans = HomeStyleBean.getBeans(context, obj.optJSONArray("floors"));
                    callback.onSucc(homeStyleBeans, s, s1, i);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(parseErrorCall(), e, i);
                }
            }
        });
    }

    /**
     * 首页第一页先读缓存，再拉取网络数据并更新缓存
     */
    public void loadFloors(int cityId, String label, boolean isLocation, int page, final DataCallback<String> callback) {
        // The cache key is built from this url, so keys differ between the v2 and v3 floor paths.
        final String url = ApiConfig.getApiHost() + FLOORS_PATH;
        // Only page 1 is served from cache, and later pages go to the network alone. The cached
        // parse starts before the request is sent.
        if (page == 1) {
            loadFromCache(buildCacheKey(url, cityId, label, page), callback);
        }
        requestFloors(url, cityId, label, isLocation, page, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onError(call, e, i);
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                // The raw reply is cached for every page, though only page 1 ever reads it back.
                CacheManager.getInstance(context).put(buildCacheKey(url, cityId, label, page), o);
                // Parsed as live data, which cancels any cached parse still running.
                subscribeFloors(false, (String) o, callback);
            }
        });
    }

    public void getRemindSnap(String id, ResultCallback<String> callback) {
        new HttpRequest().post().url(ApiConfig.getApiHost() + "querecord/remindSnap/v2")
                .addParam("id", id)
                .tag(context).build().execute(callback);
    }

    /**
     * The Activity parameter shadows the field: the IMEI comes from the Activity, while the
     * request tag uses this.context.
     */
    public void addPhoneDevice(Activity context, ResultCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the error is only printed and the body goes out as an empty object.
            jsonObject.put("imei", StringUtils.getImei(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // postString sends the JSON text as the raw request body.
        new HttpRequest().postString().url(ApiConfig.getApiHost() + "phoneDevices/add/v1")
                .content(jsonObject.toString())
                .tag(this.context).build().execute(callback);
    }

    /**
     * These are keys of the result maps built by the two parsers. Several, such as comments,
     * extra, float and the other floats, are also the JSON field names read from the response.
     * Labels, tabbars, home_style_list, setGrey and popup_adv exist only as map keys.
     */
    public static final String RECYCLE_VO_KEY = "recycleVO";
    public static final String COMMENTS_KEY = "comments";
    public static final String EXTRA_KEY = "extra";
    //顶部滑动浮层
    public static final String DROP_DOWN_FLOAT_KEY = "dropDownFloat";
    public static final String SEARCH_AD_KEY = "searchAd";
    public static final String LABELS_KEY = "labels";
    public static final String TABBARS_KEY = "tabbars";
    public static final String HOME_STYLE_LIST_KEY = "home_style_list";
    public static final String TOTAL_PAGE_KEY = "totalPage";
    public static final String CURRENT_PAGE_KEY = "currentPage";
    public static final String FLOAT_KEY = "float";
    public static final String SET_GREY_KEY = "setGrey";
    public static final String TOP_FLOAT_KEY = "topFloat";
    public static final String TOP_FLOAT2_KEY = "topFloat2";
    public static final String SHAKE_AD_FLOAT_KEY = "shakeAdFloat";
    public static final String POPUP_ADV_KEY = "popup_adv";
    public static final String GUESS_KEY = "guess";
    public static final String RECOMMEND_KEY = "recommend";
    public static final String OPTIMIZE_KEY = "optimize";
    public static final String ORDER_CONTENT_KEY = "orderContent";
    public static final String MY_MODEL_KEY = "myModel";
    public static final String HOLIDAY_KEY = "holiday";
    public static final String MY_MODEL_NEW_KEY = "myModelNew";
    public static final String MY_BARGAIN_MODEL_KEY = "myBargainModel";
    public static final String REPAIR_FAULT_KEY = "repairFault";
    public static final String TOPIC_FLOAT_KEY = "topicFloat";
    //回收楼层
    public static final String HUISHOU_FLOOR_VO_KEY = "huishouFloorVO";
    //维修楼层
    public static final String REPAIR_FLOOR_VO_KEY = "repairFloorVO";
    //回收榜单
    public static final String RANK_VO_KEY = "rankVO";
}
