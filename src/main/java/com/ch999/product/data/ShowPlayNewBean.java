/*
 * Holds one product entry as four strings (ppid, product name, price and image path), stored as
 * received with no parsing.
 */
package com.ch999.product.data;


/** 演示机数据 */
public class ShowPlayNewBean {
    /**
     * Unlike ProductSpecEntity, which keeps ppid as an int, this type keeps it as text, so the two
     * values cannot be compared directly.
     */
    private String ppid;
    private String productName;
    private String price;
    private String imagePath;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
