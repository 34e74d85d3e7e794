/*
 * Relays three appointment requests and forwards each outcome to one ProductView. Adding goes
 * through the API client's addToBasket call, while deleting and listing go through
 * AppointmentModel. Both helpers are built once in the constructor and reused for every call. Each
 * request gets its own ResultCallback with the context and a DefaultResultParser. The view hears
 * of results only through those callbacks, so its methods run when the response arrives, not when
 * the presenter method returns.
 */
package com.ch999.product.presenter;

import android.content.Context;

import app.product.contract.ProductView;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.MyAppointmentEntity;
import com.ch999.product.model.AppointmentModel;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class MyAppointmentPresenter {
    private AppointmentModel model;
    private ProductView view;

    private JiujiApiClient request;


    public MyAppointmentPresenter(ProductView view) {
        this.view = view;
        model = new AppointmentModel();
        request = new JiujiApiClient();
    }

    /**
     * On success the server's message goes to onSucc. On failure the exception message is passed
     * on and may be null.
     */
    public void addAppointment(Context context, int showing, int productId) {
        // The arguments reach addToBasket as productId then showing, the reverse of this method's
        // own parameter order.
        request.addToBasket(context, productId, showing, new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                // Only the ext string reaches the view; data and msg are dropped.
                view.onSucc(ext);
            }
        });
    }

    public void deleteAppointment(Context context,int id){
        // A successful delete is reported through view.showError, carrying data.toString().
        model.deleteAppointment(context, id,  new ResultCallback<String>(context, new DefaultResultParser()) {
            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                view.showError(data.toString());
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                view.onFail(e.getMessage());
            }
        });
    }

    /**
     * 我的预约列表
     */
    public void loadMyAppointments(final Context context) {
        model.loadAppointments(context, new ResultCallback<List<MyAppointmentEntity>>(context, new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String ext, int code) {
                // The list reaches the view as an untyped Object, so the view has to cast it to
                // List<MyAppointmentEntity> itself.
                view.onSucc(data);
            }
        });
    }
}
