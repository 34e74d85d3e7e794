/*
 * Groups the view and presenter interfaces for the order screens: a presenter sends requests and
 * reports results or error text to one of these views. The three view interfaces all extend
 * ErrorView, so each can receive a plain error message.
 */
package com.ch999.cart.presenter;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.model.CouponBean;

import java.util.ArrayList;

public class OrderContract {
    public interface ErrorView {
        void showError(String msg);
    }

    public interface ConfirmOrderView extends ErrorView {
        void showConfirmOrder(CartConfirmOrderEntity orderEntity);

        void showConfirmError(String msg);

        /**
         * Receives the Boolean returned by the stock check.
         */
        void onStockRefresh(boolean isOutStock);

        void showCoupons(CouponBean couponBean);

        void onPaySuccess(CommitOrderEntity order, String payStr);

        void onCheckPayResult(boolean success, String msg);

        void onPayResult(boolean success, String orderStr);

        void onRefreshStock(String msg);

        /**
         * stockReduce carries a dialog string from the response, or an empty string when there is
         * none.
         */
        void showStockState(StockStateTimeData data, String stockReduce);

        void showStockError(String msg);

        void showPayError(String msg);

        /**
         * May receive null when the commit response could not be parsed.
         */
        void showCommitResult(CommitOrderRequestEntity data);

        void showLoading();

        /**
         * code is 1004 for that server code and 2001 for any other failure.
         */
        void showCommitError(String msg,int code);

        void showGoodLimit(GoodProductLimitReturnBean goodProductLimitReturnBean);
        void hideLoading();

        void setSubmitEnabled(boolean isEnable);

    }

    /**
     * Attached to CartOrderPresenter through setPayStateView; showAddToBasketResult receives the
     * user message text as its data.
     */
    public interface PayStateView extends ErrorView {
        void showAddToBasketResult(Object data, boolean allDetail);

        void showPayState(OrderPayStateEntity payStateEntity);
    }

    public interface CouponListView extends ErrorView {
        void showCouponList(ArrayList<CouponBean.ListBean> coupons);

        void showLoading();
    }

    /**
     * CartOrderPresenter implements this; its coupon, basket, cache and pay methods sit outside
     * the contract.
     */
    public interface ConfirmOrderPresenter {
        void checkStockRefresh();

        void commitOrder(CommitOrderEntity order);

        void confirmOrder(String type, String id, boolean selectRecover, String deliveryType, String storeId, String addressId);

        void queryPayResult(String orderId, int payFrom);

        void checkOrderPay(String orderId);

        void queryPayState(String type, String id);

        void sendLog(String orderId, int errorType);

        void loadGoodLimit();

        void loadStockState(String ppids, String type, String shopId, String addressId,
                            String orderType, String orderId, String appointArriveTime, boolean limitationArriveFlag, boolean selectRecover, int selectTradeInTheOld);
    }
}
