package com.ch999.order.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One item of the order-detail list: 0 = the order (bean is NewOrderData), 1 = the recommendation
 * title, 2 = a recommended product (RecommendProductBean.ListBean).
 */
public class OrderDetailStyleBean implements MultiItemEntity {
    private final int itemType;
    private final Object bean;

    public OrderDetailStyleBean(int itemType, Object bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getBean() {
        return bean;
    }
}
