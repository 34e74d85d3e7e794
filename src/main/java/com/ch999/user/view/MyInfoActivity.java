/*
 * Three UserCenterPresenter instances split the work: one for the avatar (WeChat code,
 * compressing, uploading, saving a URL), one for the profile items, nickname and logout, and one
 * for the birthday and WeChat binding; each is built with this activity as the view it reports to.
 * The profile is read on start with UserRequest.getMyInfo, which fills the avatar, nickname and
 * birthday and sets savedBirthday, the value later saves compare against. Item results are told
 * apart by index: 0 for the bound accounts, 1 for the birthday save. A saved nickname is written
 * to BaseInfo, where the WeChat binding reads it.
 */
package com.ch999.user.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.jiujibase.util.JsonResultCallback;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserAccountApi;
import com.ch999.user.request.UserContract;
import com.ch999.user.request.UserRequest;
import com.ch999.util.ImageData;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.utils.ImageLoader;

import java.io.File;

import app.annotation.ParamTransfer;
import okhttp3.Call;
import signin.QqSignIn;
import signin.WeChatSignIn;

/**
 * The member's profile (…/member/myinfo): the avatar from a picked picture (compressed, uploaded,
 * saved), from WeChat (WeChat sign-in's code, then the WeChat chain of UserCenterPresenter) or QQ
 * (QQ's user info, then UserCenterPresenter.updateAvatar), the birthday (updateUserInfo), the
 * bound accounts and binding WeChat to this account, the nickname, and logging out; its rows open
 * the password, phone and e-mail screens.
 */
