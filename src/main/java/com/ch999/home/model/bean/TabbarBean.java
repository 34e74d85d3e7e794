package com.ch999.home.model.bean;

import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom-bar entry sent with the home floors.
 */
public class TabbarBean {
    /** The tab's key: bus 10062 (UrlRouteUtil.openMainTab) names a tab by it. */
    public String key;
    public String title;
    /** Opened through the router when the tab has no native screen. */
    public String link;

    /**
     * One bean per array element; a missing array gives an empty list.
     */
    public static List<TabbarBean> getList(JSONArray array) {
        List<TabbarBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.optString(i), TabbarBean.class));
        }
        return list;
    }
}
