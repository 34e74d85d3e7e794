/*
 * Pairs a name with a list of DetailNoCacheEntity.MaintainStationBean, the station type the detail
 * data also uses; both stay null until set.
 */
package com.ch999.product.data;

import java.util.List;

/** 品牌维修点 */
public class BrandsPeirData {
    private String name;
    private List<DetailNoCacheEntity.MaintainStationBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DetailNoCacheEntity.MaintainStationBean> getList() {
        return list;
    }

    public void setList(List<DetailNoCacheEntity.MaintainStationBean> list) {
        this.list = list;
    }
}
