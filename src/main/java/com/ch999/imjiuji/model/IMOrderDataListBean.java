package com.ch999.imjiuji.model;

import java.util.List;

/**
 * The user's orders of one type, as the order service lists them.
 */
public class IMOrderDataListBean {
    public List<IMOrderListNewBean.OrderBean> list;

    public List<IMOrderListNewBean.OrderBean> getList() {
        return list;
    }
}
