package com.ch999.home.model.bean;

import org.json.JSONObject;

/**
 * The holiday countdown of the special-price data.
 */
public class HoldayCountBean {
    public String title;
    public int days;

    /**
     * A null object gives an empty bean.
     */
    public HoldayCountBean(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString("title");
        days = json.optInt("days");
    }
}
