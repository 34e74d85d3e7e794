/*
 * Carries the record id returned for a rush-purchase request as a single string.
 */
package com.ch999.product.data;


/** 抢购结果 */
public class ProductRushResultBean {
    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
