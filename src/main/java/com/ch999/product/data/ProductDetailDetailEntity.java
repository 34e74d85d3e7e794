/*
 * Carries the product's introduction as one HTML string, held unparsed for display.
 */
package com.ch999.product.data;


/** 商品详情介绍 HTML */
public class ProductDetailDetailEntity {
    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
