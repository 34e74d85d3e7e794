package com.ch999.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.user.R;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import okhttp3.Call;

/**
 * Changing the password while logged in (修改密码 on the profile): checkPasswordIsNull on open (an
 * account without a password needs no old one), then updatePassword with the old password, the
 * new one and the code typed; the server's message is shown.
 */
public class PasswordActivity extends AccountFormActivity {

    private EditText oldPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_password);
        setTitle(R.string.user_change_password);
        message = findViewById(R.id.password_message);
        oldPassword = findViewById(R.id.password_old);
        request.checkPasswordIsNull(this, new JsonMessageCallback() {
            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                if (JSONObject.parseObject(o.toString()).getBooleanValue("data")) {
                    oldPassword.setVisibility(View.GONE);
                    message.setText(R.string.user_password_not_set);
                }
            }
        });
        findViewById(R.id.password_submit).setOnClickListener(v -> request.updatePassword(this, text(R.id.password_old),
                text(R.id.password_new), text(R.id.password_code), new JsonMessageCallback()));
    }

    /** Shows the answer's message, or the error (the password requests take a JsonResultCallback). */
    private class JsonMessageCallback extends JsonResultCallback<String> {
        JsonMessageCallback() {
            super(PasswordActivity.this, new DefaultResultParser());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            message.setText(e.getMessage());
        }

        @Override
        public void onSucc(Object o, String extraData, String extraMsg, int id) {
            message.setText(JSONObject.parseObject(o.toString()).getString("userMsg"));
        }
    }
}
