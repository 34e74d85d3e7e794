/*
 * Plain holder of a bill's fields with a getter and setter for each. The amount and both period
 * counts are text; only the status is a number, and statusCodeDes carries its text.
 */
package com.ch999.finance.data;

/**
 * One unpaid bill of the all-bills list.
 */
public class AllBillEntity {
    private String id;
    private String platOrderNo;
    /**
     * Unpaid amount as text; parse it before doing any arithmetic.
     */
    private String unpayAmount;
    private String platGoodsName;
    /**
     * Numeric status paired with statusCodeDes for display; no status values are defined here.
     */
    private int statusCode;
    private String statusCodeDes;
    /**
     * Paid and remaining periods are both strings, so each must be parsed before they can be
     * added.
     */
    private String payedPeriods;
    private String surplusPeriods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatOrderNo() {
        return platOrderNo;
    }

    public void setPlatOrderNo(String platOrderNo) {
        this.platOrderNo = platOrderNo;
    }

    public String getUnpayAmount() {
        return unpayAmount;
    }

    public void setUnpayAmount(String unpayAmount) {
        this.unpayAmount = unpayAmount;
    }

    public String getPlatGoodsName() {
        return platGoodsName;
    }

    public void setPlatGoodsName(String platGoodsName) {
        this.platGoodsName = platGoodsName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCodeDes() {
        return statusCodeDes;
    }

    public void setStatusCodeDes(String statusCodeDes) {
        this.statusCodeDes = statusCodeDes;
    }

    public String getPayedPeriods() {
        return payedPeriods;
    }

    public void setPayedPeriods(String payedPeriods) {
        this.payedPeriods = payedPeriods;
    }

    public String getSurplusPeriods() {
        return surplusPeriods;
    }

    public void setSurplusPeriods(String surplusPeriods) {
        this.surplusPeriods = surplusPeriods;
    }
}
