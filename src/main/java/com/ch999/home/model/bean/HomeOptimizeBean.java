package com.ch999.home.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * The "optimize" block of the special-price data.
 */
public class HomeOptimizeBean {
    /**
     * Null for an empty text.
     */
    public static HomeOptimizeBean getBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, HomeOptimizeBean.class);
    }
}
