/*
 * Wraps account endpoints: SMS verification, registration, password change, token and password
 * login, binding checks and QQ or WeChat binding, plus direct calls to the WeChat and QQ open
 * APIs. Each method builds one HttpRequest tagged with the caller's context and hands the answer
 * to the supplied callback. Nothing is stored between calls. App endpoints read
 * ApiConfig.getApiUrl() on every call, while the WeChat and QQ calls use fixed URLs. The WeChat
 * flow runs in order: fetchWeixinAccessToken trades the authorisation code for a token, and
 * fetchWeixinUserInfo then needs the access token and openid from that answer.
 */
package com.ch999.user.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.CMCCLoginData;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.util.NewUserData;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录/绑定/第三方
 */
public class UserAccountApi {

    /**
     * Requests the registration SMS with the phone and the image captcha. The result is delivered
     * as a String.
     */
    public void sendRegisterVerify(Context context, String phone, String imgCode, ResultCallback<String> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getApiUrl() + "user/registerSendVerify/v2")
                .addParam("mobile", phone)
                .addParam("imgCode", imgCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The SMS code is posted under the key SMSCode, together with password and openId. The answer
     * parses into NewUserData.DataBean, the same type bindQqOrWeixin returns.
     */
    public void registerUser(Context context, String mobile, String smsCode, String password, String openId, ResultCallback<NewUserData.DataBean> callback) {
        new HttpRequest().post()
                .url(ApiConfig.getApiUrl() + "user/register/v1")
                .addParam("mobile", mobile)
                .addParam("SMSCode", smsCode)
                .addParam("password", password)
                .addParam("openId", openId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Posts a single token and parses the answer as CMCCLoginData.
     */
    public void validToken(Context context, String token, ResultCallback<CMCCLoginData> callback) {
        new HttpRequest().post()
                .url(ApiConfig.getApiUrl() + "user/validToken/v2")
                .addParam("token", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Like the other login calls, this uses a JsonResultCallback rather than ResultCallback.
     */
    public void loginQqOrWeixin(Context context, String accessToken, String openid, String hmac, JsonResultCallback<String> callback) {
        new HttpRequest().post()
                .url( ApiConfig.getApiUrl()  + "user/qqOrWeixinLogin/v1")
                .addParam("openId", openid)
                .addParam("type", accessToken)
                .addParam("unionId", hmac)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Calls the WeChat OAuth token endpoint directly with the authorisation code. grant_type is
     * fixed to authorization_code, as that endpoint requires. The raw JSON answer comes back as a
     * String.
     */
    public void fetchWeixinAccessToken(Context context, String appId, String secret, String code, JsonResultCallback<String> callback) {
        new HttpRequest().get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParam("appid", appId)
                .addParam("secret", secret)
                .addParam("code", code)
                .addParam("grant_type", "authorization_code")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Reads access_token and openid from jsonObject. A missing key gives null from fastjson's
     * getString. The app key comes from ThirdPartyConfig.QQ_APP_ID.
     */
    public void fetchQqUserInfo(Context context, JSONObject jsonObject, JsonResultCallback<QQInfo> callback) {
        new HttpRequest().get()
                .url("https://graph.qq.com/user/get_simple_userinfo")
                .addParam("access_token", jsonObject.getString("access_token"))
                .addParam("oauth_consumer_key", ThirdPartyConfig.QQ_APP_ID)
                .addParam("openid", jsonObject.getString("openid"))
                .addParam("format", "josn")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchReLoginInfo(Context context, ResultCallback<ReLoginInfo> callback) {

        new HttpRequest().get()
                .url(ApiConfig.getApiUrl() + "user/reLoginInfo/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The form body comes from buildLoginParams, so empty optional arguments are left out rather
     * than sent blank.
     */
    public void loginV2(Context context, String username, String password, int category, String verify, String accessToken, String openid, JsonResultCallback<String> callback) {
        new HttpRequest().post()
                .url(ApiConfig.getApiUrl() + "user/login/v2")
                .params(UserAccountApi.buildLoginParams(username, password, category, verify, accessToken, openid))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * username, password and type are always put, with type as category in decimal text, e.g. 2
     * becomes "2". verify, accessToken and openid are added only when StringUtils.isEmpty says
     * they are non-empty. A null username or password is still stored, since HashMap accepts null
     * values.
     */
    private static Map<String, String> buildLoginParams(String username, String password, int category, String verify, String accessToken, String openid) {
        Map<String, String> loginData = new HashMap();
        loginData.put("username", username);
        loginData.put("password", password);
        loginData.put("type", "" + category);
        if (!StringUtils.isEmpty(verify)) {
            loginData.put("verify", verify);
        }
        if (!StringUtils.isEmpty(accessToken)) {
            loginData.put("openId", accessToken);
        }
        if (!StringUtils.isEmpty(openid)) {
            loginData.put("unionId", openid);
        }
        return loginData;
    }

    /**
     * 发送动态密码短信（验证码服务）。
     */
    public void sendDynamicPwdSms(Context context, String phone, String verify, boolean cookie, JsonResultCallback<String> callback) {
        // The body comes from buildVerifyParams, so the optional captcha and check flag are
        // included only when set.
        new HttpRequest().post()
                .url(ApiConfig.getApiUrl() + "dynamicPwdSms/v2")
                .params(buildVerifyParams(phone, verify, cookie))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * phone is always present and verify only when non-empty. needCheck=1 is added only when
     * cookie is true; otherwise the key is absent. Example: ("p", "", true) gives {phone=p,
     * needCheck=1}.
     */
    private static Map<String, String> buildVerifyParams(String phone, String verify, boolean cookie) {
        Map<String, String> verifyParams = new HashMap<>();
        verifyParams.put("phone", phone);
        if (!StringUtils.isEmpty(verify)) {
            verifyParams.put("verify", verify);
        }
        if (cookie) {
            verifyParams.put("needCheck", "1");
        }
        return verifyParams;
    }

    /**
     * 通过微信 AccessToken 获取用户信息。
     */
    public void fetchWeixinUserInfo(Context context, String accessToken, String openId, JsonResultCallback<WXData> callback) {
        // Uses the token and openid from the fetchWeixinAccessToken answer, and parses the profile
        // into WXData.
        new HttpRequest().get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParam("access_token", accessToken)
                .addParam("openid", openId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 通过手机号检测是否已绑定。
     */
    public void checkBindByPhone(Context context, String phone, String type, ResultCallback<CheckBindPhoneResult> callback) {
        // The answer parses into CheckBindPhoneResult, the type that
        // BindPhoneCallback.onBindPhoneChecked receives.
        new HttpRequest().get()
                .url(ApiConfig.getApiUrl() + "user/checkBindByPhone")
                .addParam("phone", phone)
                .addParam("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 绑定 QQ 或微信。
     */
    public void bindQqOrWeixin(Context context, String bindType, String unionId, String type, String username, String password, String openId, String nickname, String weixinInfo, ResultCallback<NewUserData.DataBean> callback) {
        // weixinInfo goes into the base map only when bindType is anything other than "1",
        // including null. Example: bindType "1" sends no weixinInfo, while "2" sends it. The other
        // fields are added with addParam.
        Map<String, String> hxParams = new HashMap<>();
        if (!"1".equals(bindType)) {
            hxParams.put("weixinInfo", weixinInfo);
        }
        new HttpRequest().post()
                .url(ApiConfig.getApiUrl() + "user/qqOrWeixinBind/v1")
                .params(hxParams)
                .addParam("type", type)
                .addParam("username", username)
                .addParam("password", password)
                .addParam("openId", openId)
                .addParam("bindType", bindType)
                .addParam("unionId", unionId)
                .addParam("nickname", nickname)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 校验注册验证码。
     */
    public void sendRegisterCode(Context context, String phone, String imgCode, ResultCallback<String> callback) {
        // The imgCode argument is sent as SMSCode, the same key registerUser uses for the SMS
        // code.
        new HttpRequest().get()
                .url(ApiConfig.getApiUrl() + "user/registerVerification/v1")
                .addParam("mobile", phone)
                .addParam("SMSCode", imgCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 修改密码。
     */
    public void updatePassword(Context context, String mobile, String validCode, String password, ResultCallback<String> callback) {
        // Posts the phone, the code as validCode and the new password. The result is delivered as
        // a String.
        new HttpRequest().post()
                .url(ApiConfig.getApiUrl() + "user/updatePwd/v2")
                .addParam("validCode", validCode)
                .addParam("mobile", mobile)
                .addParam("password", password)
                .tag(context)
                .build()
                .execute(callback);
    }
}
