package com.ch999.jiujibase.RxTools.location;

import com.scorpio.mylib.utils.GeoPoint;

import rx.Subscriber;

/**
 * Receives one location from {@link LocationHelper}: onLocationSuccess with the point, or
 * onLocationError when none could be had.
 */
public abstract class LocationCallback extends Subscriber<GeoPoint> {

    public abstract void onLocationSuccess(GeoPoint data);

    public abstract void onLocationError(Throwable e);

    @Override
    public void onNext(GeoPoint data) {
        onLocationSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        onLocationError(e);
    }

    @Override
    public void onCompleted() {
    }
}
