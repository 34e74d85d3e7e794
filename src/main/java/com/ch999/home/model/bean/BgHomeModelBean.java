package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The topic float sent with the home floors.
 */
public class BgHomeModelBean {
    /**
     * Null for a missing object.
     */
    public static BgHomeModelBean getBean(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json.toString(), BgHomeModelBean.class);
    }
}
