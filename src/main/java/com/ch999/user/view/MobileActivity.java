package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.request.UserRequest;

import okhttp3.Call;

/**
 * Changing the bound phone (更换手机号 on the profile): the code goes to the new number
 * (sendMobileVerifyCode), then updateMobile with the new number, the code and the pay password;
 * the server's message is shown.
 */
public class MobileActivity extends JiujiBaseActivity {

    private final UserRequest request = new UserRequest();
    private TextView message;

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

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** Shows the answer's message, or the error. */
    private class MessageCallback extends ResultCallback<String> {
        MessageCallback() {
            super(MobileActivity.this);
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
