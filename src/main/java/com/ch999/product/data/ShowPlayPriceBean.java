/*
 * Holds two price strings, a plain price and a member price, as received; nothing here compares or
 * formats them.
 */
package com.ch999.product.data;


/** 演示机价格 */
public class ShowPlayPriceBean {
    private String price;
    private String memberPrice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
