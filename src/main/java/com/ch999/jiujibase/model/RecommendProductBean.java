/*
 * Holds a recommendation response as plain fields. list has one ListBean per product, each with a
 * name, an isRecommend flag and its SkuBean variants carrying ppid, name, price text and image
 * path. Nothing here fills or checks the lists, so any of them may be null.
 */
package com.ch999.jiujibase.model;

import java.util.List;

/**
 * A page of recommended products, each with its SKUs.
 */
public class RecommendProductBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The boolean's accessors are isRecommend() and setRecommend(), the JavaBean pattern for a
     * property named recommend.
     */
    public static class ListBean {
        private String name;
        private boolean isRecommend;
        private List<SkuBean> sku;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isRecommend() {
            return isRecommend;
        }

        public void setRecommend(boolean recommend) {
            isRecommend = recommend;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }
    }

    public static class SkuBean {
        /**
         * ppid is an int here, while the purchase-restriction beans hold it as a String, so
         * passing one to them needs String.valueOf.
         */
        private int ppid;
        private String name;
        private String price;
        private String imagePath;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
