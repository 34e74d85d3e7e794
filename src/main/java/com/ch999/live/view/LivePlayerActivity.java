/*
 * Runs a live-room screen. onCreate reads the host id, uqid and type from the intent, publishes
 * the activity and host id on the application class's static fields, binds the views, wires the
 * clicks and starts a batch of view-model loads. The public handle methods take BaseObserverData
 * answers, check isSucc and the payload, and fill one part of the screen. Several handlers start
 * follow-up loads: the viewer count after the current host, fresh chances after a draw, and a full
 * reload once a missing host id is found. Clicks and handlers share state through the staffId,
 * following and lotteryChance fields.
 */
package com.ch999.live.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Studio;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.live.R;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveCouponDataBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.ch999.live.viewMode.LivePlayerViewModel;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.annotation.ParamTransfer;

/**
 * The live room of a host (staffId): the video (a plain stand-in view, as the player SDK is not
 * served), the host, viewers and likes, notices, coupons, products, quick questions, comments,
 * the lottery and following. Opened by UrlRouteUtil's live links through the route livePlayer.
 */
@ParamTransfer(value = {"livePlayer"}, intParams = {"staffId", "isProduct"}, stringParams = {"uqid", "type"})
public class LivePlayerActivity extends BaseAACActivity<LivePlayerViewModel> {
    // 0 means the room was opened without a host; handleAnchorInfo replaces it with the live
    // host's id, and from then on loadData takes its full branch.
    private int staffId;
    // uqid and type are only passed along, to askQuestion and to the product-entry, product and
    // quick-question tracking calls; either may be null when the route did not carry it.
    private String uqid;
    private String type;
    // Changed only through showFollowing, so the follow click picks follow or unfollow from the
    // last state the server confirmed.
    private boolean following;
    // The last chance answer; the lottery click reads its batch and type, and every successful
    // handleLotteryChance replaces it.
    private LiveLotteryChanceBean lotteryChance;
    private TextView hostName;
    private TextView title;
    private TextView count;
    private TextView notice;
    private TextView reply;
    private TextView limitCoupon;
    private Button follow;
    private Button like;
    private Button lottery;
    private ImageView adv;
    // The coupon, product and question containers are rebuilt from scratch by their handlers,
    // while the comments container is only appended to.
    private LinearLayout coupons;
    private LinearLayout products;
    private LinearLayout questions;
    private LinearLayout comments;
    private EditText comment;

