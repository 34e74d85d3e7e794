/*
 * Wraps the app's store, map, topic and account endpoints as calls that return nothing. Most
 * methods fill a fluent HttpRequest with a method, URL, query or body parameters and a tag, then
 * build and execute it, so results reach the caller only through the passed callback. User and
 * city ids are read from BaseInfo at call time, and the only shared state is the static base URL,
 * so no call order is required. getMapApps differs by inspecting installed apps locally and
 * answering synchronously, and getCouponCode hands its work to JiujiApiClient.
 */
package com.ch999.topic.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.AreaStaffScheduleRes;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.OrcData;
import com.ch999.topic.model.ParkingData;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.ShopLocationInfoBean;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.model.TopicMapData;
import com.ch999.topic.model.TopicUnusualToCampData;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.model.WxData;
import com.ch999.util.AData;
import com.ch999.util.AppData;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.http.iface.DataResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicRequests {
    /**
     * Computed once, when the class is initialised, from the host ApiConfig reports at that
     * moment; methods that call ApiConfig.getHost() inline, such as getAreaHistory, read the host
     * afresh on every request instead.
     */
    private static final String apiBaseUrl = ApiConfig.getHost() + "/web/api/";

    /**
     * The only static method, usable without an instance; it sends the product code as pcode with
     * act CheckProduct to a fixed absolute URL that does not depend on ApiConfig.
     */
    public static void checkProduct(Context context, String pcode, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url("https://m.shop.example/m/app/3_0/ProductHandler.ashx")
                .addParams("act", "CheckProduct")
                .addParams("pcode", pcode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The service name travels as the xservicename header here, while getAreaStaffSchedule passes
     * the same key as a query parameter; areaId is added as an int parameter.
     */
    public void getAreaHistory(Context context, int areaId, ResultCallback<Object> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getHost() + "/cloudapi_nc/extends/api/areaInfo/historyList/v1")
                .addHeader("xservicename", "web-extends")
                .addIntParam("areaId", areaId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Posts the staff binding as a JSON string body rather than as form parameters; the staff
     * fields come from data, the device id from the activity and the user id from BaseInfo.
     */
    public void bindStaff(Activity activity, AData data, ResultCallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ch999id", data.getUserName());
        params.put("ch999name", data.getName());
        params.put("area", data.getArea());
        params.put("imei", StringUtils.getDeviceId(activity));
        params.put("plat", "1");
        params.put("userid", BaseInfo.getInstance(activity).getInfo().getUserId());
        new HttpRequest()
                .postString()
                .url(apiBaseUrl + "member/binding/staff")
                .content(JSON.toJSONString(params))
                .tag(activity)
                .build()
                .execute(callback);
    }

    /**
     * Posts the content as a form parameter with act SaveTXL; toString() on a String returns the
     * same text, and a null param throws NullPointerException before any request is built.
     */
    public void saveTxl(Context context, String param, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.contactsHandlerUrl)
                .addParams("act", "SaveTXL")
                .addParams("content", param.toString())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Has no Context argument: the request is tagged with whatever activity ActivityUtils reports
     * as topmost when the call is made, and the result goes to an ApiResponseValidator.
     */
    public void getShopLocation(String param, ApiResponseValidator<ShopLocationInfoBean> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "area/getShopLocationInfo/v1")
                .addParams("id", param)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    /**
     * Built on ApiConfig.getApiUrl() rather than apiBaseUrl, so its base follows that method's
     * value at call time; tagging works as in getShopLocation.
     */
    public void getShopCoupon(String param, ApiResponseValidator<ShopdetailData.CouponListBean> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "area/getShopCoupon/v1")
                .addParams("id", param)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    /**
     * The only method taking a JsonResponseCallback, so its response is checked by that class:
     * non-JSON text is reported as an error and the data counts as valid only when stats is 1. The
     * t parameter is the current time in milliseconds, so repeated calls send different query
     * strings.
     */
    public void getShopInfo(Context context, String param, JsonResponseCallback<TopicMapData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.commonHandlerUrl)
                .addParams("act", "LoadDianpuInfo")
                .addParams("id", param)
                .addParams("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Uses the same fixed absolute AreaHandler URL as getParkingInfo, with act LoadWeixiudianInfo
     * and the same millisecond t parameter as getShopInfo.
     */
    public void getRepairShopInfo(Context context, String param, ResultCallback<WxData> callback) {
        new HttpRequest()
                .get()
                .url("https://m.shop.example/app/3_0/AreaHandler.ashx")
                .addParams("act", "LoadWeixiudianInfo")
                .addParams("id", param)
                .addParams("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Pages are fixed at 20 comments; page is passed through as given, with no check of its range.
     */
    public void getShopPicComments(Context context, String param, int page, ResultCallback<ShopPicCommentsBean> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "area/shopPicComments/v2")
                .addParams("id", param)
                .addIntParam("page", page)
                .addIntParam("size", 20)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Mixes caller data with session data: phone and price come from the arguments, while cityid
     * and userId are read from BaseInfo when the request is built.
     */
    public void submitChargeOrder(Context context, String phone, String price, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.commonHandlerUrl)
                .addParams("act", "submitChargeOrder")
                .addParams("phone", phone)
                .addParams("price", price)
                .addIntParam("cityid", BaseInfo.getInstance(context).getInfo().getCityId())
                .addParams("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends the comment as a GET query parameter; the nickname falls back to a fixed placeholder
     * when BaseInfo's nickname is empty, and userpic is always sent as an empty string.
     */
    public void addTopicComment(Context context, String topicid, String comment, ResultCallback<TopicCommData.CommentEntity> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.topicHandlerUrl)
                .addParams("act", "AddTopicComment")
                .addParams("topicid", topicid)
                .addParams("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("usernike", StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getNikeName()) ? "匿名用户" : BaseInfo.getInstance(context).getInfo().getNikeName())
                .addParams("comment", comment)
                .addParams("userpic", "")
                .addParams("t", "" + new Date().getTime())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Takes no arguments beyond the tag; act GetActCategory alone selects the category list on the
     * topic handler.
     */
    public void getActCategories(Context context, ResultCallback<List<ActData>> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.topicHandlerUrl)
                .addParams("act", "GetActCategory")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * page is appended to an empty string, so page 2 is sent as "2"; CategoryId is passed on
     * unchanged.
     */
    public void getActList(Context context, int page, String id, ResultCallback<TopicActDetailsData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.topicHandlerUrl)
                .addParams("act", "GetActList")
                .addParams("p", "" + page)
                .addParams("CategoryId", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * shopId goes out as shopid; the AreaHandler URL is fixed and not taken from ApiConfig.
     */
    public void getParkingInfo(Context context, int shopId, ResultCallback<List<ParkingData>> callback) {
        new HttpRequest()
                .get()
                .url("https://m.shop.example/app/3_0/AreaHandler.ashx")
                .addParams("act", "LoadParkingInfo")
                .addParams("t", "" + new Date().getTime())
                .addIntParam("shopid", shopId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * type is always 3 and position is passed through as given; shopId is sent as the int
     * parameter id.
     */
    public void getShopDetail(Context context, int shopId, String position, ResultCallback<ShopdetailData> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "area/getShopDetail/v3")
                .addIntParam("id", shopId)
                .addParams("position", position)
                .addIntParam("type", 3)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends the device id as identifier together with the topic and comment ids, plus a
     * millisecond t parameter.
     */
    public void togglePraise(Activity activity, String topicId, String commentId, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.topicHandlerUrl)
                .addParams("act", "AddOrDelPraiseInfo")
                .addParams("topicid", topicId)
                .addParams("commentid", commentId)
                .addParams("identifier", StringUtils.getDeviceId(activity))
                .addParams("t", "" + new Date().getTime())
                .tag(activity)
                .build()
                .execute(callback);
    }

    /**
     * Makes no request itself: a new JiujiApiClient is created on each call and receives the same
     * context, phone and callback.
     */
    public void getCouponCode(Context context, String phone, ResultCallback<String> callback){
        JiujiApiClient jiujiApiClient = new JiujiApiClient();
        jiujiApiClient.getCouponCode(context,phone,callback);
    }

    /**
     * The verification code is sent under the key prise and the flow id under flow, with the user
     * id read from BaseInfo.
     */
    public void submitFlow(Context context, String phone, String code, String id, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.commonHandlerUrl)
                .addParams("act", "FlowSubmit")
                .addParams("phone", phone)
                .addParams("prise", code)
                .addParams("flow", id)
                .addParams("userID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * cityId is sent as the city header, not a query parameter; keyword and starting position go
     * in the query with act allStore and haveTip 1, on the same endpoint as getAllStores and
     * getPickupStores.
     */
    public void searchStores(Context context, String destination, String start, String cityId, ResultCallback<List<StoreData2>> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "cityService/store/v1")
                .addHeader("city", cityId)
                .addParams("act", "allStore")
                .addParams("keyWord", destination)
                .addParams("position", start)
                .addParams("haveTip", "1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same endpoint and act as searchStores but with no keyword, position or city header, and
     * showCount set to 1.
     */
    public void getAllStores(Context context, ResultCallback<List<AlwaysStoreData>> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "cityService/store/v1")
                .addParams("act", "allStore")
                .addIntParam("showCount", 1)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Marked deprecated but still sends lat and lng, as strings, with act GetAreaId.
     */
    @Deprecated
    public void getAreaId(Context context, String lat, String lng, ResultCallback<LocationCity> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.commonHandlerUrl)
                .addParams("act", "GetAreaId")
                .addParams("lat", lat)
                .addParams("lng", lng)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Unlike getAreaHistory, xservicename is added as a query parameter, and areaId is a String
     * here.
     */
    public void getAreaStaffSchedule(Context context, String areaId, ApiResponseValidator<AreaStaffScheduleRes> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getHost() + "/cloudapi_nc/org_service/api/areainfo/getAreaStaffSchedule")
                .addParams("xservicename", "oa-org")
                .addParams("areaId", areaId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * id is sent as cityId and key as keyword to the tx_map/query endpoint under apiBaseUrl.
     */
    public void searchMapPlaces(Context context, String id, String key,ResultCallback<List<SearchCityBean>> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl  +"tx_map/query")
                .addParams("keyword", key)
                .addParams("cityId", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Looks up by phone alone, with act GetFlowInfo, on the common handler that submitFlow also
     * posts to.
     */
    public void getFlowInfo(Context context, String phone, ResultCallback<FrameData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.commonHandlerUrl)
                .addParams("act", "GetFlowInfo")
                .addParams("phone", phone)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The full request URL comes from ApiConfig.hotCityUrl, with no parameters added.
     */
    public void getHotCities(Context context, ResultCallback<List<HotClitys>> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.hotCityUrl)
                .tag(context)
                .build()
                .execute(callback);
    }

    // Collects the installed launcher apps that are one of the supported map apps.
    public void getMapApps(Context context, DataResponse callback) {
        // Runs synchronously on the calling thread and issues no network request.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // queryIntentActivities returns one ResolveInfo per matching launcher activity, so an app
        // exposing two launcher entries can be added twice.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
        List<AppData> tmp = new ArrayList<>();
        // Sorting by display label before filtering fixes the order in which matching map apps
        // reach the callback.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(packageManager));

        for (ResolveInfo ri : apps) {
            AppData appData = new AppData();
            appData.setApppkg(ri.activityInfo.packageName);
            appData.setAppcls(ri.activityInfo.name);

            // Spaces are stripped before comparing, so a label of "X Y" is compared as "XY".
            String appLabel = ri.activityInfo.loadLabel(packageManager).toString().replace(" ", "");
            // Only labels equal to one of these three fixed strings are kept; every other launcher
            // app is dropped.
            if (appLabel.equals("百度地图") || appLabel.equals("高德地图") || appLabel.equals("腾讯地图")) {
                appData.setAppname(appLabel.replaceAll(" ", ""));
                tmp.add(appData);
            }
        }
        // Called exactly once, even when nothing matched, in which case the list is empty.
        callback.onSucc(tmp);
    }

    /**
     * lng and lat are turned into text with String.valueOf, so 104.06 is sent as "104.06";
     * getStoreList reaches the same nearStore endpoint with caller-formatted strings and a shopid.
     */
    public void getNearStores(Context context, String param, double lng, double lat, String phone, String pos, ResultCallback<List<StoreData2>> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "cityService/nearStore/v1")
                .addParams("lat", String.valueOf(lat))
                .addParams("lng", String.valueOf(lng))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Uploads the file as a multipart part named file, carrying the file's own name; a null file
     * throws NullPointerException at getName() before the request is built.
     */
    public void recognizeText(Context context, File file, ResultCallback<OrcData> callback) {
        new HttpRequest()
                .post()
                .url("https://m.shop.example/WordIdentificat")
                .addFile("file", file.getName(), file)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * shopId is sent under the key areaCode, not id as in getShopDetail or getShopLocation.
     */
    public void getShopComment(Context context, String shopId, ResultCallback<ShopdetailData.ShopCommentBean> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "area/getShopComment/v1")
                .addParams("areaCode", shopId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Parking lookup on apiBaseUrl that takes the id as an int; getParkingInfo uses the fixed
     * AreaHandler URL instead.
     */
    public void getShopParkingInfo(Context context, int id, ResultCallback<ParkingInfoNew> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "area/getShopParkingInfo/v1")
                .addIntParam("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends the typed key as keyWord to the store-association endpoint, and the callback receives
     * a single StoreSearchData.
     */
    public void getStoreAssociate(Context context, String key, ResultCallback<StoreSearchData> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "cityService/storeAssociate/v1")
                .addParams("keyWord", key)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * No parameters besides act newGetTopArea; the result arrives as a list of TopicCityData.
     */
    public void getTopAreas(Context context, ResultCallback<List<TopicCityData>> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.commonHandlerUrl)
                .addParams("act", "newGetTopArea")
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * Unlike getActList, the page number goes through addIntParam under the same key p.
     */
    public void getTopicList(Context context, int page, ResultCallback<TopicUnusualToCampData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.topicHandlerUrl)
                .addParams("act", "GetTopicList")
                .addIntParam("p", page)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The activity supplies both the tag and the device id sent as identifier; t carries the
     * current millisecond time.
     */
    public void getTopicAndComment(Activity activity, String topicId, ResultCallback<TopicCommData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.topicHandlerUrl)
                .addParams("act", "GetTopicAndComment")
                .addParams("topicid", topicId)
                .addParams("identifier", StringUtils.getDeviceId(activity))
                .addParams("t", "" + new Date().getTime())
                .tag(activity)
                .build()
                .execute(callback);
    }

    /**
     * Same store endpoint as searchStores, selected by act pickupStore; here the city id is a
     * query parameter named cityid rather than a header.
     */
    public void getPickupStores(Context context, String cityId, ResultCallback<List<TopicZtdData>> callback) {
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "cityService/store/v1")
                .addParams("act", "pickupStore")
                .addParams("cityid", cityId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The stores near the given position, for the store whose shopid is given (the same endpoint
     * as getNearStores); lng and lat go out as given.
     */
    public void getStoreList(Context context, String shopid, String lng, String lat, ResultCallback<List<StoreData2>> callback) {
        // lng and lat are forwarded as the caller formatted them, with no conversion or check; the
        // signature lists lng before lat, the reverse of the order in which they are added.
        new HttpRequest()
                .get()
                .url(apiBaseUrl + "cityService/nearStore/v1")
                .addParams("shopid", shopid)
                .addParams("lat", lat)
                .addParams("lng", lng)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The text with the given id (CommonHandler.ashx, beside submitChargeOrder).
     */
    public void requestChargeOrder(Context context, String textID, ResultCallback<String> callback) {
        // Asks the common handler with act requestChargeOrder and the id; submitChargeOrder posts
        // to the same handler.
        new HttpRequest()
                .get()
                .url(ApiConfig.commonHandlerUrl)
                .addParams("act", "requestChargeOrder")
                .addParams("id", textID)
                .tag(context)
                .build()
                .execute(callback);
    }
}
