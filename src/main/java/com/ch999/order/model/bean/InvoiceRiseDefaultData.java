package com.ch999.order.model.bean;

/** The member's default invoice title (invoiceManage/getDefaultInvoice/v2), filled into the apply form. */
public class InvoiceRiseDefaultData {
    private int id;
    private int kind;
    private String name;
    private String creditCode;
    private String receiveEmail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getReceiveEmail() {
        return receiveEmail;
    }

    public void setReceiveEmail(String receiveEmail) {
        this.receiveEmail = receiveEmail;
    }
}
