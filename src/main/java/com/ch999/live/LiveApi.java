/*
 * Wraps the live-room HTTP endpoints: each method builds one request with HttpRequest, tags it
 * with the caller's Context and hands the response to the supplied callback through execute,
 * returning nothing itself. Requests go to the IM service base, the web API base, the upload base
 * or one fixed absolute address. The IM and web bases are resolved when the class loads. Apart
 * from those constants no method touches shared state, so an instance can be reused and its
 * methods called in any order.
 */
package com.ch999.live;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.scorpio.baselib.http.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveApi {
    private static final String UPLOAD_BASE_URL = "https://upload.shop.example/";
    /**
     * Resolved once from ApiConfig during class initialization, so a later change to the
     * configured IM address does not reach requests built afterwards.
     */
    private static final String IM_API_URL = ApiConfig.getImUrl() + "/imservice/api/";
    /**
     * Same one-time resolution as IM_API_URL, for the web address; both end with a slash so the
     * endpoint paths below are appended without one.
     */
    private static final String WEB_API_URL = ApiConfig.getWebUrl() + "/web/api/";

    /**
     * 关注直播间
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void addFans(Context context, int staffId, ResultCallback<Boolean> callback) {
        // POST keyed only by staffId; the callback is typed for a Boolean, the same shape as
        // removeFans and isFans.
        new HttpRequest()
                .post()
                .url(IM_API_URL + "live/addFans/v1")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 添加直播间心愿
     *
     * @param context
     * @param content
     * @param staffId
     * @param callback
     */
    public void addLiveWish(Context context, String content, int staffId, ResultCallback<Boolean> callback) {
        // The wish text goes out unchanged as wishContent; this method does not call auditText, so
        // a caller that wants the text audited must run that first.
        new HttpRequest()
                .post()
                .url(IM_API_URL + "liveWish/addLiveWish/v1")
                .param("wishContent", content)
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 审核文本内容
     *
     * @param context
     * @param content
     * @param callback
     */
    public void auditText(Context context, String content, ApiResponseValidator<Boolean> callback) {
        // Unlike the other methods, its callback is an ApiResponseValidator rather than a
        // ResultCallback, and the request goes to the upload base address.
        new HttpRequest()
                .post()
                .url(UPLOAD_BASE_URL + "resource-audit/auditText/v1")
                .param("content", content)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 抽奖接口
     *
     * @param context
     * @param staffId
     * @param batch
     * @param type
     * @param callback
     */
    public void drawLottery(Context context, int staffId, String batch, String type, ResultCallback<LiveLotteryResultBean> callback) {
        // Posts to the web API base rather than the IM one, sending batch and type as strings
        // alongside staffId.
        new HttpRequest()
                .post()
                .url(WEB_API_URL + "lottery/lottery/v1")
                .intParam("staffId", staffId)
                .param("batch", batch)
                .param("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取直播间广告配置
     *
     * @param context
     * @param type
     * @param callback
     */
    public void getAdvertiseList(Context context, int type, ResultCallback<List<LiveAdvPictureBean>> callback) {
        new HttpRequest()
                .get()
                .url(IM_API_URL + "liveAdvertiseConfig/list/v1")
                .intParam("staffId", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取当前主播
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void getLiveHost(Context context, int staffId, ResultCallback<CurrentAnchorInfo> callback) {
        // GET returning one CurrentAnchorInfo for staffId; getLiveHostByStaffId uses a different
        // endpoint and returns a LiveAnchorInfo instead.
        new HttpRequest()
                .get()
                .url(IM_API_URL + "live/getLiveHost/v1")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 直播管理列表
     *
     * @param context
     * @param status
     * @param callback
     */
    public void getLiveHostList(Context context, int status, ResultCallback<List<LiveAnchorInfo>> callback) {
        // Filters by the integer status alone, with no staffId, and returns a list of anchors.
        new HttpRequest()
                .get()
                .url(IM_API_URL + "live/getLiveHostList/v1")
                .intParam("status", status)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取限时优惠券
     *
     * @param context
     * @param staffId
     * @param ruleCode 优惠券code
     * @param callback
     */
    public void getLimitedTimeCoupon(Context context, int staffId, String ruleCode, ResultCallback<LiveLimitCouponBean> callback) {
        // The single ruleCode argument is sent under the plural parameter name ruleCodes.
        new HttpRequest()
                .get()
                .url(WEB_API_URL + "live/getLiveLimitedTimeCoupon/v1")
                .intParam("staffId", staffId)
                .param("ruleCodes", ruleCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The only endpoint path in this class without a version suffix; it is a GET on the IM base
     * returning a list of notice beans for staffId.
     */
    public void getLiveBoardList(Context context, int staffId, ResultCallback<List<LiveNoticeBean>> callback) {
        new HttpRequest()
                .get()
                .url(IM_API_URL + "liveBoard/getLiveBoardList")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 优惠券列表
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void getLiveCoupon(Context context, int staffId, ResultCallback<List<LiveCouponBean>> callback) {
        // GET on the web API base listing the room's coupons by staffId.
        new HttpRequest()
                .get()
                .url(WEB_API_URL + "live/getLiveCoupon/v1")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 根据staffId获取主播信息
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void getLiveHostByStaffId(Context context, int staffId, ResultCallback<LiveAnchorInfo> callback) {
        // Looks up one anchor's LiveAnchorInfo by staffId on the IM base.
        new HttpRequest()
                .get()
                .url(IM_API_URL + "live/getLiveHostByStaffId/v1")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取直播间商品列表
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void getLiveProduct(Context context, int staffId, ResultCallback<LiveProductListBean> callback) {
        // Uses a fixed absolute address instead of WEB_API_URL, so changing the configured web
        // address in ApiConfig does not move this request.
        new HttpRequest()
                .get()
                .url("https://m.store.example/web/api/live/getLiveProduct/v1")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取抽奖机会
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void getLotteryChance(Context context, int staffId, ResultCallback<LiveLotteryChanceBean> callback) {
        // Reads lottery chances from the IM base, while drawLottery posts to the web base.
        new HttpRequest()
                .get()
                .url(IM_API_URL + "live/getLotteryChance/v1")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * @param context
     * @param staffId
     * @param roomId
     * @param callback
     */
    public void getOnlineCount(Context context, String staffId, String roomId, ResultCallback<LiveOnlineCount> callback) {
        // Takes staffId and roomId as strings and posts them unchanged, unlike the int staffId
        // most other methods take.
        new HttpRequest()
                .post()
                .url(IM_API_URL + "live/getOnlineCount/v1")
                .param("staffId", staffId)
                .param("roomId", roomId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取直播问题配置
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void getQuestions(Context context, int staffId, ResultCallback<List<LiveQuestionBean>> callback) {
        // The type parameter is always 3 here; callers supply only staffId.
        new HttpRequest()
                .get()
                .url(IM_API_URL + "liveQuestionConfig/getFromApp/v1")
                .intParam("type", 3)
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 判断是否是粉丝
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void isFans(Context context, int staffId, ResultCallback<Boolean> callback) {
        // GET counterpart to addFans and removeFans, checking follow state for staffId.
        new HttpRequest()
                .get()
                .url(IM_API_URL + "live/isFans/v1")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 取关直播间
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void removeFans(Context context, int staffId, ResultCallback<Boolean> callback) {
        // Mirrors addFans, with the same single staffId parameter, on the removeFans path.
        new HttpRequest()
                .post()
                .url(IM_API_URL + "live/removeFans/v1")
                .intParam("staffId", staffId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 直播入口记录
     *
     * @param context
     * @param staffId
     * @param type
     * @param uqId
     * @param callback
     */
    public void logEntryLink(Context context, int staffId, String type, String uqId, ResultCallback<String> callback) {
        // Sends a JSON string body instead of form parameters: fastjson serializes the map, and
        // staffId is turned into a string first, so 12 goes out as "12".
        Map<String, String> map = new HashMap<>();
        map.put("staffId", "" + staffId);
        map.put("type", type);
        map.put("uqId", uqId);
        // The map's key order follows HashMap iteration, so the field order in the JSON body is
        // not fixed.
        new HttpRequest()
                .postString()
                .url(IM_API_URL + "live/logEntryLink/v1")
                .content(JSON.toJSONString(map))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 点赞
     *
     * @param context
     * @param staffId
     * @param callback
     */
    public void thumbsUp(Context context, int staffId, int likeCount, ResultCallback<LiveOnlineCount> callback) {
        // staffId is sent as anchorId.
        new HttpRequest()
                .post()
                .url(IM_API_URL + "live/thumbsUp/v1")
                .intParam("anchorId", staffId)
                .intParam("likeCount", likeCount)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Posts only ruleCode, with no staffId, to the web API base; the callback is typed for a
     * LiveLimitCouponResultBean.
     */
    public void sendLimitedCouponCode(Context context, String ruleCode, ResultCallback<LiveLimitCouponResultBean> callback) {
        new HttpRequest()
                .post()
                .url(WEB_API_URL + "products/sendLiveLimitedCouponCode/v1")
                .param("ruleCode", ruleCode)
                .tag(context)
                .build()
                .execute(callback);
    }
}
