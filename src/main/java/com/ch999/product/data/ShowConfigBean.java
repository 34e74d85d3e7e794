/*
 * Pairs a key string with a show flag, which is false until set.
 */
package com.ch999.product.data;


/** 详情页显示配置 */
public class ShowConfigBean {
    private String key;
    /**
     * Accessed as isShow and setShow, so the bean property is show.
     */
    private boolean show;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
