/*
 * Wraps two booking endpoints for the user's appointments: a GET returns the list, and a POST
 * deletes one entry by its numeric id. Neither method keeps state. Each builds a fresh request on
 * the base URL, tags it with the given context, and hands the parsed reply to the callback.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.MyAppointmentEntity;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

public class AppointmentModel {
    public void loadAppointments(Context context, ResultCallback<List<MyAppointmentEntity>> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "products/myBooking/v1")
                .tag(context)
                .build()
                .enqueue(callback);
    }

    /**
     * The id is sent as a form parameter of the POST, not in the URL, and the callback receives
     * the raw reply string.
     */
    public void deleteAppointment(Context context, int id, ResultCallback<String> callback) {
        new HttpRequest().post()
                .url(ApiConfig.getBaseUrl() + "products/delMyBooking/v1")
                .addParam("id", id)
                .tag(context)
                .build()
                .enqueue(callback);
    }
}
