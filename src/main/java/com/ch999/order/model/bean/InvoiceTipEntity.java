package com.ch999.order.model.bean;

/** One of the invoice notes (pageContent/query/list/v1, page invoice): its title and the page it links to. */
public class InvoiceTipEntity {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
