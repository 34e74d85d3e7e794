/*
 * Turns taps on an order's action buttons into navigation, dialogs and network calls for an order
 * screen. onOrderAction reads the button's action string and hands off to a private handler. Most
 * handlers either open a page through Router or show a confirm dialog whose OK button sends a
 * request through OrderActionRequest. Results go back through the OrderActionView callbacks.
 * Cancelling runs in stages: an optional server dialog, a server check, a reason picker, then the
 * cancel request. The picked reason code is kept in two fields between those stages.
 * handlePayRedirect and handleInvoiceApply are separate public entry points that report through
 * their boolean result whether they handled the button.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.config.RoutePaths;
import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.page.CouponsActivity;
import com.ch999.jiujibase.util.DialogUtils;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.LinkNavigator;
import com.ch999.jiujibase.util.AppPrefs;
import com.ch999.jiujibase.util.WebViewOpener;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.lib.statistics.StatisticsTracker;
import com.ch999.lib.view.toast.ToastUtil;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.CancelOrderCheckBean;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.request.InvoiceRequest;
import com.ch999.order.model.request.OrderActionRequest;
import com.ch999.order.view.CancelReasonDialog;
import com.ch999.statistics.Statistics;
import com.monkeylu.fastandroid.safe.dialog.SafeDialogHelper;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订单操作Presenter层 - 处理订单状态变更、支付、售后等操作
 */
public class OrderActionPresenter {

    /**
     * Used as the Context for every request, dialog, toast and Router start made by this
     * presenter.
     */
    private Activity activity;
    /**
     * Receives loading state, messages and refresh or cancel-success notices. openCoupons also
     * checks whether this object is an Activity or a Fragment so that it can start the coupon page
     * from it.
     */
    private OrderActionView view;

    // 请求类
    private OrderActionRequest orderRequest;
    /**
     * Used only by handleInvoiceApply.
     */
    private InvoiceRequest invoiceRequest;
    /**
     * Label of the reason picked in the open reason dialog. An empty value means nothing is picked
     * yet. It is cleared when the dialog opens and when it is cancelled.
     */
    private String cancelReasonLabel;
    /**
     * Server code for the picked reason, at the same index as the label. cancelOrder reads this
     * field instead of taking it as an argument, so showCancelReasons must set it before
     * cancelOrder runs.
     */
    private String cancelReasonValue;

    /**
     * refreshOrder is called after confirm, delete or refund succeeds, and after a cancel that
     * fails or is not confirmed. onCancelSuccess is called only when the cancel response contains
     * "true".
     */
    public interface OrderActionView {
        void showLoading(boolean show);
        void showMessage(String msg);
        void refreshOrder();
        void onCancelSuccess();
    }

    /**
     * Creates its own request objects. Nothing is sent until an action method runs.
     */
    public OrderActionPresenter(Activity activity, OrderActionView view) {
        this.activity = activity;
        this.view = view;
        this.orderRequest = new OrderActionRequest();
        this.invoiceRequest = new InvoiceRequest();
    }

