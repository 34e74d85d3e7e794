package com.ch999.user.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.AppConfig;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.user.R;
import com.ch999.user.model.CMCCLoginData;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.user.request.AccountCallbacks;
import com.ch999.user.request.NewUserCallbacks;
import com.ch999.user.request.UserAccountApi;
import com.ch999.util.NewUserData;
import com.ch999.util.UserData;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Routers.Router;

import java.net.URLDecoder;

import app.annotation.ParamTransfer;
import okhttp3.Call;
import signin.QqSignIn;
import signin.WeChatSignIn;

/**
 * The login page (RoutePaths.LOGIN; the response code 1000 and links that need a login open it):
 * password login, or with the SMS code (the dynamic password, login type 2) when no password is
 * typed; registering with the register SMS code (sent, checked, then the account made); setting a
 * new password with the code (route "updatepwd", which the password link opens); WeChat and QQ
 * login through their sign-in (a first login binds the account to a phone); the account last
 * logged in is offered again. The user logged in or registered is kept where BaseInfo reads it
 * (userId, signTicket, nikeName); then the link that asked for the login (extra "redirect",
 * URL-encoded) opens.
 */
@ParamTransfer(value = {RoutePaths.LOGIN, "updatepwd"}, stringParams = {"redirect"})
public class LoginActivity extends JiujiBaseActivity implements AccountCallbacks.LoginView, AccountCallbacks.UserInfoCallback,
        AccountCallbacks.BindPhoneCallback, NewUserCallbacks.NewUserResultCallback {

    /** The login type of the SMS code (the dynamic password); 1 is the password. */
    private static final int TYPE_CODE = 2;

    private final UserAccountApi api = new UserAccountApi();
    private EditText username;
    private EditText password;
    private EditText code;
    private TextView error;
    private View bind;
    /** A WeChat/QQ user to bind to a phone: type, openId, unionId, nickname, user info (JSON). */
    private String[] thirdParty;
    /** The name the account registered or bound goes by here. */
    private String newUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_login);
        setTitle(R.string.user_login);
        username = findViewById(R.id.login_username);
        password = findViewById(R.id.login_password);
        code = findViewById(R.id.login_code);
        error = findViewById(R.id.login_error);
        bind = findViewById(R.id.login_bind);
        findViewById(R.id.login_submit).setOnClickListener(v -> {
            boolean byCode = text(password).isEmpty() && !text(code).isEmpty();
            api.loginV2(this, text(username), byCode ? text(code) : text(password), byCode ? TYPE_CODE : 1, "", null, null, loginCallback());
        });
        findViewById(R.id.login_send_code).setOnClickListener(v -> api.sendDynamicPwdSms(this, text(username), "", false, codeCallback(1)));
        findViewById(R.id.login_reset_send_code).setOnClickListener(v -> new JiujiApiClient().sendSmsResetCode(this, text(username), "", codeCallback(3)));
        findViewById(R.id.login_register_send_code).setOnClickListener(v -> api.sendRegisterVerify(this, text(username), "",
                new ResultCallback<String>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        onCodeSent(extraMsg, 2);
                    }
                }));
        findViewById(R.id.login_register).setOnClickListener(v -> api.sendRegisterCode(this, text(username), text(code),
                new ResultCallback<String>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onNewUserError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        api.registerUser(LoginActivity.this, text(username), text(code), text(password), "", newUserCallback(text(username)));
                    }
                }));
        findViewById(R.id.login_update_password).setOnClickListener(v -> api.updatePassword(this, text(username), text(code), text(password), messageCallback()));
        findViewById(R.id.login_wechat).setOnClickListener(v -> loginWithWeChat());
        findViewById(R.id.login_qq).setOnClickListener(v -> loginWithQq());
        bind.setOnClickListener(v -> api.checkBindByPhone(this, text(username), thirdParty[0], new ResultCallback<CheckBindPhoneResult>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showErrorMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                onBindPhoneChecked(true, (CheckBindPhoneResult) o);
            }
        }));
        api.fetchReLoginInfo(this, new ResultCallback<ReLoginInfo>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                ReLoginInfo last = (ReLoginInfo) o;
                if (last == null || TextUtils.isEmpty(last.getMobile())) return;
                ((TextView) findViewById(R.id.login_last)).setText(getString(R.string.user_login_last, last.getNickName(), last.getMobile()));
                if (text(username).isEmpty()) username.setText(last.getMobile());
            }
        });
    }

    /**
     * Checks the login kept on this device (its signTicket, through user/validToken/v2) when the
     * app starts: the account it still stands for is kept, a login no longer valid is removed.
     */
    public static void checkStoredLogin(Context context) {
        if (!AppPrefs.isLogin()) return;
        BaseInfo info = BaseInfo.getInstance(context);
        new UserAccountApi().validToken(context, info.getInfo().getSignTicket(), new ResultCallback<CMCCLoginData>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                CMCCLoginData user = (CMCCLoginData) o;
                if (user == null || TextUtils.isEmpty(user.getUserId())) {
                    AppPrefs.logout(context);
                    return;
                }
                if (!TextUtils.isEmpty(user.getSignTicket())) {
                    info.update("signTicket", user.getSignTicket());
                    info.update("Authorization", user.getSignTicket());
                }
            }
        });
    }

    private JsonResultCallback<String> loginCallback() {
        return new JsonResultCallback<String>(this, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoginFailed(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        onLoginResult(JSON.parseObject(o.toString()).getJSONObject("data"));
                    }
                };
    }

    private ResultCallback<String> messageCallback() {
        return new ResultCallback<String>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                LoginActivity.this.onSucc(extraMsg);
            }
        };
    }

    /** The account registered or bound; nickName is the name it goes by here. */
    private ResultCallback<NewUserData.DataBean> newUserCallback(String nickName) {
        return new ResultCallback<NewUserData.DataBean>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onNewUserError(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                NewUserData user = new NewUserData();
                user.setData((NewUserData.DataBean) o);
                newUserName = nickName;
                onNewUserData(user);
            }
        };
    }

    private void loginWithWeChat() {
        fetchWeChatUser(this, api, (user, info) -> loginThirdParty("weixin", user.getOpenid(), user.getUnionid(), user.getNickname(), info),
                this::onLoginFailed);
    }

    /**
     * WeChat's user: sign-in's code for an access token, the token for the user info, which goes
     * to onUser with its JSON; a failure's message goes to onFail.
     */
    static void fetchWeChatUser(Context context, UserAccountApi api, java.util.function.BiConsumer<WXData, String> onUser,
                                java.util.function.Consumer<String> onFail) {
        api.fetchWeixinAccessToken(context, AppConfig.WX_APP_ID, "YOUR_WX_APP_SECRET", WeChatSignIn.authorize(),
                new JsonResultCallback<String>(context, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFail.accept(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        JSONObject token = JSON.parseObject(o.toString());
                        if (!token.containsKey("access_token")) {
                            onFail.accept(token.getString("errmsg"));
                            return;
                        }
                        api.fetchWeixinUserInfo(context, token.getString("access_token"), token.getString("openid"),
                                new JsonResultCallback<WXData>(context, new DefaultResultParser()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        onFail.accept(e.getMessage());
                                    }

                                    @Override
                                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                                        onUser.accept((WXData) o, extraData);
                                    }
                                });
                    }
                });
    }

    /** QQ: sign-in's access token and openid for the user info, then the login. */
    private void loginWithQq() {
        JSONObject token = QqSignIn.authorize();
        api.fetchQqUserInfo(this, token, new JsonResultCallback<QQInfo>(this, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoginFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                QQInfo user = (QQInfo) o;
                if (user.getRet() != 0) {
                    onLoginFailed(user.getMsg());
                    return;
                }
                loginThirdParty("qq", token.getString("openid"), "", user.getNickname(), extraData);
            }
        });
    }

    /** Logs the WeChat/QQ user in; a user the shop does not know yet binds a phone first. */
    private void loginThirdParty(String type, String openId, String unionId, String nickname, String info) {
        api.loginQqOrWeixin(this, type, openId, unionId, new JsonResultCallback<String>(this, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoginFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                JSONObject user = JSON.parseObject(o.toString()).getJSONObject("data");
                if (user != null && !TextUtils.isEmpty(user.getString("userId"))) {
                    onLoginResult(user);
                    return;
                }
                thirdParty = new String[]{type, openId, unionId, nickname, info};
                bind.setVisibility(View.VISIBLE);
                showWarning(getString(R.string.user_login_bind_tip));
            }
        });
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /** data: the account ({userId, signTicket, nickName}). */
    @Override
    public void onLoginResult(Object data) {
        UserData user = data == null ? null : ((JSONObject) data).toJavaObject(UserData.class);
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            onLoginFailed(getString(R.string.user_login_failed));
            return;
        }
        onUserInfo(user);
    }

    /** The user logged in: kept where BaseInfo reads it, then the asking link opens. */
    @Override
    public void onUserInfo(UserData user) {
        BaseInfo info = BaseInfo.getInstance(this);
        info.update("userId", user.getUserId());
        info.update("signTicket", user.getSignTicket());
        info.update("Authorization", user.getSignTicket());
        info.update("nikeName", user.getNickName());
        onResultWithExtras(user, getIntent().getExtras());
    }

    /** extras: the login screen's, whose "redirect" (URL-encoded) is the link that asked for the login. */
    @Override
    public void onResultWithExtras(Object data, Bundle extras) {
        String redirect = extras == null ? null : extras.getString("redirect");
        if (!TextUtils.isEmpty(redirect)) {
            new Router.RouterBuilder().url(URLDecoder.decode(redirect)).context(this).go();
        }
        finish();
    }

    private JsonResultCallback<String> codeCallback(int flag) {
        return new JsonResultCallback<String>(this, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                onCodeSent(JSON.parseObject(o.toString()).getString("userMsg"), flag);
            }
        };
    }

    /** flag: 1 the login code, 2 the register code, 3 the new password's code. */
    @Override
    public void onCodeSent(String msg, int flag) {
        showToast(msg);
    }

    @Override
    public void onLoginFailed(Object data) {
        error.setText(String.valueOf(data));
    }

    @Override
    public void onSucc(Object o) {
        error.setText(String.valueOf(o));
    }

    @Override
    public void onFail(String msg) {
        error.setText(msg);
    }

    /** The phone checked for binding: bound elsewhere it is refused; else the account is bound (bindType 1: to the phone's account, with its password; 2: a new one). */
    @Override
    public void onBindPhoneChecked(boolean finished, CheckBindPhoneResult checkResult) {
        if (checkResult == null || !finished) return;
        if (checkResult.isBound()) {
            showWarning(getString(R.string.user_login_bound_elsewhere));
            return;
        }
        api.bindQqOrWeixin(this, checkResult.isRegistered() ? "1" : "2", thirdParty[2], thirdParty[0], text(username), text(password),
                thirdParty[1], thirdParty[3], thirdParty[4], newUserCallback(thirdParty[3]));
    }

    @Override
    public void onNewUserData(NewUserData data) {
        onResult(data.getData());
    }

    @Override
    public void onNewUserError(String msg) {
        onLoginFailed(msg);
    }

    @Override
    public void onFailure(String errMsg) {
        onLoginFailed(errMsg);
    }

    /** data: the account registered or bound. */
    @Override
    public void onResult(Object data) {
        NewUserData.DataBean user = (NewUserData.DataBean) data;
        JSONObject account = new JSONObject();
        if (user != null) {
            account.put("userId", user.getUserId());
            account.put("signTicket", user.getSignTicket());
            account.put("nickName", newUserName);
        }
        hideLoading();
        onLoginResult(account);
    }

    @Override
    public void showToast(String msg) {
        onSucc(msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        onFail(msg);
    }

    @Override
    public void showWarning(String msg) {
        onFail(msg);
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }
}
