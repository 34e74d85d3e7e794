package com.ch999.order.presenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.baseres.BaseResCallback;
import com.ch999.order.model.request.OrderApi;
import com.ch999.order.presenter.adapter.OrderAdapterCallback;
import com.ch999.order.presenter.adapter.OrderAdapterView;
import com.ch999.util.ImageData;
import com.scorpio.mylib.http.iface.DataResponse;

/**
 * Each constructor fills only its own listener field and leaves the other four null. An instance
 * can therefore only run the request method that matches its constructor: requestOrder needs the
 * BaseResCallback one, submitForm the OrderAdapterCallback one, uploadImage the ImageUploadView
 * one, requestPayment the OrderView one and requestList the OrderAdapterView one. Any other method
 * throws a NullPointerException when its response arrives.
 */
public class OrderRequestPresenter {

    BaseResCallback callback;
    /**
     * An argument that implements two of these listener types must be cast to one of them, or the
     * constructor call is ambiguous and will not compile.
     */
    public OrderRequestPresenter(BaseResCallback callback) {
        this.callback = callback;

    }

    /**
     * Both outcomes are passed to callback unchanged.
     */
    public void requestOrder(Activity activity, String orderStatus, String orderId) {
        OrderApi.isAttention(activity, orderStatus, orderId, new DataResponse() {
            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }

            @Override
            public void onSucc(Object t) {
                callback.onSucc(t);

            }
        });
    }

    OrderAdapterCallback itemCallback;
    public OrderRequestPresenter(OrderAdapterCallback itemCallback) {
        this.itemCallback = itemCallback;

    }


    /**
     * The eleven strings go to OrderApi.getRedPacket in exactly this order. All of them are
     * String, so swapping two arguments still compiles and sends the wrong fields.
     */
    public void submitForm(Activity activity, String addressee,
                           String mobile, String accountName,
                            String bankName, String content,
                           String bindMobile, String orderCode,
                           String contractNo, String bankCardNum, String idNumber) {
        OrderApi.getRedPacket(activity, addressee, mobile,accountName, bankName,content,bindMobile,orderCode,contractNo,bankCardNum,idNumber, new DataResponse() {
            @Override
            public void onSucc(Object t) {
                itemCallback.success(t);
            }

            @Override
            public void onFail(String msg) {
                itemCallback.fail(msg);
            }
        });
    }



    ImageUploadView uploadView;
    public OrderRequestPresenter(ImageUploadView uploadView) {
        this.uploadView = uploadView;
    }

    /**
     * Takes the same first seven fields as submitForm plus the image. The result is reported to
     * uploadView.
     */
    public void uploadImage(Activity activity, String addressee,
                           String mobile, String accountName,
                           String bankName, String content,
                           String bindMobile, String orderCode, ImageData imageData) {
        OrderApi.appealRedPacket(activity, addressee, mobile,accountName, bankName,content,bindMobile,orderCode, imageData,new DataResponse() {
            @Override
            public void onFail(String msg) {
                uploadView.showUploadError(msg);

            }

            @Override
            public void onSucc(Object t) {
                uploadView.showUploadResult(t);

            }
        });
    }

    public interface ImageUploadView{
        public void showUploadResult(Object result);
        public void showUploadError(String msg);
    }


    OrderView view;
    public OrderRequestPresenter(OrderView view) {
        this.view = view;
    }

    /**
     * Success goes to view.showData and failure to view.showError. This needs the OrderView
     * constructor.
     */
    public void requestPayment(Context context, String code, String orderCode,String redPacketCode) {
        OrderApi.loginWeixin(context,code,orderCode,redPacketCode,new DataResponse() {
            @Override
            public void onFail(String msg) {
view.showError(msg);
            }

            @Override
            public void onSucc(Object t) {
                view.showData(t);
            }

        });

    }

    public interface OrderView{
        public void showData(Object data);
        public void showError(String error);
    }


    OrderAdapterView listCallback;
    public OrderRequestPresenter(OrderAdapterView listCallback) {
        this.listCallback = listCallback;
    }

    /**
     * Results are reported through listCallback.isSucc or isFail. This needs the OrderAdapterView
     * constructor.
     */
    public void requestList(Context context, String orderCode,String ruleCode) {
        OrderApi.createRedPacketCode(context,orderCode, ruleCode, new DataResponse() {
            @Override
            public void onFail(String msg) {
            listCallback.isFail(msg);
            }

            @Override
            public void onSucc(Object t) {
            listCallback.isSucc(t);
            }
        });
    }

}
