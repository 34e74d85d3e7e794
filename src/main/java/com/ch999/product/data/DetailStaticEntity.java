/*
 * Holds one product's static detail as a mutable bean: ids, display text, price, category, image
 * path, plus two nested lists of service entries and key/value parameters. Each method only reads
 * or writes its own field, so nothing here validates, defaults or copies a value. Unset references
 * stay null and categoryId stays 0.
 */
package com.ch999.product.data;

import java.util.List;

/** 商品详情静态数据（sc/products/getDetailStatic/v3） */
public class DetailStaticEntity {
    /**
     * ppid and productId are both kept as strings, while MyAppointmentEntity and
     * ProCityDetailEntity.GoodsListBean keep ppid as an int, so matching items across these types
     * needs a conversion.
     */
    private String ppid;
    private String productId;
    private String productName;
    private String skuName;
    private String sellingpoint;
    /**
     * Price is text, not a number; this class neither parses nor formats it, so any arithmetic is
     * up to the caller.
     */
    private String price;
    private int categoryId;
    private String imagePath;
    /**
     * Both list fields are returned and stored by reference, so a caller that changes the list it
     * got from a getter changes this object's state too.
     */
    private List<ServiceContentBean> afterSaleWarranty;
    private List<ParamsBean> params;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSellingpoint() {
        return sellingpoint;
    }

    public void setSellingpoint(String sellingpoint) {
        this.sellingpoint = sellingpoint;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public List<ServiceContentBean> getAfterSaleWarranty() {
        return afterSaleWarranty;
    }

    public void setAfterSaleWarranty(List<ServiceContentBean> afterSaleWarranty) {
        this.afterSaleWarranty = afterSaleWarranty;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /**
     * One service entry: a title, a description and a jumpLinks string, all kept exactly as set,
     * with no check on the link's form.
     */
    public static class ServiceContentBean {
        private String title;
        private String description;
        private String jumpLinks;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getJumpLinks() {
            return jumpLinks;
        }

        public void setJumpLinks(String jumpLinks) {
            this.jumpLinks = jumpLinks;
        }
    }

    /**
     * One parameter row as a key and value pair; the list keeps rows in the order given, and
     * nothing here merges or rejects duplicate keys.
     */
    public static class ParamsBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
