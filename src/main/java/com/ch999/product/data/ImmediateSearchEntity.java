/*
 * Pairs a display name with a link string for one suggestion; both are only stored and returned
 * unchanged.
 */
package com.ch999.product.data;


/** 搜索联想词 */
public class ImmediateSearchEntity {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
