/*
 * Every list request gets its own callback from list(), which parses the answer into the given
 * bean type, takes out the coupon list and writes one text row per section into the shared
 * sections layout. section() finds a row by its title resource id, so a section read again (the
 * exchanged list after a prize code) rewrites its row instead of adding one. Rows appear in the
 * order the first answers arrive, not the order of the requests. The partners' list is requested
 * only after checkUnionCoupon answers.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.model.UnionCouponListBean;
import com.ch999.user.model.UnionPermissionData;
import com.ch999.user.request.CouponApi;
import com.ch999.user.request.UserCenterCallbacks;

import java.util.List;
import java.util.function.Function;

import app.annotation.ParamTransfer;
import okhttp3.Call;

/**
 * The member's coupons (…/member/coupon, from the member tab), through CouponApi: my coupons,
 * recommended, service and partners' coupons (when the user may take them, else the tip), the
 * coupons exchanged, and a prize code exchanged for a coupon.
 */
@ParamTransfer("https://m.shop.example/member/coupon")
public class MyCouponActivity extends JiujiBaseActivity implements UserCenterCallbacks.DataCallback {

    private final CouponApi api = new CouponApi();
    /**
     * One TextView per section, added on demand by section().
     */
    private LinearLayout sections;
    /**
     * Shared status line for every request's error and for the prize code's result.
     */
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_coupon);
        setTitle(R.string.user_coupons);
        sections = findViewById(R.id.coupon_sections);
        message = findViewById(R.id.coupon_message);
        EditText code = findViewById(R.id.coupon_code);
        // The code is trimmed before it is sent; the answer goes to onResultData, an error's
        // message to the status line.
        findViewById(R.id.coupon_exchange).setOnClickListener(v -> api.addPrizeCode(this, code.getText().toString().trim(),
                new ResultCallback<AddCouponResultBean>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onResultMessage(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String extraData, String extraMsg, int id) {
                        onResultData(o);
                    }
                }));
        // The four lists are requested together and answer independently; each fills only its own
        // titled row.
        api.fetchMyCoupons(this, list(R.string.user_coupon_mine, MyCouponListBean.class, MyCouponListBean::getList));
        api.fetchRecommendCoupons(this, list(R.string.user_coupon_recommend, RecommendCouponBean.class, RecommendCouponBean::getList));
        api.fetchServiceCoupons(this, list(R.string.user_coupon_service, ServiceCouponBean.class, ServiceCouponBean::getList));
        api.fetchExchangeCouponList(this, list(R.string.user_coupon_exchanged, ExchangeCouponListBean.class, ExchangeCouponListBean::getList));
        api.checkUnionCoupon(this, new ResultCallback<UnionPermissionData>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onResultMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                UnionPermissionData permission = (UnionPermissionData) o;
                // Without permission no partners' list is requested; the partners' row shows its
                // title and the server's tip instead.
                if (permission.isPermission()) {
                    api.fetchUnionCoupons(MyCouponActivity.this, list(R.string.user_coupon_union, UnionCouponListBean.class, UnionCouponListBean::getList));
                } else {
                    section(R.string.user_coupon_union).setText(getString(R.string.user_coupon_union) + "\n" + permission.getTip());
                }
            }
        });
    }

    /** The row of a section (its title as tag), made once. */
    private TextView section(int title) {
        // The title id is boxed as the tag and findViewWithTag matches by equals, so the same id
        // finds the same row each time.
        TextView row = sections.findViewWithTag(title);
        if (row == null) {
            row = new TextView(this);
            row.setTag(title);
            row.setPadding(0, 16, 0, 16);
            sections.addView(row);
        }
        return row;
    }

    /** Shows the coupons of a list answer (read as type: the callback's own type is erased) under title. */
    private <T> ResultCallback<T> list(int title, Class<T> type, Function<T, List<MyCouponListBean.CouponBean>> coupons) {
        return new ResultCallback<T>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onResultMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String extraData, String extraMsg, int id) {
                StringBuilder text = new StringBuilder(getString(title));
                // The answer is re-read from its string form into type, and coupons then picks the
                // list out of that bean.
                List<MyCouponListBean.CouponBean> list = coupons.apply(JSON.parseObject(o.toString(), type));
                if (list == null || list.isEmpty()) text.append('\n').append(getString(R.string.user_empty));
                // A null list is swapped for an empty one, so the loop runs zero times after the
                // empty text was added.
                for (MyCouponListBean.CouponBean coupon : list == null ? java.util.Collections.<MyCouponListBean.CouponBean>emptyList() : list) {
                    // Each coupon adds one line: name, two spaces, ¥ and the price, then the limit
                    // text and the end time only when they are non-null; e.g. price 10 with
                    // neither gives the name followed by "  ¥10".
                    text.append('\n').append(coupon.getName()).append("  ¥").append(coupon.getPrice());
                    if (coupon.getLimitPriceStr() != null) text.append("  ").append(coupon.getLimitPriceStr());
                    if (coupon.getEndTime() != null) text.append("  ").append(coupon.getEndTime());
                }
                // The whole text replaces the row's text, so a repeated answer overwrites rather
                // than appends.
                section(title).setText(text);
            }
        };
    }

    /** A prize code exchanged: the coupon it gave; the exchanged list is read again. */
    @Override
    public void onResultData(Object data) {
        AddCouponResultBean coupon = (AddCouponResultBean) data;
        message.setText(getString(R.string.user_coupon_added, coupon.getName(), coupon.getPrice()));
        // Only the exchanged list is read again; section() rewrites its existing row in place.
        api.fetchExchangeCouponList(this, list(R.string.user_coupon_exchanged, ExchangeCouponListBean.class, ExchangeCouponListBean::getList));
    }

    @Override
    public void onResultMessage(String msg) {
        message.setText(msg);
    }
}
