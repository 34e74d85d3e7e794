/*
 * Loads hot cities, the province tree for a shop, and the older top-area city list, then passes
 * each result or error message to a view. Each constructor sets only one of the two view fields.
 * Callers must therefore use the SubmitInterFace constructor for loadHotCities and loadCities, and
 * the BaseResCallback constructor for loadProvinces.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.commonModel.ProvinceData;
import com.ch999.baseres.BaseResCallback;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.request.TopicRequests;
import com.scorpio.baselib.http.callback.DefaultResultParser;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CityPresenter {
    BaseResCallback view;
    SubmitInterFace submitView;
    /**
     * Results are kept in cityList and provinceList after each load, so the last list delivered
     * stays on the presenter.
     */
    TopicRequests request=new TopicRequests();
    List<TopicCityData> cityList;
    List<ProvinceData> provinceList;

    public CityPresenter(BaseResCallback view) {
        this.view = view;
    }

    public CityPresenter(SubmitInterFace submitView) {
        this.submitView = submitView;
    }

    public void loadHotCities(Context context) {
        // The raw success object is cast to the hot-city list and passed on unchanged; errors pass
        // on the exception message.
        request.getHotCities(context, new ResultCallback<List<HotClitys>>(context, new DefaultResultParser()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception throw1, int i) {
                submitView.isFail(throw1.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String s1, int i) {
                List<HotClitys> list = (List<HotClitys>) o;
                submitView.isSucc(list);
            }
        });
    }

    public void loadProvinces(Context context,int shopId){
        JiujiApiClient baseRequest = new JiujiApiClient();
        // Asks for the area tree for the given shop; the cached tree and the network tree may each
        // reach view.onSucc.
        baseRequest.getAreaTree(context,shopId, new ResultCallback<List<ProvinceData>>(context,new DefaultResultParser()) {
            @Override
            public void onCache(Object o, int i) {
                super.onCache(o, i);
                // A null cache is ignored without any callback, so only the network result can
                // report failure.
                if (o != null) {
                    provinceList = (List<ProvinceData>) o;
                    view.onSucc(provinceList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                provinceList = (List<ProvinceData>) o;
                // A null list on success is treated as a failure, and s1, the message that came
                // with the answer, goes to onFail.
                if (provinceList != null) {
                    view.onSucc(provinceList);
                }else{
                    view.onFail(s1);
                }
            }
        });
    }

    @Deprecated
    public void loadCities(Context context) {
        // Unlike loadProvinces, a null list on success is passed to isSucc as it is.
        request.getTopAreas(context, new ResultCallback<List<TopicCityData>>(context,new DefaultResultParser()) {
            @Override
            public void onCache(Object o, int i) {
                super.onCache(o, i);
                if (o != null){
                    cityList = (List<TopicCityData>) o;
                    submitView.isSucc(cityList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                submitView.isFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                cityList = (List<TopicCityData>) o;
                submitView.isSucc(cityList);
            }
        });
    }

}
