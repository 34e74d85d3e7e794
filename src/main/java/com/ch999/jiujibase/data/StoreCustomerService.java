package com.ch999.jiujibase.data;

/**
 * A store's WeChat customer-service staff and the note shown above them.
 */
public class StoreCustomerService {
    private java.util.List<CustomerServiceBean> data;
    private String comment;

    public java.util.List<CustomerServiceBean> getData() {
        return data;
    }

    public void setData(java.util.List<CustomerServiceBean> data) {
        this.data = data;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }}
