/*
 * An immutable pair of a cache key and its stored text, as CacheManager.get returns it for a hit.
 */
package com.scorpio.mylib.RxTools.cache;

/**
 * One cached value under its key.
 */
public class CacheEntity {
    private final String key;
    private final String value;

    public CacheEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
