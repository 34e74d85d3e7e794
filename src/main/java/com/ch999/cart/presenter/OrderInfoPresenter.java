/*
 * Loads what an order-info screen needs (addresses, store info, delivery reservation types and
 * appointment text) and checks promotions. Each of these runs one request whose callback reports
 * to OrderInfoView. Requests go either to the shared API client or to the cart OrderApi built in
 * the constructor. Address and store lookups handle both onCache and onSucc, so the view may be
 * called more than once for one request.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.ArrayList;
import java.util.List;

import cart.api.OrderApi;
import okhttp3.Call;

public class OrderInfoPresenter {
    private JiujiApiClient addressRequest;
    private OrderInfoView view;
    private OrderApi cartRequest;
    private Context context;

    /**
     * Callbacks the presenter drives. Failures for reservation types and appointment text reuse
     * the success methods instead of an error method.
     */
    public interface OrderInfoView {
        void showAddresses(List<AddressBean> addressBeans, boolean isCache);

        void showAddressError(String msg);

        void onPromotionResult(boolean success, String msg);

        void showReservationTypes(List<ReservationTypeEntity> reservationTypes);

        void showAppointmentText(AppointmentTextEntity appointmentTextEntity);

        void showStoryInfo(StoryInfoEntity storyInfoEntity);

        void showStoryError(String msg);
    }

    /**
     * Both request helpers are created here and last as long as the presenter.
     */
    public OrderInfoPresenter(Context context, OrderInfoView view) {
        this.context = context;
        this.view = view;
        this.cartRequest = new OrderApi(context);
        this.addressRequest = new JiujiApiClient();
    }

    public void checkPromotion(String proId, int proNum, String couIds) {
        // ApiResponseValidator gives typed data, but only msg and the success flag reach the view;
        // on failure the exception message is passed with false.
        cartRequest.checkPromotion(proId, proNum, couIds, new ApiResponseValidator<String>(context) {
            @Override
            public void onSucc(String data, String userMsg, String msg, int id) {
                view.onPromotionResult(true, msg);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onPromotionResult(false, e.getMessage());
            }
        });
    }

    public void loadAddresses() {
        addressRequest.getAddressList(context, new ResultCallback<List<AddressBean>>(context, new DefaultResultParser()) {
            @Override
            public void onCache(Object response, String msg, int id) {
                // The isCache flag tells the view whether the list came from onCache (true) or
                // from the network (false).
                view.showAddresses((List<AddressBean>) response, true);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showAddressError(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                view.showAddresses( (List<AddressBean>) response, false);
            }
        });
    }

    public void loadReservationTypes(String parentId){
        cartRequest.getDeliveryTypes(context, parentId, new ResultCallback<List<ReservationTypeEntity>>(context, new DefaultResultParser()) {
            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int id) {
                // A failure is shown as an empty list, so the view always gets a list and never an
                // error message.
                view.showReservationTypes(new ArrayList<>());
            }

            @Override
            public void onSucc(Object response, @org.jetbrains.annotations.Nullable String msg, @org.jetbrains.annotations.Nullable String userMsg, int id) {
                view.showReservationTypes((List<ReservationTypeEntity>) response);
            }
        });
    }

    public void loadStoryInfo(String storeid) {
        // Only the store id is sent, with empty strings for the three other arguments. Cached and
        // network results both go to showStoryInfo with no flag.
        addressRequest.getStoreInfo(context, storeid, "", "", "", new ResultCallback<StoryInfoEntity>(context, new DefaultResultParser()) {
            @Override
            public void onCache(Object response, String msg, int id) {
                view.showStoryInfo((StoryInfoEntity) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showStoryError(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String userMsg, int id) {
                view.showStoryInfo((StoryInfoEntity) response);
            }
        });
    }

    public void loadAppointmentText(String reservationTypeId){
        // The validator is built with the top activity instead of the context field.
        cartRequest.getAppointmentPrompt(reservationTypeId, new ApiResponseValidator<AppointmentTextEntity>(ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(AppointmentTextEntity data, @Nullable String userMsg, @Nullable String msg, int id) {
                view.showAppointmentText(data);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // On failure a blank entity is built whose prompt is the error message, so the
                // view shows the error where the prompt text would go.
                AppointmentTextEntity appointmentTextEntity = new AppointmentTextEntity();
                appointmentTextEntity.setPrompt(e.getMessage());
                view.showAppointmentText(appointmentTextEntity);
            }
        });
    }
}
