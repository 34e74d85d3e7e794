/*
 * Request layer for order screens, including map-app lookup, physical cards, red packets, order
 * detail, cancellation, delivery photos, courier location and staff ranks. Most methods build a
 * parameter set, send it with MyHttp or HttpRequest and report back through one DataResponse.
 * Legacy calls to ApiConfig.API_URL pick their operation with an "act" value, and most add the
 * user id and sign ticket from the BaseInfo singleton. Text-based handlers treat a JSON "stats" of
 * 1 as success and otherwise pass "msg" to onFail. loginWeixin must run first in the WeChat flow
 * because it feeds the token and openid into getWxUserInfo; the class itself holds no fields.
 */
package com.ch999.order.model.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.order.model.bean.AttentData;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.PSPicData;
import com.ch999.order.model.bean.PhysicalData;
import com.ch999.order.model.bean.RewardData;
import com.ch999.order.model.bean.StaffData;
import com.ch999.order.model.bean.StaffListData;
import com.ch999.util.AppData;
import com.ch999.util.ImageData;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.http.MyHttp;
import com.scorpio.mylib.http.RequestParams;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.http.iface.ObjectHandler;
import com.scorpio.mylib.http.iface.TextHandler;
import com.scorpio.mylib.utils.GeoPoint;
import com.scorpio.mylib.utils.GpsConverter;
import com.scorpio.mylib.utils.LogHelper;

