/*
 * Pairs a ppid with a price, both kept as strings exactly as received.
 */
package com.ch999.product.data;


/** 搜索特价 */
public class SpaciaPriceEntity {
    private String ppid;
    private String price;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
