/*
 * Holds a list of image strings, null until set.
 */
package com.ch999.product.data;

import java.util.List;

/** 演示机资源 */
public class ShowPlayResourceBean {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