import contract.OrderActionApi;
import contract.OrderDetailApi;
import contract.OrderPicApi;
import config.ConfigPrefs;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderApi implements OrderPicApi, OrderDetailApi, OrderActionApi {


    /**
     * 获取地图进行显示
     */
    public static void getMapApps(Context context,DataResponse dataResponse){
        PackageManager packageManager = context.getPackageManager();
        // ACTION_MAIN with CATEGORY_LAUNCHER returns every activity that has a launcher entry, not
        // only map apps, so the filtering is done by label further down.
        Intent i = new Intent(Intent.ACTION_MAIN);

        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(i, 0);
        List<AppData> list = new ArrayList<AppData>();
        // Sorting by display label with the package manager's comparator keeps the returned list
        // in label order.
        Collections.sort(availableActivities, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo ri : availableActivities) {
            AppData appData = new AppData();
            appData.setApppkg(ri.activityInfo.packageName);
            appData.setAppcls(ri.activityInfo.name);
            String name = ri.activityInfo.loadLabel(packageManager).toString();
            // Spaces are removed before matching, so a label with spaces inside still equals the
            // expected text.
            name=name.replace(" ","");
            // Two labels must match exactly. The middle test uses split and passes only when the
            // text is followed by at least one more character: "Xab" split on "X" gives ["",
            // "ab"], length 2, while a label that equals it or ends with it gives fewer than two
            // pieces.
            if(name.equals("百度地图") || name.split("高德地图").length>1 || name.equals("腾讯地图") ){
                appData.setAppname(name.replaceAll(" ", ""));
                list.add(appData);
            }
        }
        // The callback runs synchronously on the caller's thread and gets an empty list when no
        // label matched.
        dataResponse.onSucc(list);
    }

    /**
     * 获取实体卡号和密码
     */
    public static void getPhysicalCard(final Context context,final String basketId,final DataResponse dataResponse){
        RequestParams params = new RequestParams();
        params.put("act", "GetPhysicalCard");
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        params.put("basketID", basketId);
        // "t" is the current time in milliseconds as a decimal string, added the same way in most
        // calls here.
        params.put("t", new Date().getTime() + "");

        MyHttp.get(ApiConfig.API_URL, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String res) {

                JSONObject jsonObject = JSON.parseObject(res.toString());
                if(jsonObject.getInteger("stats")==1){
                    // Only the first element of the "data" array is converted to PhysicalData; any
                    // further elements are not read.
                    PhysicalData physicalData = GsonUtils.fromJson(jsonObject.getJSONArray("data").getJSONObject(0).toString(),PhysicalData.class);
                    dataResponse.onSucc(physicalData);
                }else {
                    dataResponse.onFail(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                dataResponse.onFail(error.getMessage());
            }
        });
    }

    /**
     * 获取红包
     */
    public static void getRedPacket(Activity activity,String token,final String nickName,String headImg,final String sex,final String dt,final String orderId,
                                    final String giftId,final String mobId,final String amount,final String openId,final DataResponse dataResponse){
        RequestParams params = new RequestParams();
        params.put("act", "GetRedPacketNew");
        params.put("userid", BaseInfo.getInstance(activity).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(activity).getInfo().getSignTicket());
        params.put("token",token);
        params.put("models", Build.MODEL);
        params.put("nickname",nickName);
        params.put("headimg",headImg);
        params.put("openID",openId);
        double lat = BaseInfo.getInstance(activity).getInfo().getLat();
        double lng = BaseInfo.getInstance(activity).getInfo().getLng();

        // The location defaults to (0,0), and a stored pair where both values are zero is sent as
        // is without being converted.
        GeoPoint p = new GeoPoint(0, 0);
        if (lat != 0 || lng != 0) {
            // Any non-zero coordinate goes through GpsConverter.convert, and the resulting
            // GeoPoint is sent in its toString form.
            p = GpsConverter.convert(lat, lng);
        }
        params.put("location",p.toString());
        params.put("Sex",sex);
        params.put("SubscribeDate",dt);
        params.put("orderID",orderId);
        params.put("giftBasketID",giftId);
        params.put("mobleBasketID",mobId);
        params.put("t", new Date().getTime() + "");
        params.put("amount",amount);
        params.put("IMEI", StringUtils.getImei(activity));

        MyHttp.get(ApiConfig.API_URL, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String res) {

                JSONObject jsonObject = JSON.parseObject(res.toString());
                if(jsonObject.getInteger("stats")==1){
                    // Success carries an empty string, so callers learn only that the claim went
                    // through.
                    dataResponse.onSucc("");
                }else {
                    if(jsonObject.containsKey("error")){
                        // When the body has an "error" code it is appended after "@", so msg "x"
                        // with error 2 reaches onFail as "x@2" for the caller to split.
                        dataResponse.onFail(jsonObject.getString("msg")+"@"+jsonObject.getInteger("error"));
                    }else {
                        dataResponse.onFail(jsonObject.getString("msg"));
                    }

                }
            }

            @Override
            public void onFailure(Throwable error) {
                dataResponse.onFail(error.getMessage());
            }
        });
    }

    /**
     * 创建红包码
     */
    public static void createRedPacketCode(Context context,String orderId,String orderTrackId,final DataResponse dataResponse){
        RequestParams params = new RequestParams();

        params.put("act", "CreatRedPacketCode");
        // The track id passed in is sent as "basketid", and the order id as "orderid".
        params.put("basketid", orderTrackId);
        params.put("orderid", orderId);
        params.put("t", new Date().getTime() + "");
        params.put("userid",BaseInfo.getInstance(context).getInfo().getUserId());

        MyHttp.get(ApiConfig.API_URL, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String res) {

                JSONObject jsonObject = JSON.parseObject(res.toString());
                if(jsonObject.getInteger("stats")==1){
                    // On success the result handed back is the "msg" string, not a "data" field.
                    dataResponse.onSucc(jsonObject.getString("msg"));
                }else {
                    dataResponse.onFail(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                dataResponse.onFail(error.getMessage());
            }
        });
    }

    public static void isAttention(Activity activity,String orderId,String uid,final DataResponse dataResponse){
        final RequestParams params = new RequestParams();
        params.put("act", "IsAttentionNew");
        params.put("userid", BaseInfo.getInstance(activity).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(activity).getInfo().getSignTicket());
        params.put("uid", uid);
        params.put("uid", uid);
        params.put("orderId", orderId);
        params.put("t", new Date().getTime()+"");
        params.put("IMEI",StringUtils.getImei(activity));
        // The handler is built with the key "data", and the cached and network results are
        // forwarded identically, so the caller cannot tell which one it received.
        MyHttp.get(ApiConfig.API_URL, params, new ObjectHandler<AttentData>("data") {
            @Override
            public void onCaceh(AttentData attentData) {
                super.onCaceh(attentData);
                dataResponse.onSucc(attentData);

            }

            @Override
            public void onSuccess(int statusCode, AttentData attentData) {
                dataResponse.onSucc(attentData);
            }

            @Override
            public void onFailur(String msg, Exception e) {
                dataResponse.onFail(msg);
            }
        });
    }


    public static void appealRedPacket(Activity activity,String orderId,String orderTrackId,String nickName,
                                       String nickHeadImg,String sex,String dt,String openId,ImageData path,final DataResponse dataResponse){

        RequestParams params = new RequestParams();
        // Unlike the other red-packet calls, this request adds no userid or signTicket, only the
        // appeal details, device info, location and city.
        params.put("act", "RedPacketAppeal");
        params.put("OrderID", orderId);
        params.put("GiftBasketID", orderTrackId);
        params.put("OpenID", openId);
        params.put("IMEI", StringUtils.getImei(activity));
        params.put("models", Build.MODEL);
        params.put("NickName", nickName);
        params.put("HeadImage",nickHeadImg);
        double lat = BaseInfo.getInstance(activity).getInfo().getLat();
        double lng = BaseInfo.getInstance(activity).getInfo().getLng();

        GeoPoint p = new GeoPoint(0, 0);
        // Same zero-check as in getRedPacket: coordinates are converted only when at least one of
        // them is non-zero.
        if (lat != 0 || lng != 0) {
            p = GpsConverter.convert(lat, lng);
        }
        params.put("GPS",p.toString());
        params.put("Sex",sex);
        params.put("SubscribeDate",dt);
        params.put("cityid", BaseInfo.getInstance(activity).getInfo().getCityId());
        // If the image file cannot be opened, the exception is only printed and the appeal is
        // still posted without the "img" part.
        try {
            params.put("img",new File(path.filepath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // This call is a POST to its own absolute endpoint instead of ApiConfig.API_URL, and a
        // "stats" of 1 returns the "data" string.
        MyHttp.post("https://m.shop.example/app/2_0/UserCenter.aspx", params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String res) {
                JSONObject jsonObject = JSON.parseObject(res.toString());
                if(jsonObject.getInteger("stats")==1){
                    dataResponse.onSucc(jsonObject.getString("data"));
                }else {
                    dataResponse.onFail(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                dataResponse.onFail(error.getMessage());
            }
        });
    }

    public static void getWxUserInfo(final Context context,String access_token,String openId,final DataResponse dataResponse){
        RequestParams params = new RequestParams();
        // The cityid cookie comes from the "countyid" preference and falls back to 39 when that
        // key is unset.
        params.setCookie("cityid="+ ConfigPrefs.getInt("countyid",39));
        params.put("access_token",access_token);
        params.put("openid",openId);
        MyHttp.get("https://api.weixin.qq.com/sns/userinfo", params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String res) {
                LogHelper.get(context).v("loginWX", res.toString());
                // The raw body is passed on without parsing. An error body from the user-info
                // service also arrives here as success, and loginWeixin checks its content.
                dataResponse.onSucc(res.toString());
            }

            @Override
            public void onFailure(Throwable error) {
                dataResponse.onFail(error.getMessage());
            }
        });
    }


    public static void loginWeixin(final Context context,String appid,String secret,String code,final DataResponse dataResponse){
        RequestParams params = new RequestParams();
        params.put("appid",appid);
        params.put("secret",secret);
        params.put("code",code);
        // This is the OAuth2 authorization-code exchange: the one-time code plus app id and secret
        // are traded for an access token and openid.
        params.put("grant_type","authorization_code");

        MyHttp.get("https://api.weixin.qq.com/sns/oauth2/access_token", params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String res) {


                final JSONObject jsonObject = JSON.parseObject(res.toString());
                // Without "access_token" the chain stops here and dataResponse gets WeChat's errmsg.
                if(jsonObject.containsKey("access_token"))
                getWxUserInfo(context, jsonObject.getString("access_token"), jsonObject.getString("openid"), new DataResponse() {
                    @Override
                    public void onSucc(Object data) {
                        // The user-info body must contain "openid" with more text after it. Any
                        // other body is reported with its errmsg.
                        if(data.toString().split("openid").length>1){
                            LogHelper.get(context).v("loginWX", data.toString());
                            dataResponse.onSucc(data);
                        } else {
                            // The failure text is the "errmsg" field of the user-info body.
                            dataResponse.onFail(JSON.parseObject(data.toString()).getString("errmsg"));
                        }

                    }

                    @Override
                    public void onFail(String reason) {
                        dataResponse.onFail(reason);
                    }
                });
                else dataResponse.onFail(jsonObject.getString("errmsg"));
            }

            @Override
            public void onFailure(Throwable error) {
                dataResponse.onFail(error.getMessage());
            }
        });
    }

    @Override
    public void getDeliveryPics(Context context, String subId, final DataResponse dataResponse) {
        RequestParams params = new RequestParams();
        params.put("act","GetOrderPaisongPic");
        params.put("sub_id",subId);
        // Delivery photos are reshaped into a single order-log entry so they can sit in the same
        // list as the order's other logs.
        MyHttp.get(ApiConfig.API_URL, params, new ObjectHandler<PSPicData>("data") {
            @Override
            public void onCaceh(PSPicData psPicData) {
                super.onCaceh(psPicData);
                // Each picture string becomes {"pic": value}, so two pictures "a" and "b" turn
                // into [{"pic":"a"},{"pic":"b"}].
                JSONArray jsonArray = new JSONArray();
                for (int i=0;i<psPicData.getData().size();i++){
                    JSONObject jsonObject =new JSONObject();
                    jsonObject.put("pic",psPicData.getData().get(i));
                    jsonArray.add(jsonObject);
                }
                // The entry's comment holds the JSON array text, its dtime takes the photo ctime
                // and its inUser is set to "PIC".
                OrderData.LogsBean logsBean = new OrderData.LogsBean();
                logsBean.setComment(jsonArray.toString());
                logsBean.setDtime(psPicData.getCtime());
                logsBean.setInUser("PIC");
                if(jsonArray.size()>0){
                    dataResponse.onSucc(logsBean);
                }else {
                    // An empty picture list still goes to onSucc, but with a plain message String
                    // instead of a LogsBean, so callers must check the type before casting.
                    dataResponse.onSucc("获得图片失败");
                }
            }

            @Override
            public void onSuccess(int statusCode, PSPicData psPicData) {
                // The network path repeats the cache-path conversion step for step, so any change
                // must be made in both places.
                JSONArray jsonArray = new JSONArray();
                for (int i=0;i<psPicData.getData().size();i++){
                    JSONObject jsonObject =new JSONObject();
                    jsonObject.put("pic",psPicData.getData().get(i));
                    jsonArray.add(jsonObject);
                }
                OrderData.LogsBean logsBean = new OrderData.LogsBean();
                logsBean.setComment(jsonArray.toString());
                logsBean.setDtime(psPicData.getCtime());
                logsBean.setInUser("PIC");
                if(jsonArray.size()>0){
                    dataResponse.onSucc(logsBean);
                }else {
                    dataResponse.onSucc("获得图片失败");
                }
            }

            @Override
            public void onFailur(String msg, Exception e) {
                dataResponse.onFail(msg);
            }
        });
    }

    @Override
    public void getOrderDetail(Activity context, String orderId, final DataResponse dataResponse) {
        RequestParams params = new RequestParams();
        // Building the parameters is wrapped so that an exception while reading device or user
        // info is only printed, and the request is still sent with whatever was added before it.
        try {
            params.put("act", "OrderDetailNew");
            params.put("IMEI", StringUtils.getImei(context));
            params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
            params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
            params.put("orderId",orderId);
            params.put("newLogs","1");
            params.put("uuid", BaseInfo.getInstance(context).getInfo().getUUID());
            params.put("t",new Date().getTime()+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cached and fresh OrderData are forwarded unchanged through the same onSucc.
        MyHttp.get(ApiConfig.API_URL, params, new ObjectHandler<OrderData>("data") {
            @Override
            public void onCaceh(OrderData orderData) {
                super.onCaceh(orderData);
                dataResponse.onSucc(orderData);
            }

            @Override
            public void onSuccess(int statusCode, OrderData orderData) {
                dataResponse.onSucc(orderData);
            }

            @Override
            public void onFailur(String msg, Exception e) {
                dataResponse.onFail(msg);
            }
        });
    }

    @Override
    public void cancelOrder(final Context context, String orderId, String dsc, final DataResponse dataResponse) {
        RequestParams params = new RequestParams();
        // Same cityid cookie as getWxUserInfo, read from the "countyid" preference with 39 as the
        // fallback.
        params.setCookie("cityid=" + ConfigPrefs.getInt("countyid",39));
        params.put("act","CancelOrder");
        params.put("dsc",dsc);
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        params.put("orderId",orderId);
        MyHttp.get(ApiConfig.API_URL, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String res) {

                JSONObject object = JSON.parseObject(res);
                if(object.getInteger("stats")==1){
                    // On success the whole raw response text is passed on, not a parsed field.
                    dataResponse.onSucc(res);
                }else {
                    dataResponse.onFail(object.getString("msg"));
                }

            }

            @Override
            public void onFailure(Throwable error) {
                dataResponse.onFail(error.getMessage());
            }
        });
    }

    @Override
    public void refreshOrderState(Context context, String id, DataResponse dataResponse) {

    }


    public void getStaffRank(Context context, int ch999MemberId,int id, int showType, int page, final DataResponse dataResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("act", "GetCh999UserEvaluateRank");
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("ch999_id", ch999MemberId);
        params.put("job", id);
        params.put("page", page);
        // The page size is fixed at 30, so the page number selects blocks of 30 entries.
        params.put("pagesize", 30);
        params.put("showType", showType);

        // The service name goes in the URL's query string, and the map entries are added as
        // separate parameters by the builder.
        new HttpRequest().get()
                .url(ApiConfig.getCloudApiBaseUrl() + "/cloudapi_nc/shop/api/staff/getStaffRank/v1" + "?xservicename=web-extends")
                .params(params)
                .tag(context)
                .build()
                .execute(new ApiResponseValidator<StaffListData>(context) {
                    // Only network success is forwarded here; unlike getStaffInfo and
                    // getRewardRank, no cached result is delivered.
                    @Override
                    public void onSucc(StaffListData staffListData, @Nullable String s, @Nullable String s1, int code) {
                        dataResponse.onSucc(staffListData);
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        dataResponse.onFail(e.getMessage());
                    }
                });
    }

    public void getLocation(Context context ,String orderId,final DataResponse dataResponse){

        RequestParams params = new RequestParams();
        params.put("act", "GetLocation");
        params.put("orderId", orderId);
        params.put("t", new Date().getTime() + "");
        MyHttp.get(ApiConfig.API_URL, params, new TextHandler() {
            @Override
            public void onSuccess(int statusCode, String res) {
                JSONObject jsonObject = JSON.parseObject(res);
                if(jsonObject.getInteger("stats")==1){
                    // The "data" field is returned as a string and left for the caller to parse.
                    dataResponse.onSucc(jsonObject.getString("data"));
                }else {
                    dataResponse.onFail(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                dataResponse.onFail(error.getMessage());
            }
        });

    }

    public void getStaffInfo(Context context, int staffType, int staffId, int job, final DataResponse dataResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("ch999_id", staffId);
        params.put("job", job);
        params.put("orderId", staffType);
        // Here "t" is put as a long, not as a string as in the MyHttp calls.
        params.put("t", new Date().getTime());//时间
        new HttpRequest().get()
                .url(ApiConfig.getCloudApiBaseUrl() + "/cloudapi_nc/shop/api/staff/getInfo/v1" + "?xservicename=web-extends")
                .params(params)
                .tag(context)
                .build()
                .execute(new ApiResponseValidator<StaffData>(context) {
                    @Override
                    public void onCache(@Nullable StaffData bodyResult, @Nullable String msg, int code) {
                        dataResponse.onSucc(bodyResult);
                    }

                    @Override
                    public void onSucc(StaffData staffData, @Nullable String s, @Nullable String s1, int code) {
                        dataResponse.onSucc(staffData);
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        dataResponse.onFail(e.getMessage());
                    }
                });
    }

    public void getRewardRank(Context context, int ch999Id, int job,final DataResponse dataResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("act", "GetCh999UserRewardRank");
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("ch999_id", ch999Id);
        params.put("id", ch999Id);
        params.put("job", job);

        new HttpRequest().get()
                .url(ApiConfig.getCloudApiBaseUrl() + "/cloudapi_nc/shop/api/staff/getRewardRank/v1" + "?xservicename=web-extends")
                .params(params)
                .tag(context)
                .build()
                .execute(new ApiResponseValidator<List<RewardData>>(context) {

                    @Override
                    public void onCache(@Nullable List<RewardData> rewardData, @Nullable String msg, int code) {
                        dataResponse.onSucc(rewardData);
                    }

                    @Override
                    public void onSucc(List<RewardData> rewardData, @Nullable String s, @Nullable String s1, int code) {
                        dataResponse.onSucc(rewardData);
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        dataResponse.onFail(e.getMessage());
                    }
                });
    }

}
