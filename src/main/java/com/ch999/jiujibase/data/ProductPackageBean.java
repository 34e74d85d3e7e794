/*
 * Groups a package's name and tag with a list of GoodsBean items, where each item carries only a
 * picture url. The list field is null until setGoodsList is called, and getGoodsList returns that
 * same list object.
 */
package com.ch999.jiujibase.data;

/**
 * A recommended package: name, tag and its goods.
 */
public class ProductPackageBean {
    private String name;
    private String tag;
    private java.util.List<GoodsBean> goodsList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public java.util.List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(java.util.List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
    /** One goods item of the package. */
    public static class GoodsBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
