package com.ch999.order.model.bean;

public class NewOrderData {
    private UnionInfoBean unionInfo;

    public UnionInfoBean getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(UnionInfoBean unionInfo) {
        this.unionInfo = unionInfo;
    }

    /**
     * Turns the order type the caller holds as text into the number the invoice list expects;
     * text that is not a whole number counts as 0.
     */
    public int getNumberOrderType(String orderType) {
        try {
            return Integer.parseInt(orderType.trim());
        } catch (Exception e) {
            return 0;
        }
    }
    public static class UnionInfoBean {
        private String unionPayId;
        private String unionPayType;
        private String unionPayUrl;
        private String unionOrderUrl;

        public String getUnionPayId() {
            return unionPayId;
        }

        public void setUnionPayId(String unionPayId) {
            this.unionPayId = unionPayId;
        }

        public String getUnionPayType() {
            return unionPayType;
        }

        public void setUnionPayType(String unionPayType) {
            this.unionPayType = unionPayType;
        }

        public String getUnionPayUrl() {
            return unionPayUrl;
        }

        public void setUnionPayUrl(String unionPayUrl) {
            this.unionPayUrl = unionPayUrl;
        }

        public String getUnionOrderUrl() {
            return unionOrderUrl;
        }

        public void setUnionOrderUrl(String unionOrderUrl) {
            this.unionOrderUrl = unionOrderUrl;
        }

    }

}
