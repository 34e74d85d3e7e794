/*
 * Holds two lists of strings, dates and prices, exactly as received; nothing here checks or
 * relates their lengths.
 */
package com.ch999.product.data;

import java.util.List;

/** 价格走势 */
public class ProductPriceTrendEntity {
    private List<String> dates;
    private List<String> prices;

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public List<String> getPrices() {
        return prices;
    }

    public void setPrices(List<String> prices) {
        this.prices = prices;
    }
}
