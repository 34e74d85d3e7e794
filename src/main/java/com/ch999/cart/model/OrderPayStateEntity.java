package com.ch999.cart.model;

import java.io.Serializable;
import java.util.List;

public class OrderPayStateEntity {
    private RecommendBean recommend;

    public RecommendBean getRecommend() {
        return recommend;
    }

    /**
     * Products recommended after an order, shown two to a row.
     */
    public static class RecommendBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int productId;
            private int ppid;
            private String name;
            private String imagePath;
            private String price;

            public int getProductId() {
                return productId;
            }

            public int getPpid() {
                return ppid;
            }

            public String getName() {
                return name;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
