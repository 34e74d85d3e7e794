/*
 * Drives the order confirmation and checkout screen: most public methods send one request through
 * OrderApi, CouponRequest or JiujiApiClient and hand the callback result to one of the two view
 * interfaces. The only state shared between calls is the two view references and userMessage. The
 * commit validator writes userMessage and the commit success handler reads it. commitOrder carries
 * its own response validation, which can open login or verification routes, show a dialog, and
 * report malformed results to Bugly. sendLog and cacheConfirmOrder only log their outcome, and
 * checkStockRefresh and loadCoupons ignore errors.
 */
package com.ch999.cart.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.request.CouponRequest;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.DialogUtils;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.BaseCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.LogUtils;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import cart.api.CartApi;
import cart.api.OrderApi;
import okhttp3.Call;

/**
 * Most results go to the ConfirmOrderView passed in, but queryPayState and addToBasket report
 * to payStateView. setPayStateView has to be called before either of them, because their callbacks
 * dereference that field.
 */
public class CartOrderPresenter implements OrderContract.ConfirmOrderPresenter {
    /**
     * Used by every request callback and by the routing and dialog calls in commitOrder's
     * validator, where it is checked for null before use.
     */
    private final Context context;
    /**
     * Built once per presenter with the context, and carries every order, stock and payment
     * request in this class.
     */
    private final OrderApi orderRequest;
    private CartApi cacheHelper;
    /**
     * Used only by loadCoupons.
     */
    private CouponRequest couponRequest;
    /**
     * Used only by addToBasket.
     */
    private JiujiApiClient commonRequest;
    OrderContract.ConfirmOrderView view;
    public OrderContract.PayStateView payStateView;
    /**
     * Holds the last user-facing message taken from a commit response by validateReponse. It
     * starts empty and is passed to onRefreshStock when the server asks for a stock refresh, so it
     * always reflects the most recent commit response.
     */
    private String userMessage = "";

    /**
     * Creates fresh request helpers for this presenter; those that take a context get the one
     * given here.
     */
    public CartOrderPresenter(OrderContract.ConfirmOrderView view, Context context) {
        this.context = context;
        this.view = view;
        this.orderRequest = new OrderApi(context);
        cacheHelper = new CartApi();
        this.couponRequest = new CouponRequest();
        this.commonRequest = new JiujiApiClient();
    }

    /**
     * Posts a handled exception to Bugly whose message holds the submitted order fields as JSON
     * plus the raw server result, so a bad submission can be traced. The payment password is never
     * included: a non-null one becomes three asterisks and null stays null. Fields passed through
     * String.valueOf or string concatenation are sent as text.
     */
    private void reportOrderFailure(CommitOrderEntity orderEntity, String result) {
        Map<String, Object> data = new HashMap<>();
        data.put("id",orderEntity.id);
        data.put("distribution",orderEntity.distribution);
        data.put("address",orderEntity.address);
        data.put("store",orderEntity.store);
        data.put("pay",String.valueOf(orderEntity.pay));
        data.put("splitOrder",String.valueOf(orderEntity.splitOrder));
        data.put("appointArriveTime",orderEntity.appointArriveTime);
        data.put("appointToShopTime",orderEntity.appointToShopTime);
        data.put("appointToShopPhone",orderEntity.appointToShopPhone);
        data.put("appointToShopName",orderEntity.appointToShopName);
        data.put("backup",orderEntity.backup);
        data.put("coupon",orderEntity.coupon);
        data.put("integral",""+orderEntity.integral);
        data.put("integralUse",""+orderEntity.integralUse);
        data.put("jiujiCorn",orderEntity.jiujiCorn);
        data.put("balance",orderEntity.balance);
        data.put("verify",orderEntity.verify);
        data.put("stockPosition",orderEntity.stockPosition);
        data.put("payPwd",orderEntity.payPwd == null ? null : "***");
        data.put("type",orderEntity.type);
        data.put("ch999_id",orderEntity.ch999_id);
        data.put("selectFastSend",""+orderEntity.selectFastSend);
        data.put("actualFee",orderEntity.actualFee);
        data.put("selectRecover",String.valueOf(orderEntity.selectRecover));
        Throwable throwable = new Throwable("订单失败：" + JSON.toJSONString(data) + ", 结果：" + result);
        CrashReport.postCatchedException(throwable);
    }