@ParamTransfer({"https://m.shop.example/member/myinfo"})
public class MyInfoActivity extends JiujiBaseActivity
        implements UserContract.AvatarView, UserContract.ItemView, UserContract.BindView, UserContract.SecondaryView {

    // Request code that ties the picker's answer in onActivityResult to this screen's own pick.
    private static final int PICK_AVATAR = 1;

    private UserCenterPresenter avatarPresenter;
    private UserCenterPresenter infoPresenter;
    private UserCenterPresenter accountPresenter;
    private ImageView avatar;
    private EditText nickname;
    private EditText birthday;
    /** The birthday the profile came with ("" when none was set yet). */
    private String savedBirthday = "";
    private TextView bind;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_info);
        setTitle(R.string.user_my_info);
        avatar = findViewById(R.id.info_avatar);
        bind = findViewById(R.id.info_bind);
        message = findViewById(R.id.info_message);
        nickname = findViewById(R.id.info_nickname);
        // The casts choose which constructor overload receives this, as the activity implements
        // several of the view interfaces.
        avatarPresenter = new UserCenterPresenter((UserContract.AvatarView) this);
        infoPresenter = new UserCenterPresenter((UserContract.ItemView) this, this);
        accountPresenter = new UserCenterPresenter(this, (UserContract.ItemView) this);
        birthday = findViewById(R.id.info_birthday);
        findViewById(R.id.info_wechat_avatar).setOnClickListener(v -> avatarPresenter.authorizeWeChat(this, WeChatSignIn.authorize()));
        findViewById(R.id.info_pick_avatar).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR));
        findViewById(R.id.info_save).setOnClickListener(v -> {
            JSONObject info = new JSONObject();
            info.put("nickName", nickname.getText().toString().trim());
            // The nickname is sent on every save, whether or not it changed.
            infoPresenter.updateInfo(this, info.toJSONString());
            String day = birthday.getText().toString().trim();
            // The birthday is sent only when typed and different from savedBirthday; e.g. saved ""
            // and a day typed sends it with firstFlag "1", a saved day changed to another sends
            // "0", and the same day sends nothing.
            if (!day.isEmpty() && !day.equals(savedBirthday)) {
                JSONObject field = new JSONObject();
                field.put("birthday", day);
                // firstFlag: the birthday is set for the first time.
                accountPresenter.updateUserInfo(1, this, field.toJSONString(), savedBirthday.isEmpty() ? "1" : "0", "1");
            }
        });
        findViewById(R.id.info_qq_avatar).setOnClickListener(v -> {
            JSONObject token = QqSignIn.authorize();
            new UserAccountApi().fetchQqUserInfo(this, token, new JsonResultCallback<QQInfo>(this, new DefaultResultParser()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    onAvatarFail(e.getMessage());
                }

                @Override
                public void onSucc(Object o, String extraData, String extraMsg, int id) {
                    // The URL in QQ's figureurl_qq_2 field is saved as the avatar directly, with
                    // no upload.
                    avatarPresenter.updateAvatar(MyInfoActivity.this, ((QQInfo) o).getFigureurl_qq_2(), "0");
                }
            });
        });
        // Binding passes the nickname kept in BaseInfo, which onUpdateSucc keeps in step with the
        // last save.
        findViewById(R.id.info_bind_wechat).setOnClickListener(v -> accountPresenter.bindAccount(this, WeChatSignIn.authorize(),
                BaseInfo.getInstance(this).getInfo().getNikeName()));
        findViewById(R.id.info_logout).setOnClickListener(v -> {
            // The screen finishes right after asking to log out, without waiting for the answer.
            infoPresenter.logout(this);
            finish();
        });
        findViewById(R.id.info_bind_manage).setOnClickListener(v -> new Router.RouterBuilder().url("app/native/bindManage").context(this).go());
        findViewById(R.id.info_password).setOnClickListener(v -> startActivity(new Intent(this, PasswordActivity.class)));
        findViewById(R.id.info_mobile).setOnClickListener(v -> startActivity(new Intent(this, MobileActivity.class)));
        findViewById(R.id.info_email).setOnClickListener(v -> startActivity(new Intent(this, EmailActivity.class)));
        // Index 0 asks for the bound accounts; the answer arrives in onItemSucc.
        infoPresenter.bindItem(0, this);
        new UserRequest().getMyInfo(this, new ResultCallback<UserMyInfoData>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                message.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                UserMyInfoData info = (UserMyInfoData) o;
                onAvatarSucc(info.getAvatar());
                nickname.setText(info.getNickName());
                // A missing birthday becomes "", so the comparison on save and the first-time flag
                // both work.
                savedBirthday = info.getBirthday() == null ? "" : info.getBirthday();
                birthday.setText(savedBirthday);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on another request code, a cancelled pick, or a result without a URI.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri picked = data.getData();
        avatarPresenter.compressImage(this, new ImageData(picked), new DataResponse() {
            @Override
            public void onSucc(Object paths) {
                // "uri,imagePath"
                avatarPresenter.uploadFile(MyInfoActivity.this, new File(paths.toString().split(",")[1]));
            }

            @Override
            public void onFail(String msg) {
                message.setText(msg);
            }
        });
    }

    @Override
    public void onAvatarSucc(String path) {
        ImageLoader.load(path, avatar, R.drawable.user_avatar_placeholder);
    }

    @Override
    public void onAvatarFail(String msg) {
        message.setText(msg);
    }

    /** The bound accounts (index 0), or the birthday saved (index 1). */
    @Override
    public void onItemSucc(int index, Object data) {
        // Index 1 is the birthday save: the field's current text becomes savedBirthday, so saving
        // the same day again sends nothing.
        if (index == 1) {
            savedBirthday = birthday.getText().toString().trim();
            message.setText(R.string.user_saved);
            return;
        }
        // Any other index is read as the bound accounts, parsed from the data's string form.
        bind.setText(describeBinding(this, JSON.parseObject(data.toString(), BindUserInfo.class)));
    }

    /** "微信 name  QQ name", 未绑定 for an account not bound. */
    static String describeBinding(android.content.Context context, BindUserInfo accounts) {
        // Each empty account name falls back to the not-bound text; e.g. only WeChat bound gives
        // its name and the not-bound text for QQ.
        String none = context.getString(R.string.user_not_bound);
        return context.getString(R.string.user_bound_accounts, TextUtils.isEmpty(accounts.getWeixin()) ? none : accounts.getWeixin(),
                TextUtils.isEmpty(accounts.getQq()) ? none : accounts.getQq());
    }

    @Override
    public void onItemFail(int index, String msg) {
        message.setText(msg);
    }

    @Override
    public void onUpdateSucc() {
        // Stores the field's text under the BaseInfo key "nikeName", the same key the login screen
        // writes.
        BaseInfo.getInstance(this).update("nikeName", nickname.getText().toString().trim());
        message.setText(R.string.user_saved);
    }

    @Override
    public void onUpdateFail(String msg) {
        message.setText(msg);
    }

    /** WeChat bound: the bound accounts are read again. */
    @Override
    public void onSucc(Object o) {
        // Reads the bound accounts and the profile again as onCreate does, so the bind row,
        // avatar, nickname and savedBirthday follow the new state.
        findViewById(R.id.info_bind_manage).setOnClickListener(v -> new Router.RouterBuilder().url("app/native/bindManage").context(this).go());
        infoPresenter.bindItem(0, this);
        new UserRequest().getMyInfo(this, new ResultCallback<UserMyInfoData>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                message.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                UserMyInfoData info = (UserMyInfoData) o;
                onAvatarSucc(info.getAvatar());
                nickname.setText(info.getNickName());
                savedBirthday = info.getBirthday() == null ? "" : info.getBirthday();
                birthday.setText(savedBirthday);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        message.setText(msg);
    }

    /** This screen asks for no message count. */
    @Override
    public void onMessageCount(Object count) {
    }
}
