package com.ch999.home.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * The repair-fault block of the special-price data.
 */
public class HomeMyModelRepairBean {
    /**
     * Null for an empty text.
     */
    public static HomeMyModelRepairBean getBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, HomeMyModelRepairBean.class);
    }
}
