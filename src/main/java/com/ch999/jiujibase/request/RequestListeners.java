/*
 * Groups one listener interface with four callbacks for location, map point, address and city
 * changes, each passed as a plain Object.
 */
package com.ch999.jiujibase.request;

public class RequestListeners {


    public interface RequestListener {
        void onLocationUpdated(Object location);

        void onMapPoiSelected(Object mapPoiEntity);

        void onAddressSelected(Object addressBean);

        void onCityChanged(Object city);
    }
}