    @Override
    public void checkStockRefresh() {
        // Casts the parsed result to Boolean and passes it straight to onStockRefresh; on failure
        // the view gets no callback.
        orderRequest.checkStockRefresh(new ResultCallback<Boolean>(context, new DefaultResultParser()) {
            @Override
            public void onSucc(Object orgData, String data, String msg, int id) {
                boolean result = (Boolean) orgData;
                view.onStockRefresh(result);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void commitOrder(CommitOrderEntity entity) {
        view.showLoading();
        // A plain BaseCallback with its own validateReponse, so this method decides how the raw
        // body is read.
        orderRequest.submitOrder(entity, new BaseCallback<String>(new DefaultResultParser()) {
            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int id) {
                // "1004" is the exact string validateReponse returns for server code 1004, so that
                // case reaches the view with 1004; every other failure message is passed with
                // 2001.
                if("1004".equals(e.getLocalizedMessage())){
                    view.showCommitError(e.getLocalizedMessage(),1004);
                }else{
                    view.showCommitError(e.getLocalizedMessage(),2001);
                }
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String userMsg, @org.jetbrains.annotations.Nullable String msg, int id) {
                JSONObject jsonObject = JSON.parseObject(data.toString());
                // A true refreshStockFlag skips parsing entirely: the view gets the message saved
                // during validation instead of a commit result.
                if (jsonObject.containsKey("refreshStockFlag") && jsonObject.getBooleanValue("refreshStockFlag")) {
                    view.onRefreshStock(userMessage);
                } else {
                    CommitOrderRequestEntity commitOrderRequestEntity = null;
                    try {
                        // If parsing throws, the entity stays null, the failure is reported, and
                        // showCommitResult still runs with null. A parsed result with no order or
                        // an empty order id is also reported, but it is still shown.
                        commitOrderRequestEntity = GsonUtils.fromJson(data.toString(), CommitOrderRequestEntity.class);
                        if (commitOrderRequestEntity != null && (commitOrderRequestEntity.getOrder() == null
                                || StringUtils.isEmpty(commitOrderRequestEntity.getOrder().getId()))) {
                            reportOrderFailure(entity, data.toString());
                        }
                    } catch (Exception e) {
                        reportOrderFailure(entity, data.toString());
                    }
                    view.showCommitResult(commitOrderRequestEntity);
                }
                // Event 10058 is posted after every successful response, whether stock refresh or
                // commit result, but not on error.
                BusEvent busEvent = new BusEvent();
                busEvent.setEventType(10058);
                BusProvider.getInstance().post(busEvent);
            }

            @org.jetbrains.annotations.Nullable
            @Override
            public String validateReponse(@org.jetbrains.annotations.NotNull String response, int id) throws Exception {
                // A body that parses to null yields a fixed error message instead of data.
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject == null) {
                    return "Response is not json data!!";
                }
                // The whole body is saved as extra data before any code check, so it is set on
                // every path below.
                this.setExtraData(jsonObject.toJSONString());
                if(jsonObject.containsKey("code")){
                    int code = jsonObject.getIntValue("code");
                    String data = jsonObject.getString("data");
                    // userMsg falls back to msg when empty, and the chosen text is stored in
                    // userMessage for the stock-refresh case in onSucc.
                    String userMsg = TextUtils.isEmpty(jsonObject.getString("userMsg")) ?
                            jsonObject.getString("msg") : jsonObject.getString("userMsg");
                    userMessage = userMsg;
                    // 错误码为 0 或 2000 且有数据时视为成功
                    if ((code == 0 && !TextUtils.isEmpty(data)) ||
                            (code == 2000 && !TextUtils.isEmpty(data))) {
                        // Only the data field becomes the validated payload. By contrast,
                        // {"code":0,"data":""} skips this branch, and because 0 matches none of
                        // the codes below, it returns the user message as an error.
                        setValidateData(data);
                        return "error_msg_validate_onSuccess";
                    }else if (code == 1000) {
                        //鉴权失败 跳转登录
                        if(context != null) {
                            // Navigation happens only when a context exists; the message below is
                            // returned either way. Code 1003 follows the same rule with the
                            // safeVerify route.
                            new Router.RouterBuilder()
                                    .setUrl(RoutePaths.LOGIN)
                                    .setContext(context).go();
                        }
                        return "鉴权失败，需要重新登录";
                    } else if(code == 1003){
                        if(context != null) {
                            new Router.RouterBuilder()
                                    .setUrl("safeVerify").setContext(context).go();
                        }
                        return "需要账号验证";
                    }else if(code == 1004){
                        // The dialog is shown only when the body has a dialog field; the literal
                        // "1004" returned below is what onError matches.
                        if(context != null && jsonObject.containsKey("dialog")) {
                            DialogUtils.showDialog(context, jsonObject.getString("dialog"));
                        }
                        return "1004";
                    }else{
                        return userMsg;
                    }
                } else if(jsonObject.containsKey("stats")){
                    // Bodies that use stats instead of code count as success only when stats is 1.
                    // In that case the full body, not a data field, becomes the payload; any other
                    // value returns msg.
                    int stats = jsonObject.getIntValue("stats");
                    String msg = jsonObject.getString("msg");
                    if(stats != 1){
                        return msg;
                    }else{
                        setValidateData(response);
                        return "error_msg_validate_onSuccess";
                    }
                } else {
                    // With neither code nor stats, the whole body is accepted unchanged and the
                    // method falls through to the success sentinel.
                    setValidateData(response);
                }
                return "error_msg_validate_onSuccess";
            }
        });
    }

    @Override
    public void confirmOrder(String type, String id, boolean selectRecover, String deliveryType, String storeId, String addressId) {
        // A failure goes to both showConfirmError and the generic showError.
        orderRequest.confirmOrder(type, id, selectRecover, deliveryType, storeId, addressId, new ResultCallback<CartConfirmOrderEntity>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showConfirmError(e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                view.showConfirmOrder((CartConfirmOrderEntity) response);
            }
        });
    }

    @Override
    public void queryPayResult(String orderId, int type) {
        // Success passes the response as a String with true; failure passes the exception message
        // with false. checkOrderPay below follows the same pattern with onCheckPayResult.
        orderRequest.queryPayResult(context, orderId, type, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onPayResult(false, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, @Nullable String msg, @Nullable String userMsg, int id) {
                view.onPayResult(true, (String) response);
            }
        });
    }

