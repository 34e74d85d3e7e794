package com.ch999.order.model.bean;

/** The order's latest dynamics (dynamics/process/v1), shown at the top of the order page. */
public class OrderDynamicsEntity {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
