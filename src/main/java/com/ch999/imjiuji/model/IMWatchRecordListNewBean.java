package com.ch999.imjiuji.model;

import java.util.List;

/**
 * A page of the user's browsing history for the IM picker.
 */
public class IMWatchRecordListNewBean {
    public int total;
    public List<RecordBean> list;

    /** A product the user looked at. */
    public static class RecordBean {
        public int ppid;
        public String name;
        public String price;
    }
}
