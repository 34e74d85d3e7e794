/*
 * Holds one page of a welfare partition's products as a list of ProductBean rows. The page carries
 * no total or paging fields of its own, so a caller that pages has to track that itself.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * A page of a welfare partition's products (pointsMall/userWelfare/product/v1).
 */
public class MemberShipProductListEntity {
    /**
     * Null until set, so callers check before iterating.
     */
    private List<ProductBean> list;

    public List<ProductBean> getList() {
        return list;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    /** One product: id, name, member price and picture. */
    public static class ProductBean {
        private int ppid;
        private String name;
        /**
         * Kept as text, so the price is shown as delivered, with no parsing or formatting here.
         */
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
