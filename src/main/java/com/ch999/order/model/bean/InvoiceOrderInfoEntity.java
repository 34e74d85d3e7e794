package com.ch999.order.model.bean;

public class InvoiceOrderInfoEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
