package com.ch999.finance.data;

/**
 * One unpaid bill of the all-bills list.
 */
public class AllBillEntity {
    private String id;
    private String platOrderNo;
    private String unpayAmount;
    private String platGoodsName;
    private int statusCode;
    private String statusCodeDes;
    private String payedPeriods;
    private String surplusPeriods;

    public String getId() {
        return id;
    }

    public String getPlatOrderNo() {
        return platOrderNo;
    }

    public String getUnpayAmount() {
        return unpayAmount;
    }

    public String getPlatGoodsName() {
        return platGoodsName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusCodeDes() {
        return statusCodeDes;
    }

    public String getPayedPeriods() {
        return payedPeriods;
    }

    public String getSurplusPeriods() {
        return surplusPeriods;
    }
}
