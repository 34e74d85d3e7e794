/*
 * Holds one appointment row, an int id and ppid plus product name, image path and price text,
 * behind plain accessors.
 */
package com.ch999.product.data;


/** 我的预约 */
public class MyAppointmentEntity {
    /**
     * id and ppid are primitives, so an unset value reads as 0 rather than null, and callers
     * cannot tell that apart from a real zero.
     */
    private int id;
    private int ppid;
    private String productName;
    private String imagePath;
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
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
