package com.ch999.statistics;

/** One key and value reported with a page. */
public class ParaData {
    private final String key;
    private final String value;

    public ParaData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
