package com.ch999.home.model.bean;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One home floor. type picks the floor's holder; object holds the floor's content: a list of
 * HomeMyModeNewBean for styles 29 and 34, else a list of CommonProductBean.
 */
public class HomeStyleBean implements MultiItemEntity {
    public Object object;
    public boolean hasInterval;
    public int type;
    public String title;
    public String backgroundPicture;
    public String backgroundColor;
    public int style;
    public String floorStyleId;

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The floors of a JSON array, in order; a missing array gives an empty list.
     */
    public static List<HomeStyleBean> getBeans(Context context, JSONArray floors) {
        List<HomeStyleBean> list = new ArrayList<>();
        if (floors == null) {
            return list;
        }
        for (int i = 0; i < floors.length(); i++) {
            JSONObject floor = floors.optJSONObject(i);
            if (floor != null) {
                list.addAll(getBean(context, floor));
            }
        }
        return list;
    }

    public static Collection<HomeStyleBean> getBean(Context context, JSONObject floor) {
        HomeStyleBean bean = new HomeStyleBean();
        bean.type = floor.optInt("type");
        bean.style = floor.optInt("style");
        bean.title = floor.optString("title");
        bean.hasInterval = floor.optBoolean("hasInterval");
        bean.floorStyleId = floor.optString("floorStyleId");
        bean.backgroundPicture = floor.optString("backgroundPicture");
        bean.backgroundColor = floor.optString("backgroundColor");
        JSONArray content = floor.optJSONArray("content");
        if (bean.style == 29 || bean.style == 34) {
            bean.object = HomeMyModeNewBean.getList(content);
        } else {
            bean.object = CommonProductBean.getList(content);
        }
        List<HomeStyleBean> beans = new ArrayList<>();
        beans.add(bean);
        return beans;
    }
}
