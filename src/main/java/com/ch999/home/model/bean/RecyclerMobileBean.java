package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A "my phone" entry of the special-price data.
 */
public class RecyclerMobileBean {
    /**
     * One bean per array element; a missing array gives an empty list.
     */
    public static List<RecyclerMobileBean> getList(JSONArray array) {
        List<RecyclerMobileBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.optString(i), RecyclerMobileBean.class));
        }
        return list;
    }
}
