/*
 * Holds a submitted order's result: the order with its payment info, a detail link, a recycle
 * button, the online-pay flag, recommendations and tips. The class and each nested bean implement
 * Serializable so the whole tree can travel in an Intent extra. Only the order and the OrderBean
 * id and type have setters; the other values are exposed through getters alone.
 */
package com.ch999.cart.model;

import java.io.Serializable;

/**
 * The submit-order result, handed to the order-placed screen as its "data" extra. The setters let
 * fastjson fill the top-up's answer (com.ch999.user.model.CommitOrderRequestEntity).
 */
public class CommitOrderRequestEntity implements Serializable {
    private OrderBean order;
    private String orderDetailUrl2;
    private RecycleButtonBean recycleButton;
    private boolean onlinePay;
    /**
     * Serializing a non-null recommend needs OrderPayStateEntity.RecommendBean to be Serializable
     * as well, or writing the extra fails.
     */
    private OrderPayStateEntity.RecommendBean recommend;
    private TipsBean tips;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getOrderDetailUrl2() {
        return orderDetailUrl2;
    }

    public RecycleButtonBean getRecycleButton() {
        return recycleButton;
    }

    public boolean isOnlinePay() {
        return onlinePay;
    }

    public OrderPayStateEntity.RecommendBean getRecommend() {
        return recommend;
    }

    public TipsBean getTips() {
        return tips;
    }

    /**
     * Every nested bean must stay Serializable for the outer object to be written into an Intent.
     */
    public static class OrderBean implements Serializable {
        private String id;
        private int type;
        private String totalPrice;
        private String distribution;
        private String pay;
        private PayInfoBean payInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getDistribution() {
            return distribution;
        }

        public String getPay() {
            return pay;
        }

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public static class PayInfoBean implements Serializable {
            private String text;
            private String price;

            public String getText() {
                return text;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    public static class RecycleButtonBean implements Serializable {
        private String url;
        private String text;

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * totalSecond is kept as text, so a reader must parse it before counting with it.
     */
    public static class TipsBean implements Serializable {
        private boolean needTimePlay;
        private String totalSecond;
        private String text;

        public boolean isNeedTimePlay() {
            return needTimePlay;
        }

        public String getTotalSecond() {
            return totalSecond;
        }

        public String getText() {
            return text;
        }
    }
}
