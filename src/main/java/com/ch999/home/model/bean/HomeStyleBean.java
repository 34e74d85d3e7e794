package com.ch999.home.model.bean;

import android.content.Context;

import com.ch999.home.model.bean.waterfall.BgRepairEntity;
import com.ch999.home.model.bean.waterfall.NewMachines;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * One home floor. type picks the floor's holder; object holds the content that holder binds: a
 * list of HomeMyModeNewBean for styles 29 and 34, GroupingFloorBeans for a grouping floor, the
 * first news card or repair entry, the inner floors of a marketing floor, else a list of
 * CommonProductBean.
 */
public class HomeStyleBean implements MultiItemEntity {
    /** Floor types, each shown by its own holder (HomeStyleViewCreator). */
    public static final int TYPE_ROTATION_CHART = 1;
    public static final int TYPE_ADVERT = 5;
    public static final int TYPE_GROUPING = 10;
    public static final int TYPE_NEWS = 20;
    public static final int TYPE_REPAIR = 30;
    public static final int TYPE_MARKETING_ACTIVE = 55;
    public static final int TYPE_MARKETING_ACTIVE_TITLED = 56;
    public static final int TYPE_MARKETING = 57;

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
        JSONObject first = content == null ? null : content.optJSONObject(0);
        Gson gson = new Gson();
        if (bean.style == 29 || bean.style == 34) {
            bean.object = HomeMyModeNewBean.getList(content);
        } else if (bean.type == TYPE_GROUPING) {
            bean.object = new ArrayList<>(Arrays.asList(gson.fromJson(content == null ? "[]" : content.toString(), GroupingFloorBean[].class)));
        } else if (bean.type == TYPE_NEWS) {
            bean.object = first == null ? null : gson.fromJson(first.toString(), NewMachines.ContentBean.class);
        } else if (bean.type == TYPE_REPAIR) {
            bean.object = first == null ? null : gson.fromJson(first.toString(), BgRepairEntity.class);
        } else if (bean.type == TYPE_MARKETING) {
            bean.object = getBeans(context, content);
        } else {
            bean.object = CommonProductBean.getList(content);
        }
        List<HomeStyleBean> beans = new ArrayList<>();
        beans.add(bean);
        return beans;
    }
}