    @Override
    public void checkOrderPay(String orderId) {
        orderRequest.checkOrderPay(context, orderId, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onCheckPayResult(false, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, @Nullable String msg, @Nullable String userMsg, int id) {
                view.onCheckPayResult(true, (String) response);
            }
        });
    }

    @Override
    public void queryPayState(String type, String id) {
        orderRequest.getOrderPayState(type, id, new ResultCallback<OrderPayStateEntity>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                payStateView.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                payStateView.showPayState( (OrderPayStateEntity) response);
            }
        });
    }

    @Override
    public void sendLog(String orderId, int type) {
        // The outcome only goes to the log; neither view hears about it.
        orderRequest.sendLog(orderId, type, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int id) {
                LogUtils.log(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String msg, @org.jetbrains.annotations.Nullable String userMsg, int id) {
                LogUtils.log(msg);
            }
        });
    }

    @Override
    public void loadGoodLimit() {
        // Errors are only logged, so showGoodLimit is called on success alone.
        orderRequest.getGoodProductLimitReturn(new ResultCallback<GoodProductLimitReturnBean>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                LogUtils.log(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, @Nullable String msg, @Nullable String userMsg, int id) {
                view.showGoodLimit((GoodProductLimitReturnBean) data);
            }
        });
    }

    @Override
    public void loadStockState(String ppids, String type, String shopId, String addressId, String orderType, String orderId,
                               String appointArriveTime, boolean limitationArriveFlag, boolean selectRecover, int selectTradeInTheOld) {
        // All ten arguments are forwarded unchanged.
        orderRequest.getAsyncConfirmData(ppids, type, shopId, addressId, orderType, orderId, appointArriveTime, limitationArriveFlag, selectRecover, selectTradeInTheOld, new ResultCallback<StockStateTimeData>
                (context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showStockError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                // msg is parsed as JSON to look for a dialog; a missing dialog or an empty object
                // gives an empty string. For example, {"dialog":{}} yields "", while
                // {"dialog":"text"} yields "text".
                JSONObject jsonObject = JSON.parseObject(msg);
                if (jsonObject.containsKey("dialog") && !"{}".equals( jsonObject.getString("dialog"))) {
                    view.showStockState( (StockStateTimeData) response, jsonObject.getString("dialog"));
                } else {
                    view.showStockState( (StockStateTimeData) response, "");
                }
            }
        });
    }

    public void addToBasket(Context context, int ppid, int count) {
        // The request runs with the context argument, while the callback uses the presenter's own
        // context. On success, userMsg goes to showAddToBasketResult with allDetail false.
        commonRequest.addToBasket(context, ppid, count, new ResultCallback<String>(CartOrderPresenter.this.context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                payStateView.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                payStateView.showAddToBasketResult(userMsg, false);
            }
        });
    }

    public void loadCoupons(String type, String id, String selectedCode, String newCode, String delivery, String area,
                           String addressId, boolean useMemberInterest) {
        // Errors are dropped, so showCoupons is called only on success.
        couponRequest.queryCouponList(context, type, id, selectedCode, newCode, delivery, area, addressId, useMemberInterest,
                new ResultCallback<CouponBean>(context, new DefaultResultParser()) {
                    @Override
                    public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String msg, @org.jetbrains.annotations.Nullable String userMsg, int id) {
                        view.showCoupons( (CouponBean) data);
                    }

                    @Override
                    public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int id) {

                    }
                });
    }

    public void cacheConfirmOrder(String type, String id, String distribution, int pay, String appointToShopPhone,
                                  String appointToShopName, String address, String store) {
        // Saves the current choices on the server; both outcomes are only logged and the view is
        // not told.
        orderRequest.confirmOrderCache(type, id, distribution, pay, appointToShopPhone, appointToShopName, address, store, new
                ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int id) {
                LogUtils.log("ConfirmOrderCacheError:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String msg, @org.jetbrains.annotations.Nullable String userMsg, int id) {
                LogUtils.log("ConfirmOrderCacheSucc:" + msg);
            }
        });
    }

    public void setPayStateView(OrderContract.PayStateView view) {
        this.payStateView = view;
    }

    public void payOrder(CommitOrderEntity order, String details) {
        // Only details is sent. order is not part of the request and is just handed back to
        // onPaySuccess together with the response string.
        orderRequest.payOrder(details, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showPayError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                view.onPaySuccess(order, (String) response);
            }
        });
    }

}
