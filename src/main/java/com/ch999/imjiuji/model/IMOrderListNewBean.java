package com.ch999.imjiuji.model;

import java.util.List;

/**
 * A page of the user's orders for the IM order picker.
 */
public class IMOrderListNewBean {
    public int total;
    public List<OrderBean> list;

    /** An order as a chat card shows it. */
    public static class OrderBean {
        public String orderId;
        public int type;
        public String title;
        public String price;
        public String status;
    }
}
