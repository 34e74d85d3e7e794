/*
 * Runs the order detail screen's requests and forwards each result to a dedicated OrderDetailView
 * method, such as showDeliveryDetail, showOrderDynamics or showOrderDetail, rather than through
 * one tagged callback. Order, delivery, dynamics and invoice-order calls go through
 * InvoiceRequest, while basket and recommendation calls use the shared JiujiApiClient. Most
 * failures land in view.onFail. Invoice-order failures go to onInvoiceOrderFail instead, and
 * location and recommendation failures arrive as a null result on their normal method. Calls are
 * independent, so the view must cope with responses in any order.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.OrderDynamicsEntity;
import com.ch999.order.model.request.InvoiceRequest;
import com.ch999.order.view.OrderDetailView;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.GeoPoint;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the Activity for the presenter's whole lifetime. The delivery, dynamics, detail, invoice
 * and location requests use it as their context, while addToBasket and loadRecommendProducts
 * take a context argument instead.
 */
public class OrderDetailPresenter {
    private Activity activity;
    private OrderDetailView view;
    /**
     * Serves the order detail, delivery, dynamics and invoice-order endpoints.
     */
    private InvoiceRequest orderRequest;
    private JiujiApiClient baseRequest;

    public OrderDetailPresenter(Activity activity, OrderDetailView view) {
        this.activity = activity;
        this.view = view;
        this.orderRequest = new InvoiceRequest();
        this.baseRequest = new JiujiApiClient();
    }

    public void addToBasket(Context context, int ppid,int count) {
        // Both outcomes go through view.onFail: the exception's localized message on error and the
        // server message on success, so the view shows a message either way.
        baseRequest.addToBasket(context, ppid, count, new ResultCallback<String>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                view.onFail(msg);
            }
        });
    }

    public void loadDeliveryDetail(String orderNo){
        orderRequest.loadDeliveryDetail(activity, orderNo, new ResultCallback<DeliveryDetailData>(activity,new DefaultResultParser()) {
            // Cached data is forwarded only when offline, so an online screen gets a single
            // showDeliveryDetail from onSucc instead of stale data followed by fresh data.
            @Override
            public void onCache(Object data, int id) {
                // Calling super first keeps the base callback's own cache handling before the
                // network check.
                super.onCache(data, id);
                if(!StringUtils.isNetworkAvailable(activity)){//有网情况下忽略缓存
                    view.showDeliveryDetail(data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                view.showDeliveryDetail(data);
            }
        });
    }

    public void loadOrderDynamics(String orderId, int type,String code,String longitude){
        // The four arguments go unchanged to processDynamics; the typed validator hands over an
        // OrderDynamicsEntity directly, with no cast.
        orderRequest.processDynamics(activity,orderId,type,code,longitude, new ApiResponseValidator<OrderDynamicsEntity>(activity) {
            @Override
            public void onSucc(OrderDynamicsEntity data, @Nullable String info, @Nullable String msg, int code) {
                view.showOrderDynamics(data);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onFail(e.getMessage());
            }
        });
    }

    /**
     * 刷新详情页
     */
    public void loadNewOrder(String orderId){
        orderRequest.loadOrderDetail(activity, orderId, new ResultCallback<NewOrderData>(activity,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                // The cast assumes the parser produced NewOrderData; any other payload throws
                // ClassCastException before the view is reached.
                NewOrderData bean  = (NewOrderData) data;
                view.showOrderDetail(bean);
            }
        });
    }

    /**
     * 定位获取
     */
    public void requestLocation() {
        // Uses the Activity held by the presenter. Both outcomes go to onLocationResult, with null
        // standing for a failed fix, so the view must null-check the point.
        LocationHelper.getInstance().getLocation(this.activity)
                .subscribe(new LocationCallback() {
                    @Override
                    public void onLocationError(Throwable e) {
                        view.onLocationResult(null);
                    }
                    @Override
                    public void onLocationSuccess(GeoPoint data) {
                        view.onLocationResult(data);
                    }
                    @Override
                    public void onNext(GeoPoint data) {
                        super.onNext(data);
                    }
                });
    }


    /**
     * 发票订单信息
     */
    public void loadInvoiceOrder(String orderNo, int type) {
        orderRequest.loadInvoiceOrders(activity, orderNo, type, new ResultCallback<InvoiceOrderInfoEntity>(activity,new DefaultResultParser()) {


            // Invoice-order failures use their own view method, so the screen can handle them
            // apart from the general onFail errors.
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onInvoiceOrderFail(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @org.jetbrains.annotations.Nullable String info, @org.jetbrains.annotations.Nullable String msg, int code) {
                InvoiceOrderInfoEntity orderData = (InvoiceOrderInfoEntity) data;
                view.showInvoiceOrder(orderData);
            }
        });
    }

    public void loadRecommendProducts(Context context, int pageIndex) {
        // On error the view receives null through showRecommendProducts, so null must be read as
        // no recommendations. pageIndex is passed through unchanged, and the caller's context is
        // used rather than the held Activity.
        baseRequest.getRecommendProducts(context, pageIndex, new ApiResponseValidator<RecommendProductBean>(context) {
            @Override
            public void onSucc(RecommendProductBean data, @Nullable String info, @Nullable String msg, int code) {
                view.showRecommendProducts(data);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showRecommendProducts(null);
            }
        });
    }


}
