package com.ch999.user.model;

/**
 * The coupon a prize code was exchanged for (exchangeCode/addPrizeCode/v2).
 */
public class AddCouponResultBean {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
