package com.ch999.user.view;

import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.request.UserRequest;

import okhttp3.Call;

/** The profile's account forms (phone, e-mail, password, feedback): the fields typed and a line for the server's message. */
abstract class AccountFormActivity extends JiujiBaseActivity {

    protected final UserRequest request = new UserRequest();
    protected TextView message;

    protected String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** Shows the answer's message, or the error. */
    protected class MessageCallback extends ResultCallback<String> {
        MessageCallback() {
            super(AccountFormActivity.this);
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
