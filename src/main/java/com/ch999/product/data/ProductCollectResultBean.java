/*
 * Carries one flag for the result of a collect request; the accessors isIsCollect and setIsCollect
 * give the bean property the name isCollect.
 */
package com.ch999.product.data;


/** 收藏结果 */
public class ProductCollectResultBean {
    private boolean isCollect;

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
