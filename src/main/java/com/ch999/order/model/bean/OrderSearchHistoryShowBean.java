package com.ch999.order.model.bean;

/** One word of the member's order search history (orderSearchRecord/list/v1). */
public class OrderSearchHistoryShowBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
