/*
 * When the submit button is tapped, sends the feedback text and contact from the two fields
 * through submitOpinion, then puts the answer's userMsg or the error's message into the message
 * view set up here and declared in AccountFormActivity.
 */
package com.ch999.user.view;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.ch999.user.R;
import com.scorpio.baselib.http.callback.TextCallback;

import okhttp3.Call;

/**
 * Feedback (意见反馈 on the settings page): the text and the contact typed go through
 * submitOpinion; the server's message is shown.
 */
public class OpinionActivity extends AccountFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_opinion);
        setTitle(R.string.user_opinion);
        message = findViewById(R.id.opinion_message);
        // Both fields are read through text() when the button is tapped, so each tap sends
        // whatever is typed at that moment.
        findViewById(R.id.opinion_submit).setOnClickListener(v -> request.submitOpinion(this, text(R.id.opinion_comment),
                text(R.id.opinion_contact), new TextCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        message.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        // The answer object is turned back into a string and parsed as JSON; only
                        // its userMsg field reaches the screen.
                        message.setText(JSONObject.parseObject(o.toString()).getString("userMsg"));
                    }
                }));
    }
}
