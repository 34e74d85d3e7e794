/*
 * Runs two location lookups through one LocationRequest and reports the results to a LocationView:
 * a city for a latitude and longitude, and nearby points of interest for a GeoPoint. Each lookup
 * has its own success and error method on the view, so a failure in one lookup never reaches the
 * other's handlers. The city lookup takes its context with each call, while the POI lookup builds
 * its validator from the current top activity.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.request.LocationRequest;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.scorpio.baselib.http.callback.DefaultResultParser;
import com.scorpio.mylib.utils.GeoPoint;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class LocationPresenter {

    /**
     * Implemented by the screen, and each error method receives the exception message, which may
     * be null.
     */
    public interface LocationView {
        void showCity(LocationCity data);
        void showCityError(String error);

        void showPoi(MapPoiEntity data);
        void showPoiError(String error);
    }

    private Context context;
    private LocationView view;
    private LocationRequest request;

    public LocationPresenter(Context context, LocationPresenter.LocationView view){
        this.context = context;
        this.view = view;
        request = new LocationRequest();
    }

    /** The main screen's look-up (JiujiApiClient.setHomeMode): getLocationCity then sends moreTwoHour. */
    public void setHomeMode(boolean homeMode) {
        request.setHomeMode(homeMode);
    }

    /**
     * The context parameter shadows the field, so the request and its callback use the caller's
     * context, not the one given to the constructor. The reply is cast to LocationCity.
     */
    public void queryLocationCity(Context context, String lat, String lng){
        request.getLocationCity(context, lat, lng,  new ResultCallback<LocationCity>(context, new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                view.showCityError(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String msg, int i) {
                view.showCity((LocationCity) o);
            }
        });
    }

    /**
     * This takes no context. The validator is built from the top activity instead.
     */
    public void queryNearbyPoi(GeoPoint geoPoint){
        request.getMapPoi(geoPoint, new ApiResponseValidator<MapPoiEntity>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(MapPoiEntity mapPoiEntity, @Nullable String s, @Nullable String msg, int i) {
                view.showPoi(mapPoiEntity);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.showPoiError(e.getMessage());
            }
        });
    }

}
