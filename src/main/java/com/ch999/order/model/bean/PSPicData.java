/*
 * Pairs a list of strings, data, with a ctime string; accessors store and return both unchanged,
 * and each stays null until set.
 */
package com.ch999.order.model.bean;

import java.util.List;

public class PSPicData {
    private List<String> data;
    private String ctime;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

}
