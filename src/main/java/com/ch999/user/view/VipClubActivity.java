/*
 * Shows the VIP club screen. showVipClub builds one row per section, tagged with the section's
 * code. Answers from the other requests come through showRequestResult, which keeps each one in
 * results and redraws the matching row. This lets an answer arrive before or after the rows exist.
 * Medal, glory and iPhone VIP answers are appended to the status text. A welfare partition's
 * button leads through onVipDataExtra to a product request, whose answer fills the product list in
 * onSucc. The loading dialog opens in onCreate and closes on the presenter's finish callbacks.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.ExchangeGoodsListEntity;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MemberShipProductListEntity;
import com.ch999.user.model.MembershipDivisionEntity;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.presenter.VipPresenter;
import com.ch999.user.request.UserCenterCallbacks;
import com.ch999.user.request.UserContract;
import com.ch999.user.request.VipRequest;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.annotation.ParamTransfer;
import okhttp3.Call;

/**
 * The VIP club (route "user_vipclub", which UrlRouteUtil opens for the club's web links): one row
 * per section VipPresenter builds (section code as the row's tag: its name and text, then its
 * pictures through ImageLoader), filled in as the later requests answer; sign-in, a wish and the
 * exchange; the medal count, glory level and iPhone VIP state; the welfare partitions, whose
 * products (VipRequest.getWelfareProducts) show when one is picked.
 * VipPresenter's method names do not say what they do: loadMedalInfo loads the club,
 * loadSettingIndex signs in, loadPageContent adds a wish, loadVipClubPage exchanges, loadUserInfo
 * counts medals, loadVipClub reads the glory level, loadGloryInfo the iPhone VIP status,
 * loadMemberIndex the iPhone VIP page and loadIphoneVipStatus cancels the requests.
 */
@ParamTransfer("user_vipclub")
public class VipClubActivity extends JiujiBaseActivity implements UserContract.View2, UserCenterCallbacks.VipDataCallback {

    private VipPresenter presenter;
    private TextView message;
    private TextView status;
    private LinearLayout sections;
    private LinearLayout products;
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
        products = findViewById(R.id.vip_products);
        EditText wish = findViewById(R.id.vip_wish);
        presenter = new VipPresenter(this);
        findViewById(R.id.vip_sign).setOnClickListener(v -> presenter.loadSettingIndex(this));
        // The wish text is read at tap time, so each tap sends what is typed then.
        findViewById(R.id.vip_add_wish).setOnClickListener(v -> presenter.loadPageContent(this, wish.getText().toString()));
        findViewById(R.id.vip_exchange).setOnClickListener(v -> presenter.loadVipClubPage(this, 1));
        // The dialog is shown before the loads start; hideLoading is reached through
        // onLoadFinished or onRefreshComplete.
        showLoading();
        presenter.loadMedalInfo(this);
        presenter.loadUserInfo(this);
        presenter.loadVipClub();
        presenter.loadGloryInfo(this);
        presenter.loadMemberIndex(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy(), while the activity and its views still exist.
        presenter.loadIphoneVipStatus(this);
        super.onDestroy();
    }

    /** A section's data in a line: the names (or texts, points) of its items. */
    private static String describe(Object data) {
        // Works recursively: a list is described item by item, joined by two spaces and trimmed,
        // so nested lists flatten into one line.
        if (data instanceof List) {
            StringBuilder text = new StringBuilder();
            for (Object item : (List<?>) data) {
                text.append(describe(item)).append("  ");
            }
            return text.toString().trim();
        }
        if (data instanceof JSONObject) {
            JSONObject item = (JSONObject) data;
            // Takes the first key present in this order, e.g. {"points":120,"title":"Gold"} gives
            // "120", and an object with none of the keys gives "".
            for (String key : new String[]{"name", "text", "points", "title"}) {
                if (item.containsKey(key)) return item.getString(key);
            }
            return "";
        }
        if (data instanceof VipClubBean) {
            // The club bean gives no text; its part of the section is the avatar that images()
            // adds.
            return "";
        }
        if (data instanceof MembershipDivisionEntity) {
            return ((MembershipDivisionEntity) data).getName();
        }
        if (data instanceof ExchangeGoodsListEntity) {
            return describe(((ExchangeGoodsListEntity) data).getExchangeGoods());
        }
        return data == null ? "" : data.toString();
    }

    /** A section's pictures: the user's avatar, and each item's "img". */
    private static List<String> images(Object data) {
        List<String> urls = new ArrayList<>();
        if (data instanceof List) {
            // Recurses like describe, so a list of objects each with "img" yields all their URLs
            // in list order, and objects without "img" add nothing.
            for (Object item : (List<?>) data) urls.addAll(images(item));
        } else if (data instanceof JSONObject && ((JSONObject) data).containsKey("img")) {
            urls.add(((JSONObject) data).getString("img"));
        } else if (data instanceof VipClubBean) {
            urls.add(((VipClubBean) data).getUserInfo().getAvatar());
        }
        return urls;
    }

