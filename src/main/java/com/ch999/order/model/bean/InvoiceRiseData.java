/*
 * Holds one saved invoice title: numeric id and kind, a name, a tax number, a receiving email and
 * a default flag. Nothing ties creditCode to kind, so a title of any kind may carry one.
 * InvoiceRiseDefaultData extends this class with no members of its own and so has exactly these
 * fields.
 */
package com.ch999.order.model.bean;

/** A saved invoice title (invoiceManage/getTitleList/v1, findTitleById/v1); kind 1 personal, 2 company. */
public class InvoiceRiseData {
    private int id;
    private int kind;
    private String name;
    private String creditCode;
    private String receiveEmail;
    /**
     * Starts false. Nothing here ensures that only one title is marked as the default.
     */
    private boolean defaultFlag;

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

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
