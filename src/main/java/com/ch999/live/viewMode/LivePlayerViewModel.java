/*
 * Holds the live room's server data as one LiveData per request kind and passes each update to a
 * matching handler on the player activity. Each public load or action method starts a LiveApi
 * request, or a JiujiApiClient request for text. Its callback wraps either the cast result or the
 * exception in a BaseObserverData and sets it on that request's LiveData. observeLiveData ties
 * every LiveData to a private dispatch method, with the activity as lifecycle owner.
 * checkStudioMessage runs a text audit on studio chat messages before running a caller's callback.
 * The track methods send click and exposure events to Statistics, with the details as a JSON
 * string.
 */
package com.ch999.live.viewMode;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Studio;
import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.live.LiveApi;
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
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.statistics.Statistics;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The activity type parameter makes the inherited activity field a LivePlayerActivity. That lets
 * each dispatch method call its handler directly.
 */
public class LivePlayerViewModel extends BaseViewModel<LivePlayerActivity> {
    private static final String TAG = "LivePlayerViewModel";
    /**
     * A single LiveApi instance is created with this view model and serves every request method
     * except loadTextByParam.
     */
    LiveApi repository = new LiveApi();
    /**
     * 直播商品列表
     */
    private MutableLiveData<BaseObserverData<LiveProductListBean>> productListData = new MutableLiveData();
    /**
     * 正在直播的主播
     */
    private MutableLiveData<BaseObserverData<CurrentAnchorInfo>> currentAnchorData = new MutableLiveData();
    /**
     * Written by both loadAnchorInfo and loadAnchorInfoById, so whichever answer arrives last is
     * the one the activity sees.
     */
    private MutableLiveData<BaseObserverData<LiveAnchorInfo>> anchorInfoData = new MutableLiveData();
    /**
     * Written only by loadOnlineCountByKeys.
     */
    private MutableLiveData<BaseObserverData<LiveOnlineCount>> onlineCountData = new MutableLiveData();
    /**
     * Written by loadFollowStatus with the server's Boolean, or a failure on error. The activity
     * reads it through handleStateResult.
     */
    private MutableLiveData<BaseObserverData<Boolean>> stateData = new MutableLiveData();
    /**
     * Follow result from follow.
     */
    private MutableLiveData<BaseObserverData<Boolean>> followData = new MutableLiveData();
    /**
     * Written only by unfollow.
     */
    private MutableLiveData<BaseObserverData<Boolean>> unfollowData = new MutableLiveData();
    /**
     * 优惠券列表
     */
    private MutableLiveData<BaseObserverData<LiveCouponDataBean>>
            couponData = new MutableLiveData();

    /**
     * Written by loadTextByParam with the text returned for a parameter.
     */
    private MutableLiveData<BaseObserverData<String>> textData = new MutableLiveData();
    /**
     * Written by loadNotices with the notice board entries.
     */
    private MutableLiveData<BaseObserverData<List<LiveNoticeBean>>> noticeListData = new MutableLiveData();
    /**
     * Written by addWish. A false answer from the server is still stored as a success.
     */
    private MutableLiveData<BaseObserverData<Boolean>> wishResultData = new MutableLiveData();
    /**
     * Written by askQuestion with a three-entry map built in its success callback.
     */
    private MutableLiveData<BaseObserverData<Map<String, String>>> questionReplyData = new MutableLiveData();
    /**
     * Filled by thumbsUp, kept apart from onlineCountData.
     */
    private MutableLiveData<BaseObserverData<LiveOnlineCount>> likeCountData = new MutableLiveData();
    /**
     * Written by loadQuestions with the question list for a live session.
     */
    private MutableLiveData<BaseObserverData<List<LiveQuestionBean>>> questionListData = new MutableLiveData();
    /**
     * Written by loadAdvPictures with the advertising picture list.
     */
    private MutableLiveData<BaseObserverData<List<LiveAdvPictureBean>>>
            advPictureListData = new MutableLiveData();
    /**
     * Written by loadLimitCoupon with the time-limited coupon for a rule code.
     */
    private MutableLiveData<BaseObserverData<LiveLimitCouponBean>> limitCouponData
            = new MutableLiveData();
    /**
     * Written by loadLimitCouponResult with the answer to sending a rule code.
     */
    private MutableLiveData<BaseObserverData<LiveLimitCouponResultBean>> limitCouponResultData
            = new MutableLiveData();
    /**
     * Written by loadLotteryChance with the viewer's lottery chance data.
     */
    private MutableLiveData<BaseObserverData<LiveLotteryChanceBean>> lotteryChanceData
            = new MutableLiveData();
    /**
     * Written by drawLottery with the outcome of a draw.
     */
    private MutableLiveData<BaseObserverData<LiveLotteryResultBean>> lotteryResultData
            = new MutableLiveData();

