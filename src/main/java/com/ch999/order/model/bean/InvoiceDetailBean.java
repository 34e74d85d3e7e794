/*
 * Holds the full record of one invoice as eight strings, each null until its setter runs. It uses
 * the same id, subId, title and amount names as InvoiceData's row and adds creditCode, content,
 * status and pdfUrl.
 */
package com.ch999.order.model.bean;

/** One invoice (invoiceManage/getDetail/v1): title, tax number, amount, content, state and its PDF. */
public class InvoiceDetailBean {
    private String id;
    private String subId;
    private String title;
    private String creditCode;
    /**
     * The amount is kept as text with no numeric check, so both "100.00" and text that is not a
     * number are accepted.
     */
    private String amount;
    private String content;
    /**
     * The status is free text here, and no set of allowed values is enforced.
     */
    private String status;
    /**
     * May be null, and nothing here checks that it holds a well-formed link.
     */
    private String pdfUrl;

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

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
