package com.ch999.commonModel;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the area tree (province, city or district) with the nodes below it.
 */
public class ProvinceData implements Serializable {
    private int code;
    private String name;
    private List<ProvinceData> children;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProvinceData> getChildren() {
        return children;
    }

    public void setChildren(List<ProvinceData> children) {
        this.children = children;
    }
}
