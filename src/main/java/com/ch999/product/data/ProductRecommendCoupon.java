/*
 * Holds a suggested coupon's title, body text and rule code as plain strings, set from outside and
 * not validated here.
 */
package com.ch999.product.data;


/** 智能推荐优惠券 */
public class ProductRecommendCoupon {
    private String title;
    private String content;
    /**
     * Kept as opaque text; this type gives it no format or meaning.
     */
    private String ruleCode;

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

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }
}
