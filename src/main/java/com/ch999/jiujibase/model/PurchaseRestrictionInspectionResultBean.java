package com.ch999.jiujibase.model;

import java.util.List;

/**
 * Outcome of a purchase-restriction check: state 0 passes, 1 asks to confirm buying fewer, 2
 * refuses; message says why; limitbuyProductList holds the limited products.
 */
public class PurchaseRestrictionInspectionResultBean {
    private int state;
    private String message;
    private List<LimitbuyProduct> limitbuyProductList;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<LimitbuyProduct> getLimitbuyProductList() {
        return limitbuyProductList;
    }

    public void setLimitbuyProductList(List<LimitbuyProduct> limitbuyProductList) {
        this.limitbuyProductList = limitbuyProductList;
    }

    /** A limited product and how many of it may still be bought. */
    public static class LimitbuyProduct {
        private String ppid;
        private int surplusNum;

        public String getPpid() {
            return ppid;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }
    }
}
