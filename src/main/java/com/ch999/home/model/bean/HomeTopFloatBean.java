package com.ch999.home.model.bean;

import org.json.JSONObject;

/**
 * A top or shake float sent with the home floors.
 */
public class HomeTopFloatBean {
    public String id;
    public String title;
    public String imagePath;
    public String link;

    /**
     * A null object gives an empty bean.
     */
    public HomeTopFloatBean(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id");
        title = json.optString("title");
        imagePath = json.optString("imagePath");
        link = json.optString("link");
    }
}
