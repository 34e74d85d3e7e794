package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A recent-order entry of the special-price data.
 */
public class OrderContent {
    /**
     * One bean per array element; a missing array gives an empty list.
     */
    public static List<OrderContent> getList(JSONArray array) {
        List<OrderContent> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.optString(i), OrderContent.class));
        }
        return list;
    }
}
