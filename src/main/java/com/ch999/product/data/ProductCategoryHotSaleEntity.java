/*
 * Holds one product tile as four strings (ppid, name, image path and price), stored as received
 * with no parsing or checking.
 */
package com.ch999.product.data;


/** 分类页热销 */
public class ProductCategoryHotSaleEntity {
    private String ppid;
    private String name;
    private String imagePath;
    /**
     * Price stays text, so formatting it and any numeric use are left to whoever reads it.
     */
    private String price;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
