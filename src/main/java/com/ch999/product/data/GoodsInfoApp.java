/*
 * Carries four text fields for one item, namely ppid, product name, image path and price, through
 * plain getters and setters with no checks or defaults.
 */
package com.ch999.product.data;


/** 演示机商品信息 */
public class GoodsInfoApp {
    private String ppid;
    private String productName;
    private String imagePath;
    /**
     * price and ppid are both kept as strings here, so a caller that needs numbers must parse them
     * itself and handle null or malformed text.
     */
    private String price;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
