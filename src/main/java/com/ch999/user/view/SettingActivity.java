/*
 * Builds the settings screen from three independent requests: the settings index through one
 * presenter, the unread message count through the same presenter, and the content list through
 * UserRequest. The two switches save their new state at once and flip themselves back if saving
 * fails. The recommendation switch goes through a second presenter whose answers arrive in
 * onPageSucc or onPageFail. The biometrics switch goes through its own callback. onSucc and onFail
 * serve the settings index, and onMessageCount serves the unread count.
 */
package com.ch999.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.SettingUserCenterData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserContract;
import com.ch999.user.request.UserRequest;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.http.iface.DataResponse;

import java.util.List;

import app.annotation.ParamTransfer;
import okhttp3.Call;

/**
 * The settings page (route "app/native/setting", from the member tab): the entries of
 * member/settingIndex/v1 (each opens its link, e.g. dark mode or the clipboard setting), the
 * unread message count (opens the message centre), the personal-recommendation switch (shown as
 * the answer's recommend, sent as the state of UserCenterPresenter.updateField), the biometric-login
 * switch (the answer's biometrics, sent through updateBiometrics), 意见反馈 (the feedback screen) and
 * the page's content list (getSettingPageContent, each row opens its link).
 */
@ParamTransfer("app/native/setting")
public class SettingActivity extends JiujiBaseActivity implements UserContract.SecondaryView, UserContract.PageView {

    private LinearLayout items;
    private TextView messages;
    private TextView message;
    private CompoundButton recommend;
    private CompoundButton biometrics;
    private UserCenterPresenter fieldPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_setting);
        setTitle(R.string.user_settings);
        items = findViewById(R.id.setting_items);
        messages = findViewById(R.id.setting_messages);
        message = findViewById(R.id.setting_message);
        recommend = findViewById(R.id.setting_recommend);
        biometrics = findViewById(R.id.setting_biometrics);
        messages.setOnClickListener(v -> open("msgCenter"));
        // The activity implements both view interfaces, so each cast picks the constructor for one
        // of them. This presenter reports to onSucc, onFail and onMessageCount; fieldPresenter
        // reports to onPageSucc and onPageFail.
        UserCenterPresenter presenter = new UserCenterPresenter((UserContract.SecondaryView) this);
        fieldPresenter = new UserCenterPresenter((UserContract.PageView) this);
        // A CompoundButton has already toggled when its click listener runs, so isChecked() is the
        // new state; it is sent as "1" or "0".
        recommend.setOnClickListener(v -> fieldPresenter.updateField(0, this, "0", recommend.isChecked() ? "1" : "0"));
        biometrics.setOnClickListener(v -> new UserRequest().updateBiometrics(biometrics.isChecked() ? "1" : "0", new ApiResponseValidator<Object>(this) {
            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int code) {
                message.setText(R.string.user_saved);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Saving failed, so the switch is flipped back to the state it had before the tap.
                biometrics.setChecked(!biometrics.isChecked());
                message.setText(e.getMessage());
            }
        }));
        findViewById(R.id.setting_opinion).setOnClickListener(v -> startActivity(new Intent(this, OpinionActivity.class)));
        presenter.loadSettings(this);
        new UserRequest().getSettingPageContent(this, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                LinearLayout contents = findViewById(R.id.setting_contents);
                // The answer is cast to a list of content items without a check. The container is
                // not cleared, which relies on this request running only once, from onCreate.
                for (CopyWriteListData.ItemsBeanX.ItemsBean item : (List<CopyWriteListData.ItemsBeanX.ItemsBean>) o) {
                    TextView row = new TextView(SettingActivity.this);
                    row.setPadding(0, 24, 0, 24);
                    row.setText(item.getTitle());
                    row.setOnClickListener(v -> open(item.getLink()));
                    contents.addView(row);
                }
            }

            @Override
            public void onFail(String msg) {
                message.setText(msg);
            }
        });
        presenter.loadMessageCount(this);
    }

    private void open(String link) {
        // Null or empty links are ignored, so rows without a link do nothing when tapped.
        if (!TextUtils.isEmpty(link)) new Router.RouterBuilder().url(link).context(this).go();
    }

    /** The settings' entries. */
    @Override
    public void onSucc(Object o) {
        // Old rows are removed first, so a repeated answer replaces the entries instead of
        // duplicating them.
        items.removeAllViews();
        SettingUserCenterData data = (SettingUserCenterData) o;
        // Both switches take the server's saved state here. A null entry list then returns with
        // the switches set but no rows.
        recommend.setChecked(data.isRecommend());
        biometrics.setChecked(data.isBiometrics());
        if (data.getList() == null) return;
        for (SettingUserCenterData.ItemBean item : data.getList()) {
            TextView row = new TextView(this);
            row.setPadding(0, 24, 0, 24);
            // Appends the value after two spaces only when one exists, e.g. title "Cache" with
            // value "12MB" gives "Cache  12MB", while an empty value leaves just "Cache".
            row.setText(item.getTitle() + (TextUtils.isEmpty(item.getValue()) ? "" : "  " + item.getValue()));
            row.setOnClickListener(v -> open(item.getLink()));
            items.addView(row);
        }
    }

    @Override
    public void onFail(String msg) {
        message.setText(msg);
    }

    /** The message centre's entries: their unread counts summed. */
    @Override
    public void onMessageCount(Object count) {
        JSONArray list = JSON.parseObject(count.toString()).getJSONArray("list");
        int unread = 0;
        // A missing "list" is treated like an empty one. With entries whose unreadCount are 2 and
        // 3, unread is 5, and an entry without the key adds 0.
        for (int i = 0; list != null && i < list.size(); i++) {
            unread += list.getJSONObject(i).getIntValue("unreadCount");
        }
        messages.setText(getString(R.string.user_unread_messages, unread));
    }

    /** The recommendation switch saved. */
    @Override
    public void onPageSucc(int index, Object data) {
        message.setText(R.string.user_saved);
    }

    /** Not saved: the switch goes back. */
    @Override
    public void onPageFail(int index, String msg) {
        // The save was refused, so the switch returns to the state it had before the tap.
        recommend.setChecked(!recommend.isChecked());
        message.setText(msg);
    }
}
