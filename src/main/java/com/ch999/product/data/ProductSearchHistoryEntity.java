/*
 * Stores one search word as a Realm row keyed by the word itself, so each word appears at most
 * once in the table.
 */
package com.ch999.product.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One stored search word; searchTime is the epoch-millisecond time it was searched, as text.
 */
public class ProductSearchHistoryEntity extends RealmObject {
    @PrimaryKey
    private String searchKey;
    /**
     * As text, ordering on this field compares characters, which matches numeric order only while
     * values have the same number of digits, such as 13-digit millisecond stamps.
     */
    private String searchTime;

    /**
     * Realm needs this no-argument constructor to create the rows it reads back.
     */
    public ProductSearchHistoryEntity() {
    }

    public ProductSearchHistoryEntity(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }
}
