/*
 * Holds a live stream's address and its id as two strings; both are null until set and neither is
 * checked here.
 */
package com.ch999.product.data;


/** 直播地址 */
public class ProductLiveAddress {
    private String liveUrl;
    private String liveId;

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
