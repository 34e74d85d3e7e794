/*
 * Holds one SKU row as plain fields read and written through getters and setters, with no checks
 * on any value.
 */
package com.ch999.jiujibase.data;

/**
 * One SKU of a product: ppid, stock status (5 = out of stock), title, stock text and trade-in subsidy text.
 */
public class ProductSkusBean {
    private int ppid;
    /**
     * An int code that defaults to 0 when never set, which differs from the out-of-stock value.
     */
    private int stockStatus;
    private String title;
    /**
     * Stored as text, not a count, so arithmetic on it needs parsing first.
     */
    private String stock;
    private String replacementSubsidy;

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
        this.ppid = ppid;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getReplacementSubsidy() {
        return replacementSubsidy;
    }

    public void setReplacementSubsidy(String replacementSubsidy) {
        this.replacementSubsidy = replacementSubsidy;
    }}
