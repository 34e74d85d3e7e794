package com.ch999.home.model.bean;

import org.json.JSONObject;

/**
 * The holiday countdown of the special-price data.
 */
public class HoldayCountBean {
    public HoldayCountBean(JSONObject json) {
    }
}
