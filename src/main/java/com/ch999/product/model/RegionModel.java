/*
 * Groups location-related lookups: the brands available in a city, maintenance brands, and the
 * province tree. The context given at construction tags the first two requests and supplies the
 * stored coordinates. The province lookup delegates to JiujiApiClient, using its own context
 * argument instead. Only the maintenance request passes through appendPosition, so it is the one
 * request here that can carry the device position.
 */
package com.ch999.product.model;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.config.ApiConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.JiujiApiClient;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.BrandsPeirData;
import com.ch999.product.data.ProducListSearchEntity;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.builder.RequestBuilder;

import java.util.List;

public class RegionModel {
    private Context context;

    public RegionModel(Context context) {
        this.context = context;
    }

    /**
     * Reads the saved longitude/latitude string from BaseInfo and adds it as position. When
     * nothing is stored (null or empty), the builder is returned untouched and the request simply
     * omits the parameter.
     */
    private RequestBuilder appendPosition(RequestBuilder requestBuilder) {
        String lnglatStr = BaseInfo.getInstance(context).getInfo().getLngLatStr();
        if (TextUtils.isEmpty(lnglatStr)) {
            return requestBuilder;
        }
        return requestBuilder.addParam("position", lnglatStr);
    }

    public void loadBrandsByCity(String cityId, ResultCallback<List<ProducListSearchEntity.ModelListBean.BrandsBean>> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getBaseUrl() + "area/getBrands/v1")
                .addParam("cityId", cityId)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    public void loadMaintenanceBrands(ApiResponseValidator<BrandsPeirData> callback) {
        // Kept in a variable so that appendPosition can add the position before tag and build; the
        // reply goes to a validating callback rather than a ResultCallback.
        RequestBuilder builder = new HttpRequest()
                .get()
                .url(ApiConfig.getBaseUrl() + "brand/maintenance");
        appendPosition(builder)
                .tag(context)
                .build()
                .enqueue(callback);
    }

    public void loadProvinces(Context context, ResultCallback<List<ProvinceData>> callback) {
        // Uses the context argument of this method, not the field, when delegating to getAreaTree.
        new JiujiApiClient().getAreaTree(context, 1, callback);
    }
}
