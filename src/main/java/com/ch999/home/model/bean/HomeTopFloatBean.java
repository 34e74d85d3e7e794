package com.ch999.home.model.bean;

import org.json.JSONObject;

/**
 * A top or shake float sent with the home floors.
 */
public class HomeTopFloatBean {
    public HomeTopFloatBean(JSONObject json) {
    }
}
