/*
 * Wraps the user module's HTTP endpoints. Each method except logout builds one request with
 * HttpRequest against ApiConfig's base URL, its host root or a fixed absolute address. It adds
 * form, integer or JSON parameters, tags the request with a context or the top activity, and
 * executes it, mostly with the caller's callback. A few methods instead wrap a DataResponse in an
 * anonymous ResultCallback with DefaultResultParser and forward the parsed object or the error
 * message. The class has no fields, so calls need no order; the user id and sign ticket are read
 * from BaseInfo at the moment of each call.
 */
package com.ch999.user.request;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.CacheableCallback;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.model.CommitOrderRequestEntity;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.RechargeListEntity;
import com.ch999.user.model.SettingUserCenterData;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.BaseCallback;
import com.scorpio.baselib.http.callback.Callback;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.baselib.http.callback.TextCallback;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.http.iface.DataResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserRequest {
    /**
     * No parameters are sent; the answer is handed to the callback typed as Boolean.
     */
    public void checkHavePayPassword(Context context, ResultCallback<Boolean> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "order/checkHavePayPwd/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * needIndexOrder is fixed at 0 here. The order section has its own endpoint in
     * getMemberIndexOrderInfo, which fills the same NewUserCenterData type, so a caller that wants
     * both issues the two requests.
     */
    public void getMemberIndex(Context context, ApiResponseValidator<NewUserCenterData> validator) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "member/index/v5")
                .addIntParam("needIndexOrder", 0)
                .tag(context)
                .build()
                .execute(validator);
    }

    public void getMemberIndexOrderInfo(Context context, ApiResponseValidator<NewUserCenterData> validator) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "member/indexOrderInfo/v1")
                .tag(context)
                .build()
                .execute(validator);
    }

    /**
     * The avatar value goes out unchanged as a form field. The same endpoint is also reached by
     * the overload with firstFlag and by saveAvatar; these differ only in the extra field and in
     * the callback type.
     */
    public void updateAvatar(Context context, String json, JsonResultCallback<String> jsonResultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/updateAvatar/v1")
                .addParam("avatar", json)
                .tag(context)
                .build()
                .execute(jsonResultCallback);
    }

    /**
     * All three values are posted as form fields, and the code parameter is sent under the name
     * verifyCode.
     */
    public void updatePassword(Context context, String oldPwd, String newPwd, String code, JsonResultCallback<String> jsonResultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/updatePassword/v2")
                .addParam("oldPwd", oldPwd)
                .addParam("newPwd", newPwd)
                .addParam("verifyCode", code)
                .tag(context)
                .build()
                .execute(jsonResultCallback);

    }

    public void checkPasswordIsNull(Context context, JsonResultCallback<String> jsonResultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "user/checkPasswordIsNull/v1")
                .tag(context)
                .build()
                .execute(jsonResultCallback);
    }

    /**
     * 用户绑定手机号
     *
     * @param context
     * @param mobile
     * @param payPwd
     * @param verifyCode
     */
    public void updateMobile(Context context, String mobile, String payPwd, String verifyCode, ResultCallback<String> resultCallback) {
        // mobile is renamed to newMobile on the wire, while payPwd and verifyCode keep their
        // names.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/updateMobile/v1")
                .addParam("newMobile", mobile)
                .addParam("payPwd", payPwd)
                .addParam("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void sendMobileVerifyCode(Context context, String mobile, ResultCallback<String> resultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/sendUpdateMobileVerifyCode/v1")
                .addParam("mobile", mobile)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The string is posted unchanged as the JSON request body rather than as a named field, so the
     * caller supplies the whole JSON text.
     */
    public void updateMyInfo(Context context, String email, ResultCallback<String> resultCallback) {
        new HttpRequest().postJson()
                .url(ApiConfig.getBaseUrl() + "user/updateMyInfo/v1")
                .content(email)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * payPwd is sent under the field name password.
     */
    public void sendEmailVerifyCode(Context context, String email, String payPwd, ResultCallback<String> resultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "sendUpdateEmailVerifyCode/v1")
                .addParam("email", email)
                .addParam("password", payPwd)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Both phone and price are sent as strings, so formatting the amount is left to the caller.
     */
    public void submitRechargeOrder(Context context, String phone, String price, ApiResponseValidator<CommitOrderRequestEntity> resultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "recharge/submitRechargeOrder/v1")
                .addParam("phone", phone)
                .addParam("rechargePrice", price)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getRechargeList(Context context, String phone, ApiResponseValidator<RechargeListEntity> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "recharge/getRechargeList/v1")
                .addParam("phone", phone)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * userId is read from BaseInfo on every call, so it follows whoever is signed in at that
     * moment. getAccountInfo hits the same endpoint but hands back the raw String instead of
     * UserMyInfoData.
     */
    public void getMyInfo(Context context, ResultCallback<UserMyInfoData> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "user/getMyInfo/v1")
                .addParam("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Goes to a fixed absolute URL outside ApiConfig, and as a GET, so the base64 head value
     * travels in the query string. t is the current time in milliseconds, which makes each
     * request's query distinct.
     */
    public void changeHeadByWx(Context context, String wxUnionId, String base64, JsonResultCallback<String> jsonResultCallback) {
        new HttpRequest().get()
                .url("https://m.shop.example/app/3_0/UserOptionHandler.ashx")
                .addParam("act", "ChangeHeadByWx")
                .addParam("UnionId", wxUnionId)
                .addParam("headUrl", base64)
                .addParam("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(jsonResultCallback);
    }

    public void sendRegisterVerify(Context context, ResultCallback<String> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "user/registerSendVerify/v3")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * In WeChat's OAuth flow, accessToken and openId are the values returned by the code exchange
     * that getWeixinAccessToken performs. The reply is parsed into WXData by the callback.
     */
    public void getWeixinUserInfo(Context context, String accessToken, String openId, BaseCallback<WXData> callback) {
        new HttpRequest().get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParam("access_token", accessToken)
                .addParam("openid", openId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Exchanges an authorization code for a token, with grant_type fixed to authorization_code.
     * The reply reaches the callback as a raw String, which the caller parses.
     */
    public void getWeixinAccessToken(Context context, String appid, String secret, String code, BaseCallback<String> callback) {
        new HttpRequest().get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParam("appid", appid)
                .addParam("secret", secret)
                .addParam("code", code)
                .addParam("grant_type", "authorization_code")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getCreditAuditDetail(Context context, JsonResultCallback<String> callback) {
        // The sign ticket is URL-encoded as UTF-8 before it is added, while the member id is sent
        // as read from BaseInfo. Like changeHeadByWx, this uses a fixed absolute URL rather than
        // ApiConfig.
        try {
            new HttpRequest().get()
                    .url("https://credit.shop.example/api/creditAuditApi/detail")
                    .addParam("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"))
                    .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                    .tag(context)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            // If it were, no request would be sent and the callback would never fire.
            e.printStackTrace();
        }
    }

    /**
     * The target url is sent as a query parameter, and the result comes back to the validator as a
     * String.
     */
    public void getQrCode(Context context, String url, ApiResponseValidator<String> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "open/qrCode")
                .addParam("url", url)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void submitOpinion(Activity activity, String comment, String userName, TextCallback<String> resultCallback) {
        // The body is built with fastjson and posted as a single JSON string. userName goes under
        // contact, and the Android release from Build.VERSION.RELEASE is added, so each opinion
        // carries the device's OS version.
        JSONObject obj = new JSONObject();
        obj.put("contact", userName);
        obj.put("comment", comment);
        obj.put("systemVersion", Build.VERSION.RELEASE);
        new HttpRequest().postJson()
                .url(ApiConfig.getBaseUrl() + "clientComments/giveOpinion")
                .content(obj.toJSONString())
                .tag(activity)
                .build()
                .execute(resultCallback);
    }

    /**
     * Fire-and-forget: the anonymous ResultCallback only logs, so the caller learns nothing of
     * success or failure.
     */
    public void sendMemberUpgradeNotify(Context context) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "memberUpgradeNotify/send/v1")
                .tag(context)
                .build()
                .execute(new ResultCallback<Object>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        LogUtils.log(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                        LogUtils.log(s);
                    }
                });
    }

    /**
     * Adapts a ResultCallback to DataResponse: the parsed SettingUserCenterData goes to onSucc,
     * but errors are filtered.
     */
    public void getSettingIndex(Context context, DataResponse dataResponse) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "member/settingIndex/v1")
                .tag(context)
                .build()
                .execute(new ResultCallback<SettingUserCenterData>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only an error whose message contains the fixed re-login text is
                        // forwarded to onFail. A null message or any other error stops here, and
                        // dataResponse then gets no callback at all.
                        if (e.getMessage() != null && e.getMessage().contains("鉴权失败，需要重新登录"))
                            dataResponse.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String s, String s1, int i) {
                        dataResponse.onSucc(o);
                    }
                });
    }

    /**
     * Same adapter as getSettingIndex but without a filter: every error goes to onFail with its
     * message, which may be null.
     */
    public void getIphoneVipIndex(Context context, DataResponse dataResponse) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "iphoneVip/index/v4")
                .tag(context)
                .build()
                .execute(new ResultCallback<IphoneVipData>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataResponse.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String message, String time, int id) {
                        dataResponse.onSucc(response);
                    }
                });
    }

    /**
     * Tagged with ActivityUtils.getTopActivity() instead of a caller context, so no Context parameter is needed.
     */
    public void getUserMedalWindow(ApiResponseValidator<UserCenterMedalData> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "userMedal/getUserMedalWindow/v1")
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }

    public void getOnMedalCount(ApiResponseValidator<UserCenterMedalData> resultCallback) {
        // Also tagged with the top activity, and it fills the same UserCenterMedalData type as
        // getUserMedalWindow.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "userMedal/getOnMedalCount/v1")
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }

    public void cleanMyCollection(Context context, ResultCallback<Boolean> resultCallback) {
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "user/cleanMyCollection/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The body is JSON with id set to an empty string and ppId as an integer; for example, ppId
     * 123 sends the fields id "" and ppId 123. The path is appended to getHost(), not
     * getBaseUrl(), so it carries its own /rent/api prefix.
     */
    public void addToRentCart(Context context, int ppId, ApiResponseValidator<String> resultCallback) {
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("id", "");
        map.put("ppId", ppId);
        new HttpRequest().postJson()
                .url(ApiConfig.getHost() + "/rent/api/rentcart/addToRentCart")
                .contentMap(map)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * ids goes out as one collectionId string, so joining several ids is left to the caller.
     */
    public void deleteMyCollection(Context context, String ids, ResultCallback<Boolean> resultCallback) {
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "user/deleteMyCollection/v1")
                .addParam("collectionId", ids)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void addMyCollection(Context context, String ppid, ResultCallback<Boolean> resultCallback) {
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "user/addMyCollection/v1")
                .addParam("ppid", ppid)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getUserTokenCode(Context context, ResultCallback<String> resultCallback) {
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "member/getUserTokenCode/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Paging goes out as current and size, whereas getBrowsingHistory names the same values page
     * and pageSize.
     */
    public void getMyCollection(Context context, int page, int pageSize, ResultCallback<CollectionsOrHistoriesData> resultCallback) {
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "user/getMyCollectionByUserId/v1")
                .addIntParam("current", page)
                .addIntParam("size", pageSize)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getBrowsingHistory(Context context, int page, int pageSize, ResultCallback<CollectionsOrHistoriesData> resultCallback) {
        new HttpRequest().get().url(ApiConfig.getBaseUrl() + "member/browsingHistory/v3")
                .addIntParam("page", page)
                .addIntParam("pageSize", pageSize)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Accepts any Callback, so the caller chooses how the reply is parsed; deleteBrowsingHistories
     * posts to the batch endpoint instead.
     */
    public void deleteBrowsingHistory(Context context, String id, Callback<?> resultCallback) {
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "userBrowse/delete/v2")
                .addParam("id", id)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * This overload posts no fields. The other overload reaches the same endpoint with type and
     * dayCount, and its result is typed String rather than Boolean.
     */
    public void cleanBrowsingHistory(Context context, ResultCallback<Boolean> resultCallback) {
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "userBrowse/clean/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /** Clears the history of one kind (type) older than dayCount days. */
    public void cleanBrowsingHistory(Context context, int type, int dayCount, ResultCallback<String> resultCallback) {
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "userBrowse/clean/v2")
                .addIntParam("type", type)
                .addIntParam("dayCount", dayCount)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * The biometrics value is posted as given. The tag comes from ActivityUtils.getTopActivity(), so no context is taken.
     */
    public void updateBiometrics(String biometrics, ApiResponseValidator<Object> validator) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/updateBiometricsById/v1")
                .addParam("biometrics", biometrics)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(validator);
    }

    public void deleteBrowsingHistories(Context context, String ids, ResultCallback<Boolean> resultCallback) {
        // ids is sent under the singular field name id, the same name the single delete uses, but
        // to the deleteBatch endpoint.
        new HttpRequest().post().url(ApiConfig.getBaseUrl() + "userBrowse/deleteBatch/v2")
                .addParam("id", ids)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Requests the setting page content of the m-member module, parsed as a list of
     * CopyWriteListData items. Unlike getSettingIndex, every error is forwarded to onFail.
     */
    public void getSettingPageContent(Context context, DataResponse dataResponse) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "pageContent/query/list/v1")
                .addParam("moduleId", "m-member")
                .addParam("pageId", "setting")
                .tag(context)
                .build()
                .execute(new ResultCallback<List<CopyWriteListData.ItemsBeanX.ItemsBean>>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        dataResponse.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                        dataResponse.onSucc(o);
                    }
                });
    }

    public void updateAvatar(Context context, String json, String firstFlag, ResultCallback<String> resultCallback) {
        // Same endpoint as the other updateAvatar and saveAvatar, plus a firstFlag field. The
        // overload to use depends on whether firstFlag must be sent and on which callback type the
        // caller holds.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/updateAvatar/v1")
                .addParam("avatar", json)
                .addParam("firstFlag", firstFlag)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /** Saves the relative path of an uploaded file as the user's avatar. */
    public void saveAvatar(Context context, String relativePath, ResultCallback<String> resultCallback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/updateAvatar/v1")
                .addParam("avatar", relativePath)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /** The JSON is posted unchanged as the body, as updateMyInfo does. */
    public void updateInfo(String json, CacheableCallback<Object> callback) {
        new HttpRequest().postJson()
                .url(ApiConfig.getBaseUrl() + "user/updateMyInfo/v1")
                .content(json)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    public void updateUserInfo(Context context, String json, String firstFlag, String state, ResultCallback<String> resultCallback) {
        // The JSON goes as the info form field, next to firstFlag and state, each as given.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/updateUserInfo/v1")
                .addParam("info", json)
                .addParam("firstFlag", firstFlag)
                .addParam("state", state)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getAccountInfo(Context context, ResultCallback<String> resultCallback) {
        // Same request as getMyInfo, but the callback receives the unparsed String rather than
        // UserMyInfoData.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "user/getMyInfo/v1")
                .addParam("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void getUserProfile(Context context, ResultCallback<String> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "member/userProfile/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /** The third-party accounts bound to this user (the endpoint UserBindApi reads). */
    public void getBindInfo(Context context, ResultCallback<String> resultCallback) {
        // The path is appended to ApiConfig.getHost(), not getBaseUrl(), so it carries its own
        // /web/api prefix; getCoupons does the same.
        new HttpRequest().get()
                .url(ApiConfig.getHost() + "/web/api/user/checkUserBindInfo/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void bindAccount(Activity activity, String token, String username, ResultCallback<String> resultCallback) {
        // token and username are posted as form fields, and the request is tagged with the given
        // activity.
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "user/bindAccount/v1")
                .addParam("token", token)
                .addParam("username", username)
                .tag(activity)
                .build()
                .execute(resultCallback);
    }

    /** The user's coupons (the endpoint CouponApi.fetchMyCoupons reads). */
    public void getCoupons(Context context, ResultCallback<String> resultCallback) {
        new HttpRequest().get()
                .url(ApiConfig.getHost() + "/web/api/youhuima/getYouHuiMaList/v3")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /** The message centre's entries, whose unreadCount the member tab sums. */
    public void getMessageCount(Context context, DataResponse dataResponse) {
        // The parsed result reaches onSucc as an Object, so the receiver casts it. Errors go to
        // onFail with their message, which may be null.
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "user/msgCenter/v3")
                .tag(context)
                .build()
                .execute(new ResultCallback<String>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dataResponse.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String s, String s1, int i) {
                        dataResponse.onSucc(o);
                    }
                });
    }

    /** Signs out on this device: the account kept in the preferences is removed. */
    public void logout(Context context) {
        AppPrefs.logout(context);
    }
}