    /**
     * Each dispatch method only forwards the wrapped data to one activity handler. Renaming a
     * handler on the activity means changing the matching dispatch method here.
     */
    private void dispatchProductList(BaseObserverData<LiveProductListBean> data) {
        activity.handleProductList(data);
    }

    private void dispatchCurrentAnchor(BaseObserverData<CurrentAnchorInfo> data) {
        activity.handleCurrentAnchor(data);
    }

    private void dispatchWishResult(BaseObserverData<Boolean> data) {
        activity.handleWishResult(data);
    }

    private void dispatchQuestionReply(BaseObserverData<Map<String, String>> data) {
        activity.handleQuestionReply(data);
    }

    private void dispatchLikeCount(BaseObserverData<LiveOnlineCount> data) {
        activity.handleLikeCount(data);
    }

    private void dispatchQuestions(BaseObserverData<List<LiveQuestionBean>> data) {
        activity.handleQuestions(data);
    }

    private void dispatchAdPictures(BaseObserverData<List<LiveAdvPictureBean>> data) {
        activity.handleAdvPictures(data);
    }

    private void dispatchLimitCoupon(BaseObserverData<LiveLimitCouponBean> data) {
        activity.handleLimitCoupon(data);
    }

    private void dispatchLimitCouponResult(BaseObserverData<LiveLimitCouponResultBean> data) {
        activity.handleLimitCouponResult(data);
    }

    private void dispatchLotteryChance(BaseObserverData<LiveLotteryChanceBean> data) {
        activity.handleLotteryChance(data);
    }

    private void dispatchLotteryResult(BaseObserverData<LiveLotteryResultBean> data) {
        activity.handleLotteryResult(data);
    }


    /**
     * anchorInfoData reaches handleAnchorInfo through this method no matter which of the two
     * anchor loaders filled it.
     */
    private void dispatchAnchorInfo(BaseObserverData<LiveAnchorInfo> data) {
        activity.handleAnchorInfo(data);
    }

    private void dispatchOnlineCount(BaseObserverData<LiveOnlineCount> data) {
        activity.handleOnlineCount(data);
    }

    private void dispatchStateResult(BaseObserverData<Boolean> data) {
        activity.handleStateResult(data);
    }

    private void dispatchFollowResult(BaseObserverData<Boolean> data) {
        activity.handleFollowResult(data);
    }

    private void dispatchUnfollowResult(BaseObserverData<Boolean> data) {
        activity.handleUnfollowResult(data);
    }

    private void dispatchCoupon(BaseObserverData<LiveCouponDataBean> data) {
        activity.handleCoupons(data);
    }

    private void dispatchText(BaseObserverData<String> data) {
        activity.handleText(data);
    }

    private void dispatchNotices(BaseObserverData<List<LiveNoticeBean>> data) {
        activity.handleNotices(data);
    }

    /**
     * Observes with the activity as owner, so LiveData only delivers while the activity is at
     * least started and removes the observers when it is destroyed. A value set before this runs
     * is not lost: LiveData keeps the latest value and gives it to a newly added observer.
     */
    @Override
    protected void observeLiveData() {
        // Each LiveData has exactly one observer here. Adding a LiveData field means adding both a
        // dispatch method and an observe line, or its values never reach the screen.
        productListData.observe(activity, LivePlayerViewModel.this::dispatchProductList);
        currentAnchorData.observe(activity, LivePlayerViewModel.this::dispatchCurrentAnchor);
        anchorInfoData.observe(activity, LivePlayerViewModel.this::dispatchAnchorInfo);
        onlineCountData.observe(activity, LivePlayerViewModel.this::dispatchOnlineCount);
        stateData.observe(activity, LivePlayerViewModel.this::dispatchStateResult);
        followData.observe(activity, LivePlayerViewModel.this::dispatchFollowResult);
        unfollowData.observe(activity, LivePlayerViewModel.this::dispatchUnfollowResult);
        couponData.observe(activity, LivePlayerViewModel.this::dispatchCoupon);
        textData.observe(activity, LivePlayerViewModel.this::dispatchText);
        noticeListData.observe(activity, LivePlayerViewModel.this::dispatchNotices);
        wishResultData.observe(activity, LivePlayerViewModel.this::dispatchWishResult);
        questionReplyData.observe(activity, LivePlayerViewModel.this::dispatchQuestionReply);
        likeCountData.observe(activity, LivePlayerViewModel.this::dispatchLikeCount);
        questionListData.observe(activity, LivePlayerViewModel.this::dispatchQuestions);
        advPictureListData.observe(activity, LivePlayerViewModel.this::dispatchAdPictures);
        limitCouponData.observe(activity, LivePlayerViewModel.this::dispatchLimitCoupon);
        limitCouponResultData.observe(activity, LivePlayerViewModel.this::dispatchLimitCouponResult);
        lotteryChanceData.observe(activity, LivePlayerViewModel.this::dispatchLotteryChance);
        lotteryResultData.observe(activity, LivePlayerViewModel.this::dispatchLotteryResult);
    }


