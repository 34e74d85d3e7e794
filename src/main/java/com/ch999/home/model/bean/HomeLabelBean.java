package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A home tab label; read by the home screen.
 */
public class HomeLabelBean {
    public String name;
    /** Sent as the floors request's label; bus 10062 may name a label by it. */
    public String key;

    /**
     * One bean per array element; a missing array gives an empty list.
     */
    public static List<HomeLabelBean> getList(JSONArray array) {
        List<HomeLabelBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.optString(i), HomeLabelBean.class));
        }
        return list;
    }
}
