package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.SettingUserCenterData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserContract;
import com.scorpio.mylib.Routers.Router;

import app.annotation.ParamTransfer;

/**
 * The settings page (route "app/native/setting", from the member tab): the entries of
 * member/settingIndex/v1 (each opens its link, e.g. dark mode or the clipboard setting), the
 * unread message count (opens the message centre) and the personal-recommendation switch (sent as
 * the state of UserCenterPresenter.updateField).
 */
@ParamTransfer("app/native/setting")
public class SettingActivity extends JiujiBaseActivity implements UserContract.SecondaryView, UserContract.PageView {

    private LinearLayout items;
    private TextView messages;
    private TextView message;
    private CompoundButton recommend;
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
        messages.setOnClickListener(v -> open("msgCenter"));
        UserCenterPresenter presenter = new UserCenterPresenter((UserContract.SecondaryView) this);
        fieldPresenter = new UserCenterPresenter((UserContract.PageView) this);
        recommend.setOnClickListener(v -> fieldPresenter.updateField(0, this, "0", recommend.isChecked() ? "1" : "0"));
        presenter.loadSettings(this);
        presenter.loadMessageCount(this);
    }

    private void open(String link) {
        if (!TextUtils.isEmpty(link)) new Router.RouterBuilder().url(link).context(this).go();
    }

    /** The settings' entries. */
    @Override
    public void onSucc(Object o) {
        items.removeAllViews();
        SettingUserCenterData data = (SettingUserCenterData) o;
        if (data.getList() == null) return;
        for (SettingUserCenterData.ItemBean item : data.getList()) {
            TextView row = new TextView(this);
            row.setPadding(0, 24, 0, 24);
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
        recommend.setChecked(!recommend.isChecked());
        message.setText(msg);
    }
}
