/*
 * Carries the points-exchange goods as a list of plain objects, so the class fixes no field layout
 * for any entry.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * Goods of the points exchange section.
 */
public class ExchangeGoodsListEntity {
    private List<Object> exchangeGoods;

    public List<Object> getExchangeGoods() {
        return exchangeGoods;
    }

    public void setExchangeGoods(List<Object> exchangeGoods) {
        this.exchangeGoods = exchangeGoods;
    }
}
