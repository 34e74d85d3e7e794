/*
 * Serves a shop screen. It loads the shop's detail, visit history, text content, coupons, coupon
 * codes, customer service contacts and picture comments. Most results go to the TopicListener
 * view, each to a different method: onSucc, onHistory, onResult or onNotice. Customer service
 * results go to a separate callback that only the two-argument constructor sets. That constructor
 * also creates baseRequest, so getCustomerService needs it.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.request.StoreCustomerServiceCallback;
import com.ch999.topic.request.TopicListener;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

/**
 * 获取店铺信息
 */
public class ShopInfoPresenter {
    TopicListener view;
    /**
     * Null when the one-argument constructor is used; getCustomerService checks for this before
     * each call.
     */
    private StoreCustomerServiceCallback customerServiceView;
    TopicRequests topicRequest = new TopicRequests();
    /**
     * Created only by the two-argument constructor.
     */
    JiujiApiClient baseRequest;

    public ShopInfoPresenter(TopicListener view) {
        this.view = view;
    }

    public ShopInfoPresenter(TopicListener view,StoreCustomerServiceCallback storeCustomerServiceCallback) {
        this.view = view;
        this.customerServiceView = storeCustomerServiceCallback;
        baseRequest = new JiujiApiClient();
    }

    public void getHistory(Context context, int recordId) {
        // Logged-out users get no request and no callback at all.
        if (!AppPrefs.isLogin()){
            return;
        }
        topicRequest.getAreaHistory(context, recordId, new ResultCallback<Object>(context,new DefaultResultParser()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onNotice(e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                // Reads the raw JSON text s instead of the parsed object. For example,
                // {"code":0,"data":{"list":[...]}} yields the history list, and any missing key or
                // a non-zero code ends with no callback.
                try {
                    JSONObject json = JSON.parseObject(s);
                    // A "code" key holding null makes the unboxed comparison throw; the catch
                    // below turns that into an onNotice message.
                    if (json.containsKey("code") && json.getInteger("code") == 0) {
                        if (json.containsKey("data")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data.containsKey("list")) {
                                List<ShopdetailData.HistoryBean> historyList = data.getJSONArray("list").toJavaList(ShopdetailData.HistoryBean.class);
                                view.onHistory(historyList);
                            }
                        }
                    }
                } catch (Exception e) {
                    view.onNotice(e.getMessage());
                }
            }
        });
    }

    public void getShopDetail(Context context, int shopID,String shopType) {
        topicRequest.getShopDetail(context, shopID, shopType, new ResultCallback<ShopdetailData>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                ShopdetailData detailData= (ShopdetailData) o;
                view.onSucc(detailData);
            }
        });
    }

    public void getShopText(Context context, String textID) {
        // The text is fetched with requestChargeOrder using textID, and the raw response string s,
        // not the parsed object, goes to onResult.
        topicRequest.requestChargeOrder(context, textID, new ResultCallback<String>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onResult(s);
            }
        });
    }

    public void getCoupons(String shopId, final Function1<ShopdetailData.CouponListBean, Unit> callback) {
        // The top activity from ActivityUtils serves as the validator's context, so no context
        // parameter is needed.
        topicRequest.getShopCoupon(shopId, new ApiResponseValidator<ShopdetailData.CouponListBean>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(ShopdetailData.CouponListBean couponListBean, @Nullable String s, @Nullable String s1, int i) {
                callback.invoke(couponListBean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {

            }
        });
    }

    /**
     * Receives the coupon of the rule code; the answer's message, or the error, goes to onNotice.
     */
    public void getCouponCode(Context context, String ruleCode) {
        topicRequest.getCouponCode(context, ruleCode, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onNotice(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onNotice(s1);
            }
        });
    }

    public void getCustomerService(String shopId) {
        // The error message goes to onPhoneNumberLoaded, not to a failure method, and nothing
        // happens if the callback is null.
        baseRequest.getCustomerServices(shopId, new ApiResponseValidator<StoreCustomerService>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(StoreCustomerService storeCustomerService, @Nullable String s, @Nullable String s1, int i) {
                if (customerServiceView != null){
                    customerServiceView.onServiceLoaded(storeCustomerService);
                }
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                if (customerServiceView != null){
                    customerServiceView.onPhoneNumberLoaded(e.getMessage());
                }
            }
        });
    }

    public void getPicComments(Context context, String businessId,int type){
        // The type number is sent with the business ID; the untyped result is forwarded to onSucc.
        topicRequest.getShopPicComments(context, businessId,type,new ResultCallback<ShopPicCommentsBean>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onSucc(o);
            }
        });
    }
}
