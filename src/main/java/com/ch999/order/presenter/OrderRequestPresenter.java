/*
 * Wraps the static OrderApi calls isAttention, getRedPacket, appealRedPacket, loginWeixin and
 * createRedPacketCode, turning each DataResponse onSucc or onFail into a call on the listener of
 * the screen that built the presenter. The five listener types sit in package-private fields
 * declared next to their constructors. Two of them, ImageUploadView and OrderView, are defined
 * here as nested interfaces. Results reach listeners as untyped Objects, so each receiver casts
 * them itself.
 */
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
 * can therefore only run the request method that matches its constructor: isAttention needs the
 * BaseResCallback one, getRedPacket the OrderAdapterCallback one, appealRedPacket the ImageUploadView
 * one, loginWeixin the OrderView one and createRedPacketCode the OrderAdapterView one. Any other method
 * throws a NullPointerException when its response arrives.
 */
public class OrderRequestPresenter {

    /**
     * Set only by the constructor below and read only by isAttention.
     */
    BaseResCallback callback;
    public OrderRequestPresenter(BaseResCallback callback) {
        this.callback = callback;

    }

    public void isAttention(Activity activity, String orderId, String uid) {
        // The failure message and the raw success object are forwarded unchanged to the
        // BaseResCallback.
        OrderApi.isAttention(activity, orderId, uid, new DataResponse() {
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


    public void getRedPacket(Activity activity, String token,
                           String nickName, String headImg,
                            String sex, String dt,
                           String orderId, String giftId,
                           String mobId, String amount, String openId) {
        // The ten string arguments pass through in the same order, and the outcome goes to
        // itemCallback.success or itemCallback.fail.
        OrderApi.getRedPacket(activity, token, nickName,headImg, sex,dt,orderId,giftId,mobId,amount,openId, new DataResponse() {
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
     * Takes OrderApi.appealRedPacket's seven fields plus the image. The result is reported to
     * uploadView.
     */
    public void appealRedPacket(Activity activity, String orderId,
                           String orderTrackId, String nickName,
                           String nickHeadImg, String sex,
                           String dt, String openId, ImageData imageData) {
        // Failure goes to showUploadError and success to showUploadResult, both on the single
        // uploadView field.
        OrderApi.appealRedPacket(activity, orderId, orderTrackId,nickName, nickHeadImg,sex,dt,openId, imageData,new DataResponse() {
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

    /**
     * Listener for appealRedPacket, whose result arrives as whatever Object OrderApi produced.
     */
    public interface ImageUploadView{
        public void showUploadResult(Object result);
        public void showUploadError(String msg);
    }


    OrderView view;
    public OrderRequestPresenter(OrderView view) {
        this.view = view;
    }

    public void loginWeixin(Context context, String appid, String secret,String code) {
        // appid, secret and code are passed unchanged to OrderApi.loginWeixin, and the response
        // reaches the OrderView as a raw Object.
        OrderApi.loginWeixin(context,appid,secret,code,new DataResponse() {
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

    /**
     * Listener for loginWeixin results, with a failure carried only as its message string.
     */
    public interface OrderView{
        public void showData(Object data);
        public void showError(String error);
    }


    OrderAdapterView listCallback;
    public OrderRequestPresenter(OrderAdapterView listCallback) {
        this.listCallback = listCallback;
    }

    public void createRedPacketCode(Context context, String orderId,String orderTrackId) {
        // Success and failure map to listCallback.isSucc and listCallback.isFail with the values
        // OrderApi supplies.
        OrderApi.createRedPacketCode(context,orderId, orderTrackId, new DataResponse() {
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
