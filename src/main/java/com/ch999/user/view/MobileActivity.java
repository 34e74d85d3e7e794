package com.ch999.user.view;

import android.os.Bundle;

import com.ch999.user.R;

/**
 * Changing the bound phone (更换手机号 on the profile): the code goes to the new number
 * (sendMobileVerifyCode), then updateMobile with the new number, the code and the pay password;
 * the server's message is shown.
 */
public class MobileActivity extends AccountFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_mobile);
        setTitle(R.string.user_change_mobile);
        message = findViewById(R.id.mobile_message);
        findViewById(R.id.mobile_send_code).setOnClickListener(v -> request.sendMobileVerifyCode(this, text(R.id.mobile_new), new MessageCallback()));
        findViewById(R.id.mobile_submit).setOnClickListener(v -> request.updateMobile(this, text(R.id.mobile_new),
                text(R.id.mobile_pay_password), text(R.id.mobile_code), new MessageCallback()));
    }
}
