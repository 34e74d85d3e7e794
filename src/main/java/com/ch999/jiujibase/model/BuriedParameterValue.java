package com.ch999.jiujibase.model;

/** statsReferer values that tell the next page which page sent the user. */
public final class BuriedParameterValue {
    public static final String PRODUCT_DETAIL = "productDetail";

    private BuriedParameterValue() {
    }
}
