/*
 * Describes a package by id and a list of GoodsBean items, each with a ppid, name, two prices and
 * a picture url. getSelectedPpid reads the goods list and turns it into one comma-separated ppid
 * string for the caller, who passes in a product id to use when the list gives nothing.
 */
package com.ch999.jiujibase.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A package offered with a product: its id and goods.
 */
public class ProductNewPackageBean {
    private int id;
    private List<GoodsBean> goods;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /** The ppids of the package's goods joined with ","; productId when it has none. */
    public String getSelectedPpid(String productId) {
        List<String> ppids = new ArrayList<>();
        // A null goods list is handled like an empty one, so a package with no goods list does not
        // throw here.
        if (goods != null) {
            for (GoodsBean bean : goods) {
                // The int ppid becomes text; an unset ppid of 0 is joined as "0" rather than
                // skipped.
                ppids.add(String.valueOf(bean.getPpid()));
            }
        }
        // Example: goods with ppids 101 and 202 give "101,202"; a single good with ppid 7 gives
        // "7" with no comma; no goods returns productId as passed, which may itself be null.
        return ppids.isEmpty() ? productId : String.join(",", ppids);
    }

    /** One goods item of the package. */
    public static class GoodsBean {
        private int ppid;
        private String name;
        private double price;
        private double originalPrice;
        private String picUrl;

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