    /**
     * 处理订单操作
     */
    public void onOrderAction(ButtonsBean.OrderExtraData extraData,
                               final ButtonsBean action,
                               NewOrderData.UnionInfoBean unionInfo,
                               String prePage) {
        // A null action does nothing, not even the bus event posted at the end.
        if (action == null) return;

        // The action string picks the branch. Both an empty string and an unmatched value fall
        // back to opening the button's url with the order id.
        String url = action.getAction();
        if (StringUtils.isEmpty(url)) {
            openOrderPage(extraData.getOrderId(), action.getUrl());
        } else if (url.equals("pay")) {
            payOrder(extraData.getOrderId(), action.getActionParams(), unionInfo, prePage);
        } else if (url.equals("go_evaluate")) {
            // The trade date must match this date-plus-seconds pattern. A new formatter is made
            // per call, so nothing is shared between calls.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int minutes = 0;
            try {
                // Elapsed whole minutes since the trade date, cast to int. If parsing fails, minutes
                // stays 0. A deliveryType 1 order is then treated as just finished and gets the
                // 15-minute toast.
                minutes = (int) ((new Date(System.currentTimeMillis()).getTime() - sf.parse(extraData.getTradeDate()).getTime()) / (60 * 1000));
                // abs counts a trade date in the future the same as one in the past. For example,
                // a trade date 10 minutes ahead gives 10.
                minutes = Math.abs(minutes);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Splits minutes into days, hours and minutes. For example, minutes = 1530 gives dd = 1, hh
            // = 90 / 60 = 1 and mm = 90 % 60 = 30.
            int dd = minutes / (24 * 60);
            int hh = minutes % (24 * 60) / 60;
            int mm = minutes % (24 * 60) % 60;
            // The limit is inclusive. For example, 15 elapsed minutes gives dd 0, hh 0, mm 15, so
            // the toast shows; 16 minutes opens the comment page. Orders with other delivery types
            // skip the wait.
            if (extraData.getDeliveryType() == 1 && dd == 0 && hh == 0 && mm <= 15) {
                DensityUtils.showToast(activity, "订单完成15分钟后可评价");
            } else {
                openComment(action.getActionParams(), extraData.getOrderId());
            }
        } else if (url.equals("view_evaluate")) {
            // Viewing an existing evaluation has no time check.
            openComment(action.getActionParams(), extraData.getOrderId());
        } else if (url.equals("confirm")) {
            // The last argument picks the OK action in showConfirmDialog: 0 confirms receipt, 1
            // deletes, 2 requests a refund.
            showConfirmDialog(extraData.getOrderId(), extraData.getBusiness(), "", "是否确认收货？", "温馨提示", "确定", "取消", 0);
        } else if (action.getText().contains("客服")) {
            WebViewOpener.open(activity, "", null, 0L);
        } else if (url.equals("repair_del")) {
            // The repair type travels as the dialog's extra value and reaches deleteOrder as
            // repairType.
            String repairType = action.getActionParams().getRepairType();
            showConfirmDialog(extraData.getOrderId(), extraData.getBusiness(), repairType, "是否确认删除订单？", "温馨提示", "确定", "取消", 1);
        } else if (url.equals("delete")) {
            showConfirmDialog(extraData.getOrderId(), extraData.getBusiness(), "", "确定需要删除此订单么", "温馨提示", "确定", "取消", 1);
        } else if (url.equals("cancel")) {
            cancelOrderWithDialog(extraData, action.getActionParams());
        } else if (url.equals("repurchase")) {
            repurchase(extraData.getOrderId());
        } else if (url.equals("use_coupon")) {
            openCoupons(extraData.getOrderId());
        } else if (url.equals("shareActionOpen")) {
            shareOrderAction(action);
        } else if (url.equals("notLimitationArrive")) {
            // business is left empty here. The basket id is passed as extra, which applyRefund
            // uses.
            showConfirmDialog(extraData.getOrderId(), "", action.getActionParams().getBasketId(),
                    "确定您的订单没有在30分钟内送达么，提交后我们的工作人员会第一时间审核，如果情况属实，我们会全额退还“30分钟极限达”服务费",
                    "退款确认", "未按时送达", "取消", 2);
        } else if (url.equals("apply_after_service")) {
            applyAfterService(action.getActionParams());
        } else {
            openOrderPage(extraData.getOrderId(), action.getUrl());
        }
        // Event type 10058 is posted after every non-null action, whichever branch ran. It goes
        // out before any dialog choice or network result, so it only signals that a button was
        // handled.
        BusEvent event = new BusEvent();
        event.setType(10058);
        BusProvider.getInstance().post(event);
    }

    /**
     * 处理支付及添加快递按钮的链接跳转
     */
    public boolean handlePayRedirect(ButtonsBean action, boolean payFlag, String msg) {
        // Pay opens msg only when payFlag is set and msg is non-empty. Otherwise the method goes
        // on to the add_express check.
        if ("pay".equals(action.getAction()) && payFlag && !TextUtils.isEmpty(msg)) {
            LinkNavigator.INSTANCE.openUrl(activity, msg);
            return true;
        }
        // For example, msg "page?id=1" opens "page?id=1&openExpress=1". A true result tells the
        // caller the button was handled here.
        if ("add_express".equals(action.getAction())) {
            LinkNavigator.INSTANCE.openUrl(activity, msg + "&openExpress=1");
            return true;
        }
        return false;
    }

    /**
     * 处理开发票
     */
    public boolean handleInvoiceApply(String orderId, ButtonsBean action, String prePage) {
        // A throwaway NewOrderData is made only to map prePage to the numeric order type the
        // invoice request needs.
        NewOrderData newOrderData = new NewOrderData();
        // Returns true as soon as the request is sent, before the response comes back. Buttons
        // that are not invoice buttons return false at once.
        if (action.isInvoiceApply()) {
            invoiceRequest.loadInvoiceOrders(activity, orderId,
                    newOrderData.getNumberOrderType(prePage),
                    new ResultCallback<InvoiceOrderInfoEntity>(activity, new DefaultResultParser()) {
                        @Override
                        public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                            view.showMessage(e.getMessage());
                        }

                        @Override
                        public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                            InvoiceOrderInfoEntity entity = (InvoiceOrderInfoEntity) o;
                            // The url from the server wins. The button's own url is used only when
                            // the server sends an empty one.
                            String appUrl = TextUtils.isEmpty(entity.getUrl()) ? action.getUrl() : entity.getUrl();
                            new Router.RouterBuilder()
                                    .url(appUrl)
                                    .context(activity)
                                    .start();
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * An empty url does nothing. The order id goes to the target page as the "orderId" param.
     */
    private void openOrderPage(String orderId, String url) {
        if (StringUtils.isEmpty(url)) return;
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        new Router.RouterBuilder().params(params).url(url).context(activity).start();
    }

    /**
     * Opens the cart page with the comma-joined basket ids under "id" and type "cart".
     */
    private void openCart(String id) {
        Bundle params = new Bundle();
        params.putString("id", id);
        params.putString("type", "cart");
        new Router.RouterBuilder().params(params).url(RoutePaths.CART).context(activity).start();
    }

    /**
     * Asks the server to rebuild the order as basket items, then opens the cart with those basket
     * ids.
     */
    private void repurchase(String orderId) {
        view.showLoading(true);
        orderRequest.rebuyOrder(activity, orderId, new ResultCallback<OrderRebuyData>(activity, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showLoading(false);
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.showLoading(false);
                OrderRebuyData data = (OrderRebuyData) o;
                final StringBuilder temp = new StringBuilder();
                // Joins the ids with commas and no trailing comma. For example, [11, 12, 13] gives
                // "11,12,13"; an empty list gives "".
                for (int j = 0; j < data.getBasketId().size(); j++) {
                    temp.append(data.getBasketId().get(j));
                    if (j < data.getBasketId().size() - 1) temp.append(",");
                }
                String ids = temp.toString();
                // When the server asks for a dialog, the cart opens only from the dialog's confirm
                // button. No other button is given a listener.
                if (data.isDialogFlag()) {
                    DialogBean dialogBean = data.getDialog();
                    DialogUtils.showDialog(activity, dialogBean,
                            (dialog, which) -> openCart(ids), null);
                } else {
                    openCart(ids);
                }
            }
        });
    }

    /**
     * Copies the share fields from the action params into ShareData. A null action or null params
     * shows nothing.
     */
    private void shareOrderAction(ButtonsBean action) {
        if (action == null) return;
        ButtonsBean.ActionParamsBean params = action.getActionParams();
        if (params == null) return;
        ShareData shareData = new ShareData(params.getDesc(), 3);
        shareData.setTitle(params.getTitle());
        shareData.setPath(params.getPath());
        shareData.setUrl(params.getLink());
        shareData.setImagerUrl(params.getImgUrl());
        shareData.setDialogType(1);
        // The SMS text is title, description and link joined by single spaces.
        shareData.setSmscontent(params.getTitle() + " " + params.getDesc() + " " + params.getLink());
        shareData.setSubLabel(params.getSubLabel());
        shareData.setLabel(params.getLabel());
        shareData.setSetupParams(params.getSetupParams());
        openShare(shareData);
    }

    /**
     * Records a click statistic keyed by the share url, then starts the share screen with the data
     * serialized under "data".
     */
    private void openShare(ShareData data) {
        if (data != null) {
            Map<String, String> map = new HashMap<>();
            map.put("tag", "shareActionOpen");
            map.put("name", "分享弹窗弹出次数");
            map.put("value", "listBtn");
            Statistics.getInstance().recordClickView(activity, data.getUrl(), map);
            Intent intent = new Intent(activity, MyShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * The page is started from the view, so the result with request code 0x1001 goes back to that
     * Activity or Fragment, not to the activity field. If the view is neither, nothing opens.
     */
    private void openCoupons(String orderId) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        intent.putExtra("orderId", orderId);
        if (view instanceof Activity) {
            ((Activity) view).startActivityForResult(intent, 0x1001);
        } else if (view instanceof Fragment) {
            ((Fragment) view).startActivityForResult(intent, 0x1001);
        }
    }

    /**
     * With no reasons, no dialog appears and the order is not cancelled. The labels list is built
     * in the same order as the reasons, so a picked position maps to both label and value.
     */
    private void showCancelReasons(ButtonsBean.OrderExtraData extraData) {
        if (extraData.getOrderCancerReasons() == null || extraData.getOrderCancerReasons().size() <= 0)
            return;
        List<String> reasons = new ArrayList<>();
        for (int i = 0; i < extraData.getOrderCancerReasons().size(); i++) {
            reasons.add(extraData.getOrderCancerReasons().get(i).getLabel());
        }
        cancelReasonLabel = "";
        cancelReasonValue = "";
        CancelReasonDialog reasonDialog = new CancelReasonDialog(activity, reasons);
        reasonDialog.setOnReasonSelectedListener(new CancelReasonDialog.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(int position) {
                // The same position indexes the label list and the reason objects.
                cancelReasonLabel = reasons.get(position);
                cancelReasonValue = extraData.getOrderCancerReasons().get(position).getValue();
            }

            @Override
            public void onConfirm(String cancelReason, boolean needNotLimitationArrive) {
                // A reason must be picked first. The fields are cleared each time the dialog
                // opens, so a choice from an earlier dialog does not carry over.
                if (StringUtils.isEmpty(cancelReasonLabel)) {
                    ToastUtils2.showToast(activity, "请选择取消原因");
                } else {
                    // A reason whose label contains 其他原因 also needs free text before confirm is
                    // accepted.
                    if (cancelReasonLabel.contains("其他原因") && StringUtils.isEmpty(cancelReason)) {
                        ToastUtils2.showToast(activity, "请填写原因");
                    } else {
                        // The dialog closes only on valid input. Otherwise it stays open after the
                        // toast.
                        SafeDialogHelper.dismiss(reasonDialog);
                        cancelOrder(extraData, cancelReason, needNotLimitationArrive);
                        // The statistic is reported when the request is sent, not when it
                        // succeeds.
                        StatisticsTracker.StatisticsReporter.reportEvent("cancelOrder", extraData.getOrderId(), "取消订单");
                    }
                }
            }

            @Override
            public void onCancel() {
                // Clearing both fields keeps an abandoned pick from reaching a later cancel.
                cancelReasonLabel = "";
                cancelReasonValue = "";
                SafeDialogHelper.dismiss(reasonDialog);
            }
        });
        SafeDialogHelper.show(reasonDialog);
    }

    /**
     * Asks the server whether to warn before cancelling. If this check fails, the flow still goes
     * on to the reason picker, so a failed check never blocks a cancel.
     */
    private void checkCancelOrder(ButtonsBean.OrderExtraData extraData) {
        view.showLoading(true);
        orderRequest.checkCancelOrder(activity, extraData.getOrderId(), "1", new ResultCallback<CancelOrderCheckBean>(activity, new DefaultResultParser()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.showLoading(false);
                showCancelReasons(extraData);
            }

            @Override
            public void onSucc(Object o, @androidx.annotation.Nullable String s, @androidx.annotation.Nullable String s1, int i) {
                view.showLoading(false);
                CancelOrderCheckBean cancelOrderCheckBean = (CancelOrderCheckBean) o;
                // Type 1 shows the server's warning first: confirm goes on to the reasons, cancel
                // just closes it. A null result or any other type goes straight to the reasons.
                if (cancelOrderCheckBean != null && cancelOrderCheckBean.getType() == 1) {
                    ToastUtils2.showConfirmDialog(activity,
                            cancelOrderCheckBean.getTitle(),
                            cancelOrderCheckBean.getMessage(),
                            cancelOrderCheckBean.getConfirmText(),
                            cancelOrderCheckBean.getCancelText(),
                            false,
                            (dialog, which) -> showCancelReasons(extraData),
                            (dialog, which) -> dialog.dismiss());
                } else {
                    showCancelReasons(extraData);
                }
            }
        });
    }

    /**
     * First stage of cancelling. A server dialog is shown only when both the dialog and its flag
     * are present; its confirm leads to the cancel check.
     */
    private void cancelOrderWithDialog(ButtonsBean.OrderExtraData extraData, ButtonsBean.ActionParamsBean actionParams) {
        DialogBean dialogBean = actionParams.getDialog();
        if (dialogBean != null && actionParams.isDialogFlag()) {
            DialogUtils.showDialog(activity, dialogBean,
                    (dialog, which) -> cancelOrderAfterConfirm(extraData, dialog, which), null);
        } else {
            checkCancelOrder(extraData);
        }
    }

    /**
     * dialog and which are unused. This method only fits the listener signature.
     */
    private void cancelOrderAfterConfirm(ButtonsBean.OrderExtraData extraData, DialogInterface dialog, int which) {
        checkCancelOrder(extraData);
    }

    /**
     * Sends the reason code held in cancelReasonValue plus the free text typed by the user.
     */
    private void cancelOrder(ButtonsBean.OrderExtraData extraData, String cancelReason, boolean needNotLimitationArrive) {
        view.showLoading(true);
        orderRequest.cancelOrder(activity, extraData.getOrderId(), cancelReasonValue, "1",
                cancelReason, needNotLimitationArrive,
                new ResultCallback<String>(activity, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showLoading(false);
                        view.showMessage(e.getMessage());
                        // Refreshes even on error, so the screen shows the order as the server now
                        // has it.
                        view.refreshOrder();
                    }

                    @Override
                    public void onSucc(Object o, String s, String s1, int i) {
                        view.showLoading(false);
                        // Success is judged by the response text containing "true". For example,
                        // "true" shows the toast and calls onCancelSuccess; "false" only
                        // refreshes.
                        if (String.valueOf(o).contains("true")) {
                            ToastUtil.show("取消成功");
                            view.onCancelSuccess();
                        } else {
                            view.refreshOrder();
                        }
                    }
                });
    }

    /**
     * Union pay info, when present, replaces both the order number and the type. Its type string
     * is converted with AppPrefs.toInt. prePage is passed on as "comeFrom".
     */
    private void openPayment(String orderId, int type, NewOrderData.UnionInfoBean unionInfo, String prePage) {
        Bundle params = new Bundle();
        if (unionInfo != null) {
            params.putString("orderNo", unionInfo.getUnionPayId());
            params.putInt("type", AppPrefs.toInt(unionInfo.getUnionPayType()));
        } else {
            params.putString("orderNo", orderId);
            params.putInt("type", type);
        }
        params.putString("comeFrom", prePage);
        new Router.RouterBuilder().params(params).url(RoutePaths.PAYMENT).context(activity).start();
    }

    /**
     * Opens the confirm link of the server dialog. dialog and which are unused.
     */
    private void routeToConfirmLink(DialogBean dialogBean, DialogInterface dialog, int which) {
        new Router.RouterBuilder().url(dialogBean.getConfirmLink()).context(activity).start();
    }

    /**
     * When the server sends a dialog, its confirm follows the dialog's link instead of opening
     * payment. Otherwise the type must be a decimal integer string, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void payOrder(String orderId, ButtonsBean.ActionParamsBean actionParams, NewOrderData.UnionInfoBean unionInfo, String prePage) {
        DialogBean dialogBean = actionParams.getDialog();
        if (dialogBean != null && actionParams.isDialogFlag()) {
            DialogUtils.showDialog(activity, dialogBean,
                    (dialog, which) -> routeToConfirmLink(dialogBean, dialog, which), null);
        } else {
            openPayment(orderId, Integer.parseInt(actionParams.getType()), unionInfo, prePage);
        }
    }

    /**
     * The comment type defaults to "V". For example, an empty type, code "c1" and order "9" give
     * baseUrl + "/member/comment?type=V&code=c1&orderId=9".
     */
    private void openComment(ButtonsBean.ActionParamsBean actionParams, String orderId) {
        String commentType = actionParams.getCommentType();
        if (StringUtils.isEmpty(commentType)) commentType = "V";
        new Router.RouterBuilder().url(ApiConfig.baseUrl() + "/member/comment?type=" + commentType +
                        "&code=" + actionParams.getCode() + "&orderId=" + orderId)
                .context(activity).start();
    }

    /**
     * Uses the static confirmOrder call. On success it shows the server message from s1 and then
     * refreshes the order.
     */
    private void confirmReceipt(String orderId, String business) {
        view.showLoading(true);
        OrderActionRequest.confirmOrder(activity, business, orderId, new ResultCallback<String>(activity, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showLoading(false);
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.showLoading(false);
                view.showMessage(s1);
                view.refreshOrder();
            }
        });
    }

    /**
     * repairType is empty for an ordinary delete and holds the repair type for repair_del.
     */
    private void deleteOrder(String orderId, String business, String repairType) {
        view.showLoading(true);
        orderRequest.deleteOrder(activity, orderId, business, repairType,
                new ResultCallback<String>(activity, new DefaultResultParser()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        view.showLoading(false);
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                        view.showLoading(false);
                        view.showMessage(s1);
                        view.refreshOrder();
                    }
                });
    }

