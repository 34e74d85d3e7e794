package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The drop-down float sent with the home floors.
 */
public class DropDownFloatBean {
    /**
     * Null for a missing object.
     */
    public static DropDownFloatBean getBean(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json.toString(), DropDownFloatBean.class);
    }
}
