package com.ch999.jiujibase.request;

import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.util.ApiResponseValidator;
import com.scorpio.mylib.utils.GeoPoint;

/**
 * The location requests of {@link JiujiApiClient} (getLocationCity) under the names the location
 * presenter uses.
 */
public class LocationRequest extends JiujiApiClient {

    public void getMapPoi(GeoPoint geoPoint, ApiResponseValidator<MapPoiEntity> callback) {
        getAddressByMap(geoPoint, callback);
    }
}
