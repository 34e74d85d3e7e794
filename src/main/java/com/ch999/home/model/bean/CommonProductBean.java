package com.ch999.home.model.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture, product or link cell of a home floor; product holds the cell's own products.
 */
public class CommonProductBean {
    public String id;
    public String link;
    public String imagePath;
    public String imageSize;
    public String title;
    public String priceText;
    public List<CommonProductBean> product;
    /** A sale reminder: null when the cell offers none, else whether one is set. */
    public Boolean remind;
    /** The file id of the cell's video, "" for none. */
    public String videoFid;

    /**
     * A null object gives an empty bean.
     */
    public CommonProductBean(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id");
        link = json.optString("link");
        imagePath = json.optString("imagePath");
        imageSize = json.optString("imageSize");
        title = json.optString("title");
        priceText = json.optString("priceText");
        product = getList(json.optJSONArray("product"));
        remind = json.has("remind") ? json.optBoolean("remind") : null;
        videoFid = json.optString("videoFid");
    }

    public static List<CommonProductBean> getList(JSONArray array) {
        List<CommonProductBean> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(new CommonProductBean(array.optJSONObject(i)));
        }
        return list;
    }
}
