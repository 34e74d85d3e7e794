/*
 * Holds one gift entry with a numeric price, a rule id and a title, each only stored and returned.
 */
package com.ch999.product.data;


/** 搜索红包 */
public class GiftEntity {
    /**
     * price is a double, unlike the String prices in the other beans, so binary rounding can show
     * in it.
     */
    private double price;
    private String ruleId;
    private String title;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
