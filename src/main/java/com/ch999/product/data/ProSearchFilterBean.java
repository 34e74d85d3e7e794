/*
 * Collects the filter values for a search in one mutable bean: strings for ppid, city, stock id
 * and search type, an int inStock, and a list of hspid strings. Only the constructor does any
 * work, by giving hspid a starting list; every other member just stores or returns its field.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/** 搜索筛选条件 */
public class ProSearchFilterBean {
    private String ppid;
    private List<String> hspid;
    private String cityId;
    private String stockId;
    /**
     * inStock is an int that starts at 0; no range or allowed set is enforced here.
     */
    private int inStock;
    private String searchType;
    /**
     * Starting hspid as an empty ArrayList means getHspid does not return null unless setHspid is
     * passed null, and callers can add ids to the returned list directly.
     */
    public ProSearchFilterBean() {
    hspid = new ArrayList<>();
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public List<String> getHspid() {
        return hspid;
    }

    public void setHspid(List<String> hspid) {
        this.hspid = hspid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
