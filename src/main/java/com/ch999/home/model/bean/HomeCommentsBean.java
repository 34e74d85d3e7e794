package com.ch999.home.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * The comments block sent with the home floors.
 */
public class HomeCommentsBean {
    /**
     * Null for an empty text.
     */
    public static HomeCommentsBean getBean(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, HomeCommentsBean.class);
    }
}
