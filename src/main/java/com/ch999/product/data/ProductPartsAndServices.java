package com.ch999.product.data;

import java.util.List;

/** 配件与服务 */
public class ProductPartsAndServices {
    private List<String> parts;

    public List<String> getParts() {
        return parts;
    }

    public void setParts(List<String> parts) {
        this.parts = parts;
    }
}