    @Override
    public Class<LivePlayerViewModel> getViewModelClass() {
        return LivePlayerViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        // A missing extra gives 0, which sends loadData down the path that first finds the host.
        staffId = getIntent().getIntExtra("staffId", 0);
        uqid = getIntent().getStringExtra("uqid");
        type = getIntent().getStringExtra("type");
        JiujiBaseApplication.livePlayerActivity = this;
        JiujiBaseApplication.livePlayerStaffId = staffId;
        // Views must be bound before setUp attaches listeners and before any answer reaches a
        // handler that writes to them.
        findViewById();
        setUp();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The static is cleared only while it still points at this instance, so a room opened
        // later and still open is not unregistered when an older one finishes.
        if (JiujiBaseApplication.livePlayerActivity == this) {
            JiujiBaseApplication.livePlayerActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void findViewById() {
        hostName = findViewById(R.id.tv_live_host_name);
        title = findViewById(R.id.tv_live_title);
        count = findViewById(R.id.tv_live_count);
        notice = findViewById(R.id.tv_live_notice);
        reply = findViewById(R.id.tv_live_reply);
        limitCoupon = findViewById(R.id.tv_live_limit_coupon);
        follow = findViewById(R.id.btn_live_follow);
        like = findViewById(R.id.btn_live_like);
        lottery = findViewById(R.id.btn_live_lottery);
        adv = findViewById(R.id.iv_live_adv);
        coupons = findViewById(R.id.ll_live_coupons);
        products = findViewById(R.id.ll_live_products);
        questions = findViewById(R.id.ll_live_questions);
        comments = findViewById(R.id.ll_live_comments);
        comment = findViewById(R.id.et_live_comment);
    }

    @Override
    public void setUp() {
        follow.setOnClickListener(v -> {
            if (following) {
                getViewModel().unfollow(this, staffId);
            } else {
                getViewModel().follow(this, staffId);
                // Tracking goes out only on the follow branch; the label changes later, and only
                // when handleFollowResult reports success.
                getViewModel().trackFollowAttentionAlertClick(this, staffId);
            }
        });
        like.setOnClickListener(v -> getViewModel().thumbsUp(this, staffId, 1));
        // Uses the batch and type from the last chance answer; handleLotteryChance enables the
        // button only when chance is above 0.
        lottery.setOnClickListener(v -> getViewModel().drawLottery(this, staffId, lotteryChance.batch, lotteryChance.type));
        findViewById(R.id.btn_live_send).setOnClickListener(v -> sendComment(comment.getText().toString()));
        // A wish reuses the comment box's text and leaves the box as it is; handleWishResult shows
        // the outcome.
        findViewById(R.id.btn_live_wish).setOnClickListener(v -> getViewModel().addWish(this, comment.getText().toString(), staffId));
    }

    /** A room opened without its host (staffId 0) first finds the host who is live now. */
    @Override
    public void loadData() {
        LivePlayerViewModel viewModel = getViewModel();
        // Example: a route without staffId gives 0, so only loadAnchorInfo runs; handleAnchorInfo
        // then sets staffId to, say, 42 and calls loadData again, which now takes the full branch.
        if (staffId == 0) {
            viewModel.loadAnchorInfo(this, 1);
            return;
        }
        // The current host's answer supplies the title and the room id that the viewer count
        // needs.
        viewModel.loadCurrentAnchor(this, staffId);
        viewModel.loadAnchorInfoById(this, staffId);
        viewModel.loadFollowStatus(this, staffId);
        viewModel.loadProductList(this, staffId);
        viewModel.loadCoupons(this, staffId);
        viewModel.loadNotices(this, staffId);
        viewModel.loadAdvPictures(this, staffId);
        viewModel.loadQuestions(this, staffId);
        viewModel.loadLotteryChance(this, staffId);
        // isProduct 1 marks an entry from a product; the tracking call gets the uqid in a
        // one-entry map.
        if (getIntent().getIntExtra("isProduct", 0) == 1) {
            viewModel.trackProductEnterPop(this, staffId, Collections.singletonMap("uqid", uqid));
        }
        // Runs on every full load, even when uqid and type are null.
        viewModel.askQuestion(this, staffId, uqid, type);
    }

    /** A comment goes out as a studio message once the text has passed the audit. */
    private void sendComment(String text) {
        // Null or empty text sends nothing, so tapping send with an empty box has no effect.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMessage message = new IMessage();
        message.content = new Studio(text);
        // The new line and the cleared box happen inside the callback, so nothing changes on
        // screen until the check calls back; return null supplies the callback's return value.
        getViewModel().checkStudioMessage(this, true, message, () -> {
            addLine(comments, text);
            comment.setText("");
            return null;
        });
    }

    // Returns the new line so that callers can attach a click listener to it.
    private TextView addLine(LinearLayout parent, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        parent.addView(line);
        return line;
    }

    // Only shows the server message; callers still check isSucc themselves before they use the
    // data.
    private void toastFailure(BaseObserverData<?> data) {
        if (!data.isSucc()) {
            ToastUtils2.showToast(this, data.getMsg());
        }
    }

    public void handleProductList(BaseObserverData<LiveProductListBean> data) {
        toastFailure(data);
        // Cleared before the success check, so a failed reload leaves an empty list rather than
        // old products.
        products.removeAllViews();
        if (data.isSucc() && data.getData() != null && data.getData().list != null) {
            for (LiveProductListBean.Product product : data.getData().list) {
                // Example: name "Phone" and price "99" give "Phone  ¥99"; the price is a string
                // and is shown as it arrives.
                TextView line = addLine(products, product.name + "  ¥" + product.price);
                // Each listener captures its own product, so the tracked name matches the row that
                // was tapped.
                line.setOnClickListener(v -> getViewModel().trackProductWantToKnow(this, staffId, type, uqid, product.name));
            }
        }
    }

    public void handleCurrentAnchor(BaseObserverData<CurrentAnchorInfo> data) {
        if (data.isSucc() && data.getData() != null) {
            title.setText(data.getData().title);
            // The count is keyed by the host id turned into a string together with this answer's
            // room id.
            getViewModel().loadOnlineCountByKeys(this, staffId + "", data.getData().roomId);
        }
    }

    public void handleAnchorInfo(BaseObserverData<LiveAnchorInfo> data) {
        toastFailure(data);
        // Switches rooms only while staffId is still 0 and the answer's id is positive; after that
        // staffId is non-zero, so later answers never start another reload.
        if (staffId == 0 && data.isSucc() && data.getData() != null && data.getData().staffId > 0) {
            staffId = data.getData().staffId;
            JiujiBaseApplication.livePlayerStaffId = staffId;
            loadData();
        }
        if (data.isSucc() && data.getData() != null) {
            // Example: name "A" and fansCount 1200 give "A  1200" followed by the fans suffix.
            hostName.setText(data.getData().name + "  " + data.getData().fansCount + "粉丝");
        }
    }

    public void handleOnlineCount(BaseObserverData<LiveOnlineCount> data) {
        if (data.isSucc() && data.getData() != null) {
            // Shows only onlineCount; the likeCount in the same bean is left to handleLikeCount.
            count.setText(data.getData().onlineCount + "人在看");
        }
    }

    public void handleLikeCount(BaseObserverData<LiveOnlineCount> data) {
        toastFailure(data);
        if (data.isSucc() && data.getData() != null) {
            like.setText(data.getData().likeCount + "赞");
        }
    }

    /** Not following yet: the follow prompt is shown (and counted). */
    public void handleStateResult(BaseObserverData<Boolean> data) {
        // A failed or null answer leaves the button as it was.
        if (data.isSucc() && data.getData() != null) {
            showFollowing(data.getData());
            if (!data.getData()) {
                getViewModel().trackAttentionAlertExposure(this, staffId);
            }
        }
    }

    public void handleFollowResult(BaseObserverData<Boolean> data) {
        toastFailure(data);
        // Boolean.TRUE.equals treats a null payload as not followed without unboxing it.
        if (data.isSucc() && Boolean.TRUE.equals(data.getData())) {
            showFollowing(true);
        }
    }

    public void handleUnfollowResult(BaseObserverData<Boolean> data) {
        toastFailure(data);
        if (data.isSucc() && Boolean.TRUE.equals(data.getData())) {
            showFollowing(false);
        }
    }

    // The one place that keeps the field and the button label in step.
    private void showFollowing(boolean following) {
        this.following = following;
        follow.setText(following ? R.string.live_followed : R.string.live_follow);
    }

    public void handleCoupons(BaseObserverData<LiveCouponDataBean> data) {
        coupons.removeAllViews();
        if (data.isSucc() && data.getData().getData() != null) {
            for (LiveCouponBean coupon : data.getData().getData()) {
                TextView line = addLine(coupons, coupon.name + "  ¥" + coupon.price);
                // Tapping a coupon asks for the limited-time coupon with the same rule code; that
                // answer goes to handleLimitCoupon.
                line.setOnClickListener(v -> getViewModel().loadLimitCoupon(this, staffId, coupon.ruleCode));
            }
            // The server's dialog appears only on success, after the coupon lines are built.
            if (data.getData().getDialog() != null) {
                ToastUtils2.showConfirmDialog(this, data.getData().getDialog().getTitle(), data.getData().getDialog().getMessage(),
                        data.getData().getDialog().getConfirmBtnText(), "", false, null, null);
            }
        }
    }

    public void handleLimitCoupon(BaseObserverData<LiveLimitCouponBean> data) {
        toastFailure(data);
        if (data.isSucc() && data.getData() != null) {
            LiveLimitCouponBean coupon = data.getData();
            limitCoupon.setText(coupon.name + "  " + coupon.endTime);
            // Hidden until the first successful answer; a later failure keeps the last coupon on
            // screen.
            limitCoupon.setVisibility(View.VISIBLE);
            // Claiming uses the rule code of this answer, which the listener captures.
            limitCoupon.setOnClickListener(v -> getViewModel().loadLimitCouponResult(this, coupon.ruleCode));
        }
    }

    public void handleLimitCouponResult(BaseObserverData<LiveLimitCouponResultBean> data) {
        // On success the coupon code is appended to the success text; otherwise the server message
        // is shown.
        ToastUtils2.showToast(this, data.isSucc() ? "领取成功：" + data.getData().couponCode : data.getMsg());
    }

    public void handleText(BaseObserverData<String> data) {
        if (data.isSucc()) {
            // Replaces the notice board text with the full text fetched through a notice link.
            notice.setText(data.getData());
        }
    }

    public void handleNotices(BaseObserverData<List<LiveNoticeBean>> data) {
        if (data.isSucc() && data.getData() != null && !data.getData().isEmpty()) {
            // Only the first notice is shown, and an empty list leaves the board unchanged.
            LiveNoticeBean first = data.getData().get(0);
            notice.setText(first.content);
            // A notice with a link opens its full text in place.
            notice.setOnClickListener(TextUtils.isEmpty(first.link) ? null : v -> getViewModel().loadTextByParam(this, first.link));
        }
    }

    public void handleWishResult(BaseObserverData<Boolean> data) {
        ToastUtils2.showToast(this, data.isSucc() ? "许愿成功" : data.getMsg());
    }

    public void handleQuestionReply(BaseObserverData<Map<String, String>> data) {
        if (data.isSucc() && data.getData() != null) {
            // Only the "question" entry of the map is shown; a missing key clears the reply line.
            reply.setText(data.getData().get("question"));
        }
    }

    public void handleQuestions(BaseObserverData<List<LiveQuestionBean>> data) {
        questions.removeAllViews();
        if (data.isSucc() && data.getData() != null) {
            for (LiveQuestionBean question : data.getData()) {
                TextView chip = new TextView(this);
                chip.setText(question.content);
                chip.setPadding(8, 4, 8, 4);
                // A quick question is tracked first, then sent through the same audit path as
                // typed text, so it reaches the comment list only after the check calls back.
                chip.setOnClickListener(v -> {
                    getViewModel().trackQuickQuestion(this, staffId, type, question.id, question.content);
                    sendComment(question.content);
                });
                questions.addView(chip);
            }
        }
    }

    public void handleAdvPictures(BaseObserverData<List<LiveAdvPictureBean>> data) {
        if (data.isSucc() && data.getData() != null && !data.getData().isEmpty()) {
            adv.setVisibility(View.VISIBLE);
            // Only the first picture is loaded; the view is made visible only when the list has at
            // least one entry.
            ImageLoader.load(data.getData().get(0).imageUrl, adv);
        }
    }

    public void handleLotteryChance(BaseObserverData<LiveLotteryChanceBean> data) {
        if (data.isSucc() && data.getData() != null) {
            lotteryChance = data.getData();
            // Example: chance 2 gives the label plus "(2)" and an enabled button; chance 0 gives
            // "(0)" and a disabled one.
            lottery.setText(getString(R.string.live_lottery) + "(" + lotteryChance.chance + ")");
            lottery.setEnabled(lotteryChance.chance > 0);
        }
    }

    public void handleLotteryResult(BaseObserverData<LiveLotteryResultBean> data) {
        toastFailure(data);
        if (data.isSucc() && data.getData() != null) {
            ToastUtils2.showToast(this, TextUtils.isEmpty(data.getData().prizeName) ? "未中奖" : "恭喜获得：" + data.getData().prizeName);
            // Chances are fetched again after each successful draw, so the count and batch used by
            // the next tap are fresh.
            getViewModel().loadLotteryChance(this, staffId);
        }
    }
}
