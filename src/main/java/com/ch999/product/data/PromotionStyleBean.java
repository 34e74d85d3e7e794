package com.ch999.product.data;

/** A row of the promotion sheet: its style (which row it draws as) and the bean that it shows. */
public class PromotionStyleBean {
    private final int style;
    private final Object object;

    public PromotionStyleBean(int style, Object object) {
        this.style = style;
        this.object = object;
    }

    public int getStyle() {
        return style;
    }

    public Object getObject() {
        return object;
    }
}
