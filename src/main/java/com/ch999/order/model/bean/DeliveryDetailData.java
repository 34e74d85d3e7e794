package com.ch999.order.model.bean;

/**
 * An order's delivery (order/logistics/v2): its state and the carrier's code and waybill number,
 * with which the logistics log (InvoiceRequest.loadWuliuLog) is asked for.
 */
public class DeliveryDetailData {
    private String orderId;
    private String status;
    private String companyName;
    private String wuliuType;
    private String wuliuCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getWuliuType() {
        return wuliuType;
    }

    public void setWuliuType(String wuliuType) {
        this.wuliuType = wuliuType;
    }

    public String getWuliuCode() {
        return wuliuCode;
    }

    public void setWuliuCode(String wuliuCode) {
        this.wuliuCode = wuliuCode;
    }
}
