/*
 * Groups a title and a link string with a list of ProductCategoryHotSaleEntity tiles, so that one
 * object describes a whole section of product tiles.
 */
package com.ch999.product.data;

import java.util.List;

/** 分类页特卖 */
public class SpecialSale {
    private String title;
    private String link;
    private List<ProductCategoryHotSaleEntity> list;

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

    public List<ProductCategoryHotSaleEntity> getList() {
        return list;
    }

    public void setList(List<ProductCategoryHotSaleEntity> list) {
        this.list = list;
    }
}