    /**
     * Sends the lottery batch and type for a live session. The result or failure lands on
     * lotteryResultData.
     */
    public void drawLottery(Context context, int liveId, String batch, String type) {
        repository.drawLottery(context, liveId, batch, type,
                new ResultCallback<LiveLotteryResultBean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        // Every request callback in this class reports a failure by wrapping the
                        // exception with obtainFailData, so the handler can tell it apart from a
                        // success.
                        lotteryResultData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        // The parsed result arrives as Object and is cast to the type given as the
                        // ResultCallback type argument. The parser must produce that type, or the
                        // cast throws.
                        lotteryResultData.setValue(BaseObserverData.obtainSuccData((LiveLotteryResultBean) result));
                    }
                });
    }

    /**
     * Requests the advertising pictures for a live session and publishes the list unchanged.
     */
    public void loadAdvPictures(Context context, int liveId) {
        repository.getAdvertiseList(context, liveId,
                new ResultCallback<List<LiveAdvPictureBean>>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        advPictureListData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        advPictureListData.setValue(BaseObserverData.obtainSuccData((List<LiveAdvPictureBean>) result));
                    }
                });
    }


    /**
     * Requests the time-limited coupon offered under a rule code in a live session.
     */
    public void loadLimitCoupon(Context context, int liveId, String ruleCode) {
        repository.getLimitedTimeCoupon(context, liveId, ruleCode,
                new ResultCallback<LiveLimitCouponBean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        limitCouponData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        limitCouponData.setValue(BaseObserverData.obtainSuccData((LiveLimitCouponBean) result));
                    }

                });
    }

    /**
     * Sends a rule code to the server with no live id. The reply goes to limitCouponResultData,
     * separate from the coupon loaded by loadLimitCoupon.
     */
    public void loadLimitCouponResult(Context context, String ruleCode) {
        repository.sendLimitedCouponCode(context, ruleCode,
                new ResultCallback<LiveLimitCouponResultBean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        limitCouponResultData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        limitCouponResultData.setValue(BaseObserverData.obtainSuccData((LiveLimitCouponResultBean) result));
                    }
                });
    }

    /**
     * Loads the anchor currently on air for a live session into currentAnchorData. This is a
     * separate stream from anchorInfoData.
     */
    public void loadCurrentAnchor(Context context, int liveId) {
        repository.getLiveHost(context, liveId,
                new ResultCallback<CurrentAnchorInfo>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        currentAnchorData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        currentAnchorData.setValue(BaseObserverData.obtainSuccData((CurrentAnchorInfo) result));
                    }

                });
    }

    /**
     * Requests the host list for a live session, but publishes only one anchor to anchorInfoData.
     */
    public void loadAnchorInfo(Context context, int liveId) {
        repository.getLiveHostList(context, liveId,
                new ResultCallback<List<LiveAnchorInfo>>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        anchorInfoData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        // The list type matches the ResultCallback type argument above.
                        List<LiveAnchorInfo> anchorInfos = (List<LiveAnchorInfo>) result;
                        // Only the first host in the list is kept. For example, a list of three
                        // anchors publishes only the first.
                        if (anchorInfos.size() > 0) {
                            anchorInfoData.setValue(BaseObserverData.obtainSuccData(anchorInfos.get(0)));
                        } else {
                            // An empty list is still a success, carrying null data, so
                            // handleAnchorInfo must accept a null anchor.
                            anchorInfoData.setValue(BaseObserverData.obtainSuccData(null));
                        }
                    }

                });
    }

    /**
     * Looks up an anchor by staff id rather than by live id. It shares anchorInfoData and the
     * handler with loadAnchorInfo.
     */
    public void loadAnchorInfoById(Context context, int id) {
        repository.getLiveHostByStaffId(context, id,
                new ResultCallback<LiveAnchorInfo>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        anchorInfoData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        anchorInfoData.setValue(BaseObserverData.obtainSuccData((LiveAnchorInfo) result));
                    }

                });
    }

    /**
     * The result goes to likeCountData and reaches handleLikeCount, not onlineCountData. Keep
     * this routing in step with the activity handler that expects it.
     */
    public void thumbsUp(Context context, int liveId, int likeCount) {
        // The like count passed in is sent with the live id. The server's LiveOnlineCount answer
        // is stored as is.
        repository.thumbsUp(context, liveId, likeCount,
                new ResultCallback<LiveOnlineCount>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        likeCountData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        likeCountData.setValue(BaseObserverData.obtainSuccData((LiveOnlineCount) result));
                    }
                });
    }


    /**
     * The result goes to onlineCountData and reaches handleOnlineCount. It is kept apart from
     * thumbsUp so the two counts never overwrite each other.
     */
    public void loadOnlineCountByKeys(Context context, String id, String key) {
        // Both id and key are passed to getOnlineCount as strings, unlike most methods here, which
        // take an int live id.
        repository.getOnlineCount(context, id, key,
                new ResultCallback<LiveOnlineCount>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        onlineCountData.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        onlineCountData.setValue(BaseObserverData.obtainSuccData((LiveOnlineCount) result));
                    }
                });
    }

    /**
     * follow publishes to followData, while loadFollowStatus publishes to stateData. Both carry a
     * Boolean, but they go to different handlers.
     */
    public void follow(Context context, int staffId) {
        // Adds the viewer as a fan of the given staff id. The Boolean answer is stored unchanged.
        repository.addFans(context, staffId,
                new ResultCallback<Boolean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        followData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        followData.setValue(BaseObserverData.obtainSuccData((Boolean) result));
                    }
                });
    }

    /**
     * Takes a live id, not a staff id, and asks whether the viewer is already a fan.
     */
    public void loadFollowStatus(Context context, int liveId) {
        repository.isFans(context, liveId,
                new ResultCallback<Boolean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        stateData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        stateData.setValue(BaseObserverData.obtainSuccData((Boolean) result));
                    }
                });
    }

    /**
     * Publishes to unfollowData, which only handleUnfollowResult reads.
     */
    public void unfollow(Context context, int staffId) {
        // Removes the viewer as a fan of the given staff id.
        repository.removeFans(context, staffId,
                new ResultCallback<Boolean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        unfollowData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        unfollowData.setValue(BaseObserverData.obtainSuccData((Boolean) result));
                    }
                });
    }

    /**
     * Loads the coupon list, and also looks in the raw JSON text for an optional dialog to show
     * beside the coupons.
     */
    public void loadCoupons(Context context, int liveId) {
        repository.getLiveCoupon(context, liveId,
                new ResultCallback<List<LiveCouponBean>>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        couponData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        // The wrapper is built before parsing, so the list is still published even
                        // if reading the dialog fails.
                        LiveCouponDataBean dataBean = new LiveCouponDataBean();
                        try {
                            // The raw response text is parsed a second time, because the typed
                            // result only holds the coupon list and not the dialog entry.
                            JSONObject value = JSON.parseObject(resultStr);
                            // A response without a dialog key leaves the dialog unset.
                            if (value.containsKey("dialog")) {
                                String dialogJson = value.getString("dialog");
                                DialogBean dialogBean = JSON.parseObject(dialogJson, DialogBean.class);
                                // The dialog is attached only when both the title and the confirm
                                // link are non-empty. For example, a dialog with a title but an
                                // empty confirmLink is ignored, and the wrapper's dialog stays
                                // unset.
                                if (!StringUtils.isEmpty(dialogBean.getTitle()) &&
                                        !StringUtils.isEmpty(dialogBean.getConfirmLink())) {
                                    dataBean.setDialog(dialogBean);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                        // Any exception from the dialog parsing is swallowed above, so a broken
                        // dialog block never turns the coupon load into a failure.
                        dataBean.setData((List<LiveCouponBean>) result);
                        couponData.setValue(BaseObserverData.obtainSuccData(dataBean));
                    }
                });
    }


    /**
     * Loads how many lottery chances the viewer has in a live session.
     */
    public void loadLotteryChance(Context context, int liveId) {
        repository.getLotteryChance(context, liveId,
                new ResultCallback<LiveLotteryChanceBean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        lotteryChanceData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        lotteryChanceData.setValue(BaseObserverData.obtainSuccData((LiveLotteryChanceBean) result));
                    }
                });
    }

    /**
     * Loads the question list for a live session.
     */
    public void loadQuestions(Context context, int liveId) {
        repository.getQuestions(context, liveId,
                new ResultCallback<List<LiveQuestionBean>>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        questionListData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        questionListData.setValue(BaseObserverData.obtainSuccData((List<LiveQuestionBean>) result));
                    }
                });
    }


    /**
     * Loads the notice board list for a live session.
     */
    public void loadNotices(Context context, int liveId) {
        repository.getLiveBoardList(context, liveId,
                new ResultCallback<List<LiveNoticeBean>>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        noticeListData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        noticeListData.setValue(BaseObserverData.obtainSuccData((List<LiveNoticeBean>) result));
                    }
                });
    }

    /**
     * Sends the wish text together with a staff id.
     */
    public void addWish(Context context, String content, int staffId) {
        repository.addLiveWish(context, content, staffId,
                new ResultCallback<Boolean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        wishResultData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        // A Boolean result from the wish endpoint is passed through unchanged. A
                        // false value still arrives as a success.
                        wishResultData.setValue(BaseObserverData.obtainSuccData((Boolean) result));
                    }
                });
    }

    /**
     * Posts a question text and its uqid for a live session, then publishes a map describing the
     * reply.
     */
    public void askQuestion(Context context, int liveId, String uqid, String question) {
        // If either the question or the uqid is empty, the method returns without a request and
        // publishes nothing, so the handler sees no update at all.
        if (StringUtils.isEmpty(question) || StringUtils.isEmpty(uqid)) {
            return;
        }
        repository.logEntryLink(context, liveId, question, uqid,
                new ResultCallback<String>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        questionReplyData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        // A new map is built for each reply, so each value set on the LiveData is
                        // a separate object.
                        Map<String, String> data = new HashMap<>();
                        // The "question" key holds the server's returned string, not the text the
                        // viewer sent.
                        data.put("question", (String) result);
                        data.put("uqid", uqid);
                        // The "type" key holds the question text that was sent. The handler must
                        // read the keys this way round.
                        data.put("type", question);
                        questionReplyData.setValue(BaseObserverData.obtainSuccData(data));
                    }
                });
    }

    /**
     * Loads the product list for a live session into productListData.
     */
    public void loadProductList(Context context, int liveId) {
        repository.getLiveProduct(context, liveId,
                new ResultCallback<LiveProductListBean>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        productListData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        productListData.setValue(BaseObserverData.obtainSuccData((LiveProductListBean) result));
                    }
                });
    }

    /**
     * Fetches text keyed by a parameter through JiujiApiClient instead of the shared LiveApi.
     */
    public void loadTextByParam(Context context, String param) {
        // A new client is created on every call. Nothing about it is kept on the view model.
        new JiujiApiClient().requestText(context, param,
                new ResultCallback<String>(context, new DefaultResultParser()) {

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        textData.setValue(BaseObserverData.obtainFailData(e));
                    }


                    @Override
                    public void onSucc(@NotNull Object result, @Nullable String resultStr, @Nullable String msg, int resp) {
                        // The text is the answer's data, not the whole answer.
                        textData.setValue(BaseObserverData.obtainSuccData((String) result));
                    }
                });
    }

    /**
     * Decides whether a chat message may go ahead by running the callback. needCheckStudio is
     * unboxed here, so it must not be null.
     */
    public void checkStudioMessage(Context context, Boolean needCheckStudio,
                                   @NonNull IMessage msg, Function0 callback) {
        // The callback runs at once, without a request, when no check is asked for or the message
        // content is not a Studio.
        if (!needCheckStudio || !(msg.content instanceof Studio)) {
            callback.invoke();
            return;
        }
        // Only the Studio's content text is sent for audit. This uses ApiResponseValidator, which
        // hands over a typed Boolean instead of an Object.
        repository.auditText(context, ((Studio) msg.content).content,
                new ApiResponseValidator<Boolean>(context) {
                    @Override
                    public void onSucc(Boolean isSucc, @androidx.annotation.Nullable String resultStr, @androidx.annotation.Nullable String msg, int resp) {
                        // The callback runs only when the audit answers true. On false or on a
                        // request error, nothing is called and no LiveData is set.
                        if (isSucc) {
                            callback.invoke();
                        }
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                    }
                });
    }

    /**
     * 商品页进入直播气泡埋点
     */
    public void trackProductEnterPop(Context context, int studioId, Map<String, String> map) {
        // The studioId argument is stored under the key "staffId".
        Map<String, String> studioValue = new HashMap<>();
        studioValue.put("staffId", studioId + "");
        // putAll runs after the staffId entry, so a "staffId" in the caller's map replaces it. For
        // example, studioId 5 with map {staffId: "9"} sends "9".
        studioValue.putAll(map);
        Map<String, String> param = new HashMap<>();
        param.put("tag", "liveProductEnterPop");
        param.put("name", "商品页进入直播气泡");
        // Every track method sends the same shape: a tag, a readable name, and the detail map
        // serialized to a JSON string under "value". The name is also passed as the event label.
        param.put("value", JSON.toJSONString(studioValue));
        Statistics.getInstance().recordClickView(context,
                "商品页进入直播气泡", param);
    }

    /**
     * 直播间商品列表想了解点击埋点
     */
    public void trackProductWantToKnow(Context context, int staffId, String type,
                                       String uqid, String question) {
        // String concatenation turns the int into text, for example 12 becomes "12". The other
        // four detail values are taken as given.
        Map<String, String> studioValue = new HashMap<>();
        studioValue.put("staffId", staffId + "");
        studioValue.put("uqid", uqid);
        studioValue.put("question", question);
        studioValue.put("type", type);
        Map<String, String> param = new HashMap<>();
        param.put("tag", "liveProductWantToKnow");
        param.put("name", "直播商品想了解");
        param.put("value", JSON.toJSONString(studioValue));
        Statistics.getInstance().recordClickView(context,
                "直播商品想了解", param);
    }

    /**
     * 直播评论快捷提问点击埋点
     */
    public void trackQuickQuestion(Context context, int staffId, String type,
                                   String questionId, String content) {
        // The detail map records the question id and content along with the type, under the tag
        // liveCommentQuickQuestion.
        Map<String, String> studioValue = new HashMap<>();
        studioValue.put("staffId", staffId + "");
        studioValue.put("questionId", questionId);
        studioValue.put("content", content);
        studioValue.put("type", type);
        Map<String, String> param = new HashMap<>();
        param.put("tag", "liveCommentQuickQuestion");
        param.put("name", "直播评论快捷提问");
        param.put("value", JSON.toJSONString(studioValue));
        Statistics.getInstance().recordClickView(context,
                "直播评论快捷提问", param);
    }

    /**
     * 关注弹窗点击关注埋点
     */
    public void trackFollowAttentionAlertClick(Context context, int staffId) {
        // Only the staff id goes into the detail map. This event uses the tag
        // followAttentionAlertToAdd.
        Map<String, String> studioValue = new HashMap<>();
        studioValue.put("staffId", staffId + "");
        Map<String, String> param = new HashMap<>();
        param.put("tag", "followAttentionAlertToAdd");
        param.put("name", "关注弹窗点击关注");
        param.put("value", JSON.toJSONString(studioValue));
        Statistics.getInstance().recordClickView(context,
                "关注弹窗点击关注", param);
    }

    /**
     * 关注弹窗展示曝光埋点
     */
    public void trackAttentionAlertExposure(Context context, int staffId) {
        // Builds the same single-entry detail map as the follow-click event. It uses its own
        // showAttentionAlert tag and is still sent through recordClickView.
        Map<String, String> studioValue = new HashMap<>();
        studioValue.put("staffId", staffId + "");
        Map<String, String> param = new HashMap<>();
        param.put("tag", "showAttentionAlert");
        param.put("name", "关注弹窗曝光");
        param.put("value", JSON.toJSONString(studioValue));
        Statistics.getInstance().recordClickView(context,
                "关注弹窗曝光", param);
    }

}
