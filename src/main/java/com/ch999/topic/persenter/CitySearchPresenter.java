/*
 * Searches places in the user's current city and store name suggestions for the search screen.
 * Both methods send their raw result objects to the CityView callback, and errors send the
 * exception message to onFail.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

public class CitySearchPresenter {
    citysearch.CityView view;
    TopicRequests topicRequest = new TopicRequests();

    public CitySearchPresenter(citysearch.CityView view) {
        this.view = view;
    }


    public void searchCity(Context context, String key, String pageIndex) {
        // The city scope comes from the stored BaseInfo city ID turned into a string. The
        // pageIndex argument does not reach the request.
        topicRequest.searchMapPlaces(context, String.valueOf(BaseInfo.getInstance(context).getInfo().getCityId()), key, new ResultCallback<List<SearchCityBean>>(context,new DefaultResultParser()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                // The untyped result object goes straight to onSearchCitySucc, so the view must
                // cast it to the SearchCityBean list.
                view.onSearchCitySucc(o);
            }
        });
    }

    public void searchStore(Context context, String key) {
        // Store suggestions for the typed key come back as a StoreSearchData object, which is
        // passed to onSucc uncast.
        topicRequest.getStoreAssociate(context, key, new ResultCallback<StoreSearchData>(context,new DefaultResultParser()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                view.onSucc(o);
            }
        });
    }

}
