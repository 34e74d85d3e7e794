package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.request.UserRequest;

import okhttp3.Call;

/**
 * Changing the e-mail (修改邮箱 on the profile): the code goes to the address typed, with the pay
 * password (sendEmailVerifyCode), then updateMyInfo with {"email", "verifyCode"}; the server's
 * message is shown.
 */
public class EmailActivity extends JiujiBaseActivity {

    private final UserRequest request = new UserRequest();
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_email);
        setTitle(R.string.user_change_email);
        message = findViewById(R.id.email_message);
        findViewById(R.id.email_send_code).setOnClickListener(v -> request.sendEmailVerifyCode(this, text(R.id.email_address),
                text(R.id.email_pay_password), new MessageCallback()));
        findViewById(R.id.email_submit).setOnClickListener(v -> {
            JSONObject info = new JSONObject();
            info.put("email", text(R.id.email_address));
            info.put("verifyCode", text(R.id.email_code));
            request.updateMyInfo(this, info.toJSONString(), new MessageCallback());
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** Shows the answer's message, or the error. */
    private class MessageCallback extends ResultCallback<String> {
        MessageCallback() {
            super(EmailActivity.this);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            message.setText(e.getMessage());
        }

        @Override
        public void onSucc(Object o, String extraData, String extraMsg, int id) {
            message.setText(extraMsg);
        }
    }
}
