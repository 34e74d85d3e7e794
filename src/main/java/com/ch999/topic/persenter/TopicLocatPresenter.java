/*
 * Handles location for the store and topic screens. It resolves latitude and longitude to a city
 * and saves the coordinates, searches places and store suggestions, and keeps a deprecated area-ID
 * lookup. Location results go to TopicLocatInterface. Search results go to the optional CityView
 * callback, which may be null and is checked on each use.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class TopicLocatPresenter {
    TopicLocatInterface locatView;
    TopicRequests topicRequest = new TopicRequests();
    JiujiApiClient baseRequest = new JiujiApiClient();
    /**
     * Written only by getTopicArea.
     */
    LocationCity areaIdData;
    /**
     * May be null; search results are then dropped without error.
     */
    citysearch.CityView callback;


    public TopicLocatPresenter(TopicLocatInterface view, citysearch.CityView callback) {
        this.locatView = view;
        this.callback = callback;
    }

    /**
     * 保存定位经纬度
     *
     * @param lat
     * @param lng
     */
    private void saveLocation(Context context, String lat, String lng) {
        // The coordinate strings are stored as they are under the keys "lat" and "lng"; a
        // NumberFormatException from update is printed, not passed up.
        try {
            BaseInfo.getInstance(context).update("lat", lat);
            BaseInfo.getInstance(context).update("lng", lng);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void searchCity(Context context, String key, String pageIndex) {
        // Same city-scoped search as CitySearchPresenter, but guarded against a missing callback;
        // pageIndex is not sent.
        topicRequest.searchMapPlaces(context, String.valueOf(BaseInfo.getInstance(context).getInfo().getCityId()), key, new ResultCallback<List<SearchCityBean>>(context,new DefaultResultParser()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                if (callback != null) {
                    callback.onSearchCitySucc(o);
                }
            }
        });
    }

    @Deprecated
    public void getTopicArea(Context context, String currentCityID, String AreaID) {
        // Sends the current city ID and area ID, and keeps the answer in areaIdData before passing
        // it to succs.
        topicRequest.getAreaId(context, currentCityID, AreaID, new ResultCallback<LocationCity>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                locatView.fail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                areaIdData= (LocationCity) o;
                locatView.succs(areaIdData);

            }
        });
    }

    public void getLocation(Context context, String lat, String lng) {
        baseRequest.getLocationCity(context, lat, lng, new ResultCallback<LocationCity>(context,new DefaultResultParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                locatView.fail(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s1, int i) {
                LocationCity data= (LocationCity) o;
                locatView.succs(data);
                // Coordinates are saved only after the city lookup succeeds, so a failed lookup
                // keeps the previously stored lat and lng.
                saveLocation(context, lat, lng);
            }
        });
    }

    public void searchStore(Context context, String key) {
        // Store suggestions go to the optional callback's onSucc, uncast.
        topicRequest.getStoreAssociate(context, key, new ResultCallback<StoreSearchData>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                if (callback != null) {
                    callback.onSucc(o);
                }
            }
        });
    }
}
