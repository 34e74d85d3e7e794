package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The bargain block of the special-price data.
 */
public class MyBargainModelBean {
    /** The bargain's config, checked (HomeDataApi.checkBargain) before its link opens. */
    public int configId;
    public String title;
    public String link;

    /**
     * Null for a missing object.
     */
    public static MyBargainModelBean getBean(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json.toString(), MyBargainModelBean.class);
    }
}