    @Override
    public void showVipClub(List<VipShowBean> vipShowBeans, VipClubBean vipClubBean) {
        // Rows are rebuilt from scratch, so a second answer does not duplicate sections.
        sections.removeAllViews();
        for (VipShowBean bean : vipShowBeans) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setTag(bean.getType());
            row.setPadding(0, 12, 0, 12);
            // Child 0 of each row is always this title TextView; showSection relies on that and
            // places images after it.
            row.addView(new TextView(this));
            sections.addView(row);
            // A result already stored for this code takes precedence over the bean's data, which
            // in turn takes precedence over its extra. A later request that answered before the
            // rows were built is therefore not lost.
            showSection(bean.getType(), results.indexOfKey(bean.getType()) >= 0 ? results.get(bean.getType())
                    : bean.getData() != null ? bean.getData() : bean.getExtra());
        }
    }

    private void showSection(int code, Object data) {
        // The tag is the boxed section code and findViewWithTag compares with equals, so the
        // lookup finds the row built for the same code. A result for a code with no row is only
        // stored.
        LinearLayout row = sections.findViewWithTag(code);
        if (row != null) {
            // The title comes from a string resource named after the code, e.g. code 3 reads
            // user_vip_section_3.
            int name = getResources().getIdentifier("user_vip_section_" + code, "string", getPackageName());
            ((TextView) row.getChildAt(0)).setText((getString(name) + "  " + describe(data)).trim());
            // Everything after the title is removed, so showing a section again replaces its
            // pictures instead of adding to them.
            row.removeViews(1, row.getChildCount() - 1);
            for (String url : images(data)) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setMaxHeight(320);
                ImageLoader.load(url, image, R.drawable.user_avatar_placeholder);
                row.addView(image);
            }
        }
    }

    @Override
    public void showRequestResult(int requestCode, Object object) {
        // Stored before drawing, so a later showVipClub can restore this result into its rebuilt
        // row.
        results.put(requestCode, object);
        showSection(requestCode, object);
    }

    /** The welfare partitions, one button each; a tap reads its products. */
    @Override
    public void showMembershipDivisions(List<MembershipDivisionEntity> membershipDivisionEntityList) {
        LinearLayout divisions = findViewById(R.id.vip_divisions);
        divisions.removeAllViews();
        // The old buttons are cleared first; a null list then leaves no partition buttons.
        if (membershipDivisionEntityList == null) return;
        for (MembershipDivisionEntity division : membershipDivisionEntityList) {
            Button button = new Button(this);
            button.setText(division.getName());
            // Each button captures its own division; onVipDataExtra casts its argument back to
            // MembershipDivisionEntity, so only divisions may be passed to it.
            button.setOnClickListener(v -> onVipDataExtra(division));
            divisions.addView(button);
        }
    }

    /** A welfare partition picked: its first page of products. */
    @Override
    public void onVipDataExtra(Object data) {
        // Always asks for page 1 of the chosen partition, and the products it returns replace
        // those of the partition picked before.
        new VipRequest().getWelfareProducts(this, ((MembershipDivisionEntity) data).getId(), 1,
                new ApiResponseValidator<MemberShipProductListEntity>(this) {
                    @Override
                    public void onSucc(MemberShipProductListEntity bean, String msg, String info, int id) {
                        VipClubActivity.this.onSucc(bean);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFail(e.getMessage());
                    }
                });
    }

    /** A partition's products: picture, name and member price. */
    @Override
    public void onSucc(Object data) {
        products.removeAllViews();
        List<MemberShipProductListEntity.ProductBean> list = ((MemberShipProductListEntity) data).getList();
        // A null or empty page shows the empty notice instead of rows.
        if (list == null || list.isEmpty()) {
            showEmptyView();
            return;
        }
        for (MemberShipProductListEntity.ProductBean product : list) {
            LinearLayout row = new LinearLayout(this);
            ImageView image = new ImageView(this);
            ImageLoader.load(product.getImagePath(), image, R.drawable.user_avatar_placeholder);
            // Each product picture is fixed at 120 by 120 pixels beside its name and price.
            row.addView(image, new LinearLayout.LayoutParams(120, 120));
            TextView name = new TextView(this);
            name.setText(product.getName() + "  ¥" + product.getPrice());
            row.addView(name);
            products.addView(row);
        }
    }

    @Override
    public void onFail(String msg) {
        showMessage(msg);
    }

    @Override
    public void showGloryInfo(boolean isSuccess, UserGlorySystemBean userGlorySystemBean) {
        // Status lines are appended, not replaced, so they appear in the order the answers arrive;
        // failed answers add nothing.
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
        // Guarded so that several load starts in a row do not show the dialog again while it is
        // already visible.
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
        products.removeAllViews();
        message.setText(R.string.user_empty);
    }
}
