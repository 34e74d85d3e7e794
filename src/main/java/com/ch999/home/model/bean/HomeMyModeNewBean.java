/*
 * Turns a JSON array of "my phone" cells into beans through Gson, one per element. A missing array
 * yields an empty list; showCouponFloor is read by Gson where the element has that key and can be
 * overwritten through its setter after parsing.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A "my phone" cell of floor styles 29 and 34; showCouponFloor comes from the floors' extra block.
 */
public class HomeMyModeNewBean {
    /**
     * Defaults to false when the element has no showCouponFloor key.
     */
    private boolean showCouponFloor;

    public boolean isShowCouponFloor() {
        return showCouponFloor;
    }

    public void setShowCouponFloor(boolean showCouponFloor) {
        this.showCouponFloor = showCouponFloor;
    }

    public static List<HomeMyModeNewBean> getList(JSONArray array) {
        List<HomeMyModeNewBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            // optString gives each element's JSON text, which Gson then maps onto a new bean.
            list.add(gson.fromJson(array.optString(i), HomeMyModeNewBean.class));
        }
        return list;
    }
}
