/*
 * onCreate wires the buttons and calls load, which fetches the current bindings into accounts and
 * relabels both buttons. Each button asks isBound whether to unbind or bind. Binding first fetches
 * the third-party user; submit then sends the request with the typed password and code, and a
 * success runs load again.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.request.UserAccountApi;
import com.ch999.user.request.UserBindApi;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.alibaba.fastjson.JSONObject;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import app.annotation.ParamTransfer;
import okhttp3.Call;
import signin.QqSignIn;

/**
 * The bound accounts (route "app/native/bindManage", from the profile): WeChat and QQ, each bound
 * (through its sign-in, kinds 1 and 2, operate "bind") or unbound (operate "unbind") with the
 * account's password and the SMS code (WeChat's sent by sendWechatUnbindCode), through UserBindApi.
 */
@ParamTransfer("app/native/bindManage")
public class BindManageActivity extends JiujiBaseActivity {

    /**
     * These are the kind codes passed to submitBindManage. isBound maps KIND_WECHAT to the weixin
     * field and any other kind to qq.
     */
    private static final int KIND_WECHAT = 1;
    private static final int KIND_QQ = 2;

    /**
     * Used only to fetch the WeChat and QQ user profiles; the bind or unbind itself goes through
     * api.
     */
    private final UserAccountApi accountApi = new UserAccountApi();
    private UserBindApi api;
    /**
     * Null until the first fetch succeeds. While it is null, isBound reports false for both kinds,
     * so a tap then tries to bind.
     */
    private BindUserInfo accounts;
    private TextView state;
    private TextView message;
    private EditText password;
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_bind_manage);
        setTitle(R.string.user_bind_manage);
        api = new UserBindApi(this);
        state = findViewById(R.id.bind_state);
        message = findViewById(R.id.bind_message);
        password = findViewById(R.id.bind_password);
        code = findViewById(R.id.bind_code);
        // Sends the SMS code for unbinding WeChat. The success text is read from the userMsg key
        // of the answer's JSON, not from extraMsg.
        findViewById(R.id.bind_wechat_send_code).setOnClickListener(v -> new JiujiApiClient().sendWechatUnbindCode(this,
                new JsonResultCallback<String>(this, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        message.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        message.setText(JSONObject.parseObject(o.toString()).getString("userMsg"));
                    }
                }));
        findViewById(R.id.bind_wechat).setOnClickListener(v -> {
            if (isBound(KIND_WECHAT)) {
                // Unbinding passes no third-party identity: openId, unionId, nickname and info are
                // all empty strings.
                submit("", KIND_WECHAT, "unbind", "", "", "");
            } else {
                // Fetches the WeChat user first. On success its openid, unionid, nickname and
                // extra info go to submit; on failure the error text is shown.
                LoginActivity.fetchWeChatUser(this, accountApi,
                        (user, info) -> submit(user.getOpenid(), KIND_WECHAT, "bind", user.getUnionid(), user.getNickname(), info), message::setText);
            }
        });
        findViewById(R.id.bind_qq).setOnClickListener(v -> {
            if (isBound(KIND_QQ)) {
                submit("", KIND_QQ, "unbind", "", "", "");
                return;
            }
            // Binding QQ sends the token's openid and the fetched nickname, with empty unionId and
            // info.
            JSONObject token = QqSignIn.authorize();
            accountApi.fetchQqUserInfo(this, token, new JsonResultCallback<QQInfo>(this, new DefaultResultParser()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    message.setText(e.getMessage());
                }

                @Override
                public void onSucc(Object o, String extraData, String extraMsg, int id) {
                    submit(token.getString("openid"), KIND_QQ, "bind", "", ((QQInfo) o).getNickname(), "");
                }
            });
        });
        // The first fetch of the bindings; until it answers, both buttons keep their layout
        // labels.
        load();
    }

    private boolean isBound(int kind) {
        // A kind counts as bound when its account field is non-empty, so both null and "" mean
        // unbound.
        return accounts != null && !TextUtils.isEmpty(kind == KIND_WECHAT ? accounts.getWeixin() : accounts.getQq());
    }

    private void load() {
        api.fetchBindInfo(new ResultCallback<BindUserInfo>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                message.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                accounts = (BindUserInfo) o;
                // Uses the profile screen's binding text, so both screens describe the bindings
                // the same way.
                state.setText(MyInfoActivity.describeBinding(BindManageActivity.this, accounts));
                ((Button) findViewById(R.id.bind_wechat)).setText(isBound(KIND_WECHAT) ? R.string.user_unbind_wechat : R.string.user_bind_wechat);
                ((Button) findViewById(R.id.bind_qq)).setText(isBound(KIND_QQ) ? R.string.user_unbind_qq : R.string.user_bind_qq);
            }
        });
    }

    private void submit(String openId, int kind, String operate, String unionId, String nickname, String info) {
        // Every bind and unbind sends the fixed false, with the password and code exactly as typed
        // (not trimmed).
        api.submitBindManage(openId, kind, operate, unionId, nickname, password.getText().toString(), false, info,
                code.getText().toString(), new ResultCallback<UserBindManageData>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        message.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        UserBindManageData result = (UserBindManageData) o;
                        // The answer's bind flag tells which way the change went: true shows the
                        // bound nickname, false shows the unbound text.
                        message.setText(result.isBind() ? getString(R.string.user_bound, result.getNickname()) : getString(R.string.user_unbound));
                        // Reloads so that accounts and both button labels match the server after
                        // the change.
                        load();
                    }
                });
    }
}
