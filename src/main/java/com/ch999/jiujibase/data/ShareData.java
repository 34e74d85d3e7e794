/*
 * Carries the values of one share action: a description and an int type given at construction,
 * then an optional title, path, url, image url, dialog type, SMS text, labels, setup params, a
 * poster flag and a nested ProductInfo. ShareData and ProductInfo both implement Serializable, and
 * every field is a String, int, boolean or ProductInfo, so the whole object graph can be written
 * with standard Java serialization. Every field beyond desc and type is filled through setters
 * after construction and stays null, 0 or false until then.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * What the share screen shares: text, link, mini-program path, picture, SMS text, labels and, for
 * a product poster, the product's prices.
 */
public class ShareData implements Serializable {
    /**
     * The only constructor, so every instance starts with a desc and a type while the other fields
     * keep their defaults.
     */
    public ShareData(String desc, int type) {
        this.desc = desc;
        this.type = type;
    }

    private String desc;
    private int type;
    private String title;
    private String path;
    private String url;
    private String imagerUrl;
    /**
     * Kept apart from type; it is 0 until setDialogType is called.
     */
    private int dialogType;
    private String smscontent;
    private String subLabel;
    private String label;
    private String setupParams;
    /**
     * False unless set; no check here ties it to productInfo, so the flag and the product can be
     * set independently.
     */
    private boolean hasPoster;
    /**
     * Null unless setProductInfo is called, so readers need a null check.
     */
    private ProductInfo productInfo;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagerUrl() {
        return imagerUrl;
    }

    public void setImagerUrl(String imagerUrl) {
        this.imagerUrl = imagerUrl;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public String getSmscontent() {
        return smscontent;
    }

    public void setSmscontent(String smscontent) {
        this.smscontent = smscontent;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSetupParams() {
        return setupParams;
    }

    public void setSetupParams(String setupParams) {
        this.setupParams = setupParams;
    }

    public boolean isHasPoster() {
        return hasPoster;
    }

    public void setHasPoster(boolean hasPoster) {
        this.hasPoster = hasPoster;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /** The product on a share poster. */
    public static class ProductInfo implements Serializable {
        /**
         * Prices arrive as Strings, so their format is whatever the caller built; tagImgPath and
         * productTag are not constructor arguments and stay null until set.
         */
        public ProductInfo(String price, String originalPrice, String sellingPoint, String name) {
            this.price = price;
            this.originalPrice = originalPrice;
            this.sellingPoint = sellingPoint;
            this.name = name;
        }

        private String price;
        private String originalPrice;
        private String sellingPoint;
        private String name;
        private String tagImgPath;
        private String productTag;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }

        public void setSellingPoint(String sellingPoint) {
            this.sellingPoint = sellingPoint;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTagImgPath() {
            return tagImgPath;
        }

        public void setTagImgPath(String tagImgPath) {
            this.tagImgPath = tagImgPath;
        }

        public String getProductTag() {
            return productTag;
        }

        public void setProductTag(String productTag) {
            this.productTag = productTag;
        }
    }
}
