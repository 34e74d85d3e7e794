/*
 * Holds the result of an order payment check: the order id, the total as text, a paid flag with
 * its state text, and a nested RecommendBean whose ListBean rows describe products. The outer
 * class has a getter and setter for each field except recommend, which has only a getter. The
 * nested classes have getters only and implement Serializable; the outer class does not.
 */
package com.ch999.cart.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order's payment state (order/OrderCallback): its amount, whether it is paid and the text
 * that says so, and the products recommended after it.
 */
public class OrderPayStateEntity {
    private String orderId;
    /**
     * Kept as text, not a number, so it is shown as given and needs parsing before any sum or
     * comparison.
     */
    private String totalPrice;
    private boolean paid;
    private String stateText;
    /**
     * No setter exists, so this stays null unless the field is filled by something other than this
     * class's methods.
     */
    private RecommendBean recommend;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    /**
     * Products recommended after an order, shown two to a row.
     */
    public static class RecommendBean implements Serializable {
        /**
         * Nothing here initialises the list, so callers should check it for null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int productId;
            private int ppid;
            private String name;
            private String imagePath;
            /**
             * Price text as received; like totalPrice, it is not a number.
             */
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
