/*
 * Lets the presenter deliver each loaded part of the order detail to its screen. An implementer
 * may leave the parts it does not show empty.
 */
package com.ch999.order.view;

import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.OrderDynamicsEntity;
import com.scorpio.mylib.utils.GeoPoint;

/** What OrderDetailPresenter hands to the order-detail screen. */
public interface OrderDetailView {
    void onFail(String msg);

    void showDeliveryDetail(Object data);

    void showOrderDynamics(OrderDynamicsEntity data);

    void showOrderDetail(NewOrderData data);

    void onLocationResult(GeoPoint point);

    /**
     * Invoice failures come here rather than to onFail, so the screen can handle them apart.
     */
    void onInvoiceOrderFail(String msg);

    void showInvoiceOrder(InvoiceOrderInfoEntity data);

    void showRecommendProducts(RecommendProductBean data);
}
