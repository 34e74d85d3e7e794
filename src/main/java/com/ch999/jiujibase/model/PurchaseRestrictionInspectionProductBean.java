package com.ch999.jiujibase.model;

/**
 * One product of a purchase-restriction check: product id, ppid and the count to buy.
 */
public class PurchaseRestrictionInspectionProductBean {
    private int productId;
    private String ppid;
    private int count;

    public PurchaseRestrictionInspectionProductBean(int productId, String ppid, int count) {
        this.productId = productId;
        this.ppid = ppid;
        this.count = count;
    }

    public int getProductId() {
        return productId;
    }

    public String getPpid() {
        return ppid;
    }

    public int getCount() {
        return count;
    }
}
