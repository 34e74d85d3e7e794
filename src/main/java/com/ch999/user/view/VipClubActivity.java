package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.ExchangeGoodsListEntity;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MembershipDivisionEntity;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.presenter.VipPresenter;
import com.ch999.user.request.UserContract;

import java.util.List;

import app.annotation.ParamTransfer;

/**
 * The VIP club (route "user_vipclub", which UrlRouteUtil opens for the club's web links): one row
 * per section VipPresenter builds (section code as the row's tag), filled in as the later requests
 * answer; sign-in, a wish and the exchange; the medal count, glory level and iPhone VIP state.
 * VipPresenter's method names do not say what they do: loadMedalInfo loads the club,
 * loadSettingIndex signs in, loadPageContent adds a wish, loadVipClubPage exchanges, loadUserInfo
 * counts medals, loadVipClub reads the glory level, loadGloryInfo the iPhone VIP status,
 * loadMemberIndex the iPhone VIP page and loadIphoneVipStatus cancels the requests.
 */
@ParamTransfer("user_vipclub")
public class VipClubActivity extends JiujiBaseActivity implements UserContract.View2 {

    private VipPresenter presenter;
    private TextView message;
    private TextView status;
    private LinearLayout sections;
    /** The later requests' results by section code; they may come before the sections are built. */
    private final SparseArray<Object> results = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_vip_club);
        setTitle(R.string.user_vip_club);
        message = findViewById(R.id.vip_message);
        status = findViewById(R.id.vip_status);
        sections = findViewById(R.id.vip_sections);
        EditText wish = findViewById(R.id.vip_wish);
        presenter = new VipPresenter(this);
        findViewById(R.id.vip_sign).setOnClickListener(v -> presenter.loadSettingIndex(this));
        findViewById(R.id.vip_add_wish).setOnClickListener(v -> presenter.loadPageContent(this, wish.getText().toString()));
        findViewById(R.id.vip_exchange).setOnClickListener(v -> presenter.loadVipClubPage(this, 1));
        showLoading();
        presenter.loadMedalInfo(this);
        presenter.loadUserInfo(this);
        presenter.loadVipClub();
        presenter.loadGloryInfo(this);
        presenter.loadMemberIndex(this);
    }

    @Override
    protected void onDestroy() {
        presenter.loadIphoneVipStatus(this);
        super.onDestroy();
    }

    /** A section's data in a line: the names (or texts, points) of its items. */
    private static String describe(Object data) {
        if (data instanceof List) {
            StringBuilder text = new StringBuilder();
            for (Object item : (List<?>) data) {
                text.append(describe(item)).append("  ");
            }
            return text.toString().trim();
        }
        if (data instanceof JSONObject) {
            JSONObject item = (JSONObject) data;
            for (String key : new String[]{"name", "text", "points", "title"}) {
                if (item.containsKey(key)) return item.getString(key);
            }
            return "";
        }
        if (data instanceof VipClubBean) {
            return ((VipClubBean) data).getUserInfo().getAvatar();
        }
        if (data instanceof MembershipDivisionEntity) {
            return ((MembershipDivisionEntity) data).getName();
        }
        if (data instanceof ExchangeGoodsListEntity) {
            return describe(((ExchangeGoodsListEntity) data).getExchangeGoods());
        }
        return data == null ? "" : data.toString();
    }

    @Override
    public void showVipClub(List<VipShowBean> vipShowBeans, VipClubBean vipClubBean) {
        sections.removeAllViews();
        for (VipShowBean bean : vipShowBeans) {
            TextView row = new TextView(this);
            row.setTag(bean.getType());
            row.setPadding(0, 12, 0, 12);
            sections.addView(row);
            showSection(bean.getType(), results.indexOfKey(bean.getType()) >= 0 ? results.get(bean.getType())
                    : bean.getData() != null ? bean.getData() : bean.getExtra());
        }
    }

    private void showSection(int code, Object data) {
        TextView row = sections.findViewWithTag(code);
        if (row != null) {
            int name = getResources().getIdentifier("user_vip_section_" + code, "string", getPackageName());
            row.setText(getString(name) + "  " + describe(data));
        }
    }

    @Override
    public void showRequestResult(int requestCode, Object object) {
        results.put(requestCode, object);
        showSection(requestCode, object);
    }

    @Override
    public void showMembershipDivisions(List<MembershipDivisionEntity> membershipDivisionEntityList) {
    }

    @Override
    public void showGloryInfo(boolean isSuccess, UserGlorySystemBean userGlorySystemBean) {
        if (isSuccess) status.append(getString(R.string.user_vip_glory) + " " + userGlorySystemBean.getLevelName() + "\n");
    }

    @Override
    public void showIphoneVipData(boolean isSuccess, IphoneVipData iphoneVipData) {
        if (isSuccess) status.append(iphoneVipData.getTitle() + "\n");
    }

    @Override
    public void showIphoneVipStatus(boolean isSuccess, IphoneVipStatusBean iphoneVipStatusBean) {
        if (isSuccess) status.append(getString(R.string.user_vip_iphone) + " " + iphoneVipStatusBean.getStatusDesc() + "\n");
    }

    @Override
    public void showMedalInfo(UserCenterMedalData medalData) {
        status.append(getString(R.string.user_vip_medals, medalData.getCount()) + "\n");
    }

    /** Sign-in's answer. */
    @Override
    public void showPageContent(boolean isSuccess, String html) {
        showMessage(html);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) message.setText(msg);
    }

    @Override
    public void showNetworkError() {
        message.setText(R.string.user_vip_network_error);
    }

    @Override
    public void showLoading() {
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void onLoadStarted() {
        showLoading();
    }

    @Override
    public void onLoadFinished() {
        hideLoading();
    }

    @Override
    public void onRefreshComplete() {
        hideLoading();
    }

    @Override
    public void showEmptyView() {
    }
}
