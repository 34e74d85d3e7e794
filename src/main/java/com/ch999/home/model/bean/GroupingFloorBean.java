package com.ch999.home.model.bean;

import java.util.List;

/**
 * A grouping floor: its link and its products.
 */
public class GroupingFloorBean {
    public String link;
    public List<ProductBean> product;

    public static class ProductBean {
        public String imagePath;
        public String description;
        public String link;
    }
}
