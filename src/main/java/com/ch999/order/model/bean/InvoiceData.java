/*
 * Holds one electronic invoice row as five strings, each null until set. The amount and createTime
 * stay text, so nothing here parses, sums or sorts them. InvoiceDetailBean has the same id, subId,
 * title and amount fields and adds the tax number, content, state and PDF link.
 */
package com.ch999.order.model.bean;

/** An electronic invoice of the member (invoiceManage/getElectronicList/v1). */
public class InvoiceData {
    private String id;
    private String subId;
    private String title;
    private String amount;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
