/*
 * Shows the logged-in member's overview and the entry points to other member pages. onCreateView
 * wires the taps and creates two presenters: one reporting as UserCenterView and BindView, the
 * other as PageView for the coupon list. onResume runs every time the tab becomes visible. Logged
 * out, it clears every line and stops. Logged in, it fires the loads, whose callbacks each fill
 * their own view in whatever order the answers arrive. Failures from all sources go to
 * onErrorMessage, which writes them to the single message line.
 */
package com.ch999.user.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserContract;
import com.scorpio.mylib.Routers.Router;

import java.util.List;

/**
 * The main screen's member tab ("Mine"): the logged-in user with the user centre's order strip,
 * medals (a tap opens the medal window), account info, profile, pay-password status, coupon count
 * and recommendations, and the entries to the VIP club, coupons, favourites, history, profile,
 * settings, scan-to-add, the member code and phone top-up; logged out, all of
 * the user's lines are empty and a tap on the name opens the login page.
 */
public class UserCenterFragment extends Fragment implements UserContract.UserCenterView, UserContract.BindView,
        UserContract.PageView {

    private UserCenterPresenter presenter;
    private UserCenterPresenter couponPresenter;
    private TextView coupons;
    private TextView name;
    private TextView account;
    private TextView profile;
    private TextView status;
    private TextView medal;
    private TextView orders;
    private TextView orderCount;
    private TextView message;
    private LinearLayout recommend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.user_fragment_center, container, false);
        name = root.findViewById(R.id.user_name);
        account = root.findViewById(R.id.user_account);
        profile = root.findViewById(R.id.user_profile);
        status = root.findViewById(R.id.user_status);
        medal = root.findViewById(R.id.user_medal);
        orders = root.findViewById(R.id.user_orders);
        orderCount = root.findViewById(R.id.user_order_count);
        message = root.findViewById(R.id.user_message);
        recommend = root.findViewById(R.id.user_recommend);
        coupons = root.findViewById(R.id.user_coupons);
        coupons.setOnClickListener(v -> open("https://m.shop.example/member/coupon"));
        root.findViewById(R.id.user_settings).setOnClickListener(v -> open("app/native/setting"));
        // Tapping the name opens login only while logged out; a logged-in tap does nothing.
        name.setOnClickListener(v -> {
            if (!AppPrefs.isLogin()) open(RoutePaths.LOGIN);
        });
        root.findViewById(R.id.user_vip_club).setOnClickListener(v -> open("user_vipclub"));
        root.findViewById(R.id.user_favorites).setOnClickListener(v -> open("https://m.shop.example/member/favorite"));
        root.findViewById(R.id.user_histories).setOnClickListener(v -> open("https://m.shop.example/member/history"));
        root.findViewById(R.id.user_my_info).setOnClickListener(v -> open("https://m.shop.example/member/myinfo"));
        root.findViewById(R.id.user_scan_cart).setOnClickListener(v -> open("app/native/scanCart"));
        root.findViewById(R.id.user_recharge).setOnClickListener(v -> open("https://m.shop.example/operator/recharge"));
        root.findViewById(R.id.user_member_code).setOnClickListener(v -> presenter.loadMemberCode(requireContext()));
        medal.setOnClickListener(v -> presenter.loadMedalWindow(requireContext()));
        presenter = new UserCenterPresenter(this, this);
        couponPresenter = new UserCenterPresenter((UserContract.PageView) this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged out, every line is blanked and the recommendations are removed, so data from a
        // previous session is not left on screen. No request is made.
        if (!AppPrefs.isLogin()) {
            name.setText(R.string.user_login_register);
            for (TextView line : new TextView[]{account, profile, status, medal, orders, orderCount, message, coupons}) {
                line.setText("");
            }
            recommend.removeAllViews();
            return;
        }
        name.setText(BaseInfo.getInstance(requireContext()).getInfo().getNikeName());
        presenter.loadUserCenter(requireContext());
        presenter.loadOrderInfo(requireContext());
        // Fires all the loads at once; none waits for another, so the views may update in any
        // order.
        presenter.loadOrderCount(requireContext(), 0, 0);
        presenter.loadMedal(requireContext());
        presenter.loadAccountInfo(requireContext());
        presenter.loadUserProfile(requireContext());
        presenter.checkStatus(requireContext());
        presenter.loadRecommend(requireContext(), 1);
        couponPresenter.loadCoupons(0, requireContext());
    }

    private void open(String route) {
        new Router.RouterBuilder().url(route).context(requireActivity()).go();
    }

    @Override
    public void onUserCenterLoaded(NewUserCenterData data, boolean fromCache) {
        if (data != null) {
            // A null answer leaves the order strip as it was; otherwise its order list is shown
            // the same way as a direct order-list answer.
            onOrderList(data.getIndexOrderInfoList());
        }
    }

    @Override
    public void onOrderList(List<NewUserCenterData.IndexOrderInfoBean> list) {
        StringBuilder text = new StringBuilder();
        // A null list is treated as empty, giving an empty strip. Items ("Unpaid", 2) and
        // ("Shipped", 1) give "Unpaid 2   Shipped 1", since trim() drops the trailing spaces.
        for (NewUserCenterData.IndexOrderInfoBean item : list == null ? java.util.Collections.<NewUserCenterData.IndexOrderInfoBean>emptyList() : list) {
            text.append(item.getName()).append(' ').append(item.getCount()).append("   ");
        }
        orders.setText(text.toString().trim());
    }

    @Override
    public void onMedalInfo(UserCenterMedalData data) {
        medal.setText(getString(R.string.user_medal_count, data.getCount()));
    }

    /** The medal window: the medals its answer counts. */
    @Override
    public void onMedalWindow(UserCenterMedalData data) {
        new AlertDialog.Builder(requireContext()).setTitle(R.string.user_medal_window)
                .setMessage(getString(R.string.user_medal_count, data.getCount())).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onMemberCode(String code) {
        new AlertDialog.Builder(requireContext()).setTitle(R.string.user_member_code)
                .setMessage(code).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onSignInState(Boolean data) {
        // Only an actual TRUE shows the set text; false and null both show the unset text.
        status.setText(Boolean.TRUE.equals(data) ? R.string.user_pay_password_set : R.string.user_pay_password_unset);
    }

    @Override
    public void onRecommendLoaded(@Nullable UserCenterRecommendBean data) {
        // Cleared before the null check, so an empty answer also removes the products shown
        // earlier instead of leaving them.
        recommend.removeAllViews();
        if (data == null || data.getProductList() == null) return;
        for (UserCenterRecommendBean.ListBean item : data.getProductList()) {
            TextView title = new TextView(requireContext());
            title.setText(item.getContent().getTitle() + "  ¥" + item.getContent().getPrice());
            recommend.addView(title);
        }
    }

    @Override
    public void onOrderCount(String count) {
        orderCount.setText(count);
    }

    @Override
    public void onUserProfile(String text) {
        profile.setText(text);
    }

    /** Account info: the user's nickname and mobile. */
    @Override
    public void onSucc(Object o) {
        JSONObject info = JSON.parseObject(o.toString());
        account.setText(info.getString("nickName") + "  " + info.getString("mobile"));
    }

    @Override
    public void onFail(String msg) {
        onErrorMessage(msg);
    }

    @Override
    public void onLoadError(Throwable error) {
        onErrorMessage(error.getMessage());
    }

    @Override
    public void onErrorMessage(String msg) {
        // Null or empty messages are ignored, so an error without text keeps the last message
        // shown.
        if (!TextUtils.isEmpty(msg)) message.setText(msg);
    }

    @Override
    public void onMessage(String msg) {
        onErrorMessage(msg);
    }

    @Override
    public void onUpdateFail(String msg) {
        onErrorMessage(msg);
    }

    @Override
    public void onUpdateSucc() {
    }

    /** The user's coupons (index 0): their count. */
    @Override
    public void onPageSucc(int index, Object data) {
        com.alibaba.fastjson.JSONArray list = JSON.parseObject(data.toString()).getJSONArray("list");
        // The coupon count is the size of the answer's "list": three entries show 3, and a missing
        // list shows 0.
        coupons.setText(getString(R.string.user_coupon_count, list == null ? 0 : list.size()));
    }

    @Override
    public void onPageFail(int index, String msg) {
        onErrorMessage(msg);
    }
}
