package com.ch999.live.bean;

import java.util.List;

/**
 * The products shown in a live room.
 */
public class LiveProductListBean {
    public List<Product> list;

    public static class Product {
        public int ppid;
        public String name;
        public String price;
    }
}