    /**
     * Sends the order id and IMEI for a guarantee check. The server's reply, not the button,
     * decides the next step: a dialog whose confirm opens its link, or a direct jump to the
     * returned link.
     */
    private void applyAfterService(ButtonsBean.ActionParamsBean actionParams) {
        view.showLoading(true);
        orderRequest.checkGuarantee(activity, actionParams.getOrderId(), actionParams.getImei(),
                new ResultCallback<ButtonsBean.ActionParamsBean>(activity, new DefaultResultParser()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        view.showLoading(false);
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                        view.showLoading(false);
                        ButtonsBean.ActionParamsBean aps = (ButtonsBean.ActionParamsBean) o;
                        DialogBean dialogBean = aps.getDialog();
                        if (dialogBean != null && aps.isDialogFlag()) {
                            DialogUtils.showDialog(activity, dialogBean,
                                    (dialog, which) -> openConfirmLink(dialogBean, dialog, which), null);
                        } else {
                            new Router.RouterBuilder().url(aps.getLink()).context(activity).start();
                        }
                    }
                });
    }

    /**
     * Same routing as routeToConfirmLink. dialog and which are unused.
     */
    private void openConfirmLink(DialogBean dialogBean, DialogInterface dialog, int which) {
        new Router.RouterBuilder().url(dialogBean.getConfirmLink()).context(activity).start();
    }

    /**
     * dialogType picks the OK action; any value other than 0, 1 or 2 does nothing on OK. extra
     * holds the repair type or the basket id. The cancel button has no listener.
     */
    private void showConfirmDialog(String orderId, String business, String extra,
                                   String message, String title, String okText, String cancelText, int dialogType) {
        DensityUtils.showConfirmDialog(activity, title, message, okText, cancelText, false,
                (dialog, which) -> {
                    switch (dialogType) {
                        case 0:
                            confirmReceipt(orderId, business);
                            break;
                        case 1:
                            deleteOrder(orderId, business, extra);
                            break;
                        case 2:
                            applyRefund(orderId, extra);
                            break;
                    }
                }, null);
    }

    /**
     * Refund request for a 30-minute delivery fee, naming one basket item. On success it shows the
     * server message and refreshes the order.
     */
    private void applyRefund(String orderId, String basketId) {
        view.showLoading(true);
        orderRequest.cancelNotLimitationArrive(activity, orderId, basketId,
                new ResultCallback<String>(activity, new DefaultResultParser()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                        view.showLoading(false);
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                        view.showLoading(false);
                        view.showMessage(s1);
                        view.refreshOrder();
                    }
                });
    }

    /**
     * Public entry point for applying a coupon. Success only hides the loading state; there is no
     * message and no refresh.
     */
    public void useOrderCoupon(String orderId, String couponCode) {
        view.showLoading(true);
        orderRequest.useOrderCoupon(activity, orderId, couponCode,
                new ResultCallback<String>(activity, new DefaultResultParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showLoading(false);
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object o, String s, String s1, int i) {
                        view.showLoading(false);
                    }
                });
    }
}
