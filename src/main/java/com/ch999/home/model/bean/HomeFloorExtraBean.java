package com.ch999.home.model.bean;

/**
 * The "extra" block sent with the home floors.
 */
public class HomeFloorExtraBean {
    private boolean showCouponFloor;

    public boolean getShowCouponFloor() {
        return showCouponFloor;
    }
}
