package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.request.AccountCallbacks;
import com.ch999.user.request.UserAccountApi;
import com.ch999.util.NewUserData;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Routers.Router;

import java.net.URLDecoder;

import app.annotation.ParamTransfer;
import okhttp3.Call;

/**
 * The login page (RoutePaths.LOGIN; the response code 1000 and links that need a login open it):
 * password login, an SMS code, registering with that code and setting a new password with it
 * (route "updatepwd", which the password link opens), through UserAccountApi. The user
 * logged in or registered is kept where BaseInfo reads it (userId, signTicket, nikeName); then the
 * link that asked for the login (extra "redirect", URL-encoded) opens.
 */
@ParamTransfer(value = {RoutePaths.LOGIN, "updatepwd"}, stringParams = {"redirect"})
public class LoginActivity extends JiujiBaseActivity implements AccountCallbacks.LoginView {

    private final UserAccountApi api = new UserAccountApi();
    private EditText username;
    private EditText password;
    private EditText code;
    private TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_login);
        setTitle(R.string.user_login);
        username = findViewById(R.id.login_username);
        password = findViewById(R.id.login_password);
        code = findViewById(R.id.login_code);
        error = findViewById(R.id.login_error);
        findViewById(R.id.login_submit).setOnClickListener(v -> api.loginV2(this, text(username), text(password), 1, "", null, null,
                new JsonResultCallback<String>(this, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoginFailed(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        onLoginResult(JSON.parseObject(o.toString()).getJSONObject("data"));
                    }
                }));
        findViewById(R.id.login_send_code).setOnClickListener(v -> api.sendDynamicPwdSms(this, text(username), "", false,
                new JsonResultCallback<String>(this, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        LoginActivity.this.onSucc(JSON.parseObject(o.toString()).getString("userMsg"));
                    }
                }));
        findViewById(R.id.login_register).setOnClickListener(v -> api.registerUser(this, text(username), text(code), text(password), "",
                new ResultCallback<NewUserData.DataBean>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoginFailed(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        NewUserData.DataBean user = (NewUserData.DataBean) o;
                        JSONObject data = new JSONObject();
                        data.put("userId", user.getUserId());
                        data.put("signTicket", user.getSignTicket());
                        data.put("nickName", text(username));
                        onLoginResult(data);
                    }
                }));
        findViewById(R.id.login_update_password).setOnClickListener(v -> api.updatePassword(this, text(username), text(code), text(password),
                new ResultCallback<String>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        LoginActivity.this.onSucc(extraMsg);
                    }
                }));
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /** data: the account ({userId, signTicket, nickName}). */
    @Override
    public void onLoginResult(Object data) {
        JSONObject user = (JSONObject) data;
        if (user == null || TextUtils.isEmpty(user.getString("userId"))) {
            onLoginFailed(getString(R.string.user_login_failed));
            return;
        }
        BaseInfo info = BaseInfo.getInstance(this);
        info.update("userId", user.getString("userId"));
        info.update("signTicket", user.getString("signTicket"));
        info.update("nikeName", user.getString("nickName"));
        String redirect = getIntent().getStringExtra("redirect");
        if (!TextUtils.isEmpty(redirect)) {
            new Router.RouterBuilder().url(URLDecoder.decode(redirect)).context(this).go();
        }
        finish();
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
}
