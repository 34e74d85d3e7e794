package com.ch999.user.view;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.ch999.user.R;

/**
 * Changing the e-mail (修改邮箱 on the profile): the code goes to the address typed, with the pay
 * password (sendEmailVerifyCode), then updateMyInfo with {"email", "verifyCode"}; the server's
 * message is shown.
 */
public class EmailActivity extends AccountFormActivity {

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
}
