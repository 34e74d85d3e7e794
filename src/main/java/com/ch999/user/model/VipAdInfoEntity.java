/*
 * Carries the VIP page's ads and welfare entries as lists of plain objects, so entries have no
 * fixed type and a reader must cast or convert each one.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * Ads and welfare entries of the VIP club page.
 */
public class VipAdInfoEntity {
    private List<Object> addInfo;
    private List<Object> welfareInfo;

    public List<Object> getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(List<Object> addInfo) {
        this.addInfo = addInfo;
    }

    public List<Object> getWelfareInfo() {
        return welfareInfo;
    }

    public void setWelfareInfo(List<Object> welfareInfo) {
        this.welfareInfo = welfareInfo;
    }
}
