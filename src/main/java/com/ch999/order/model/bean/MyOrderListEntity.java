package com.ch999.order.model.bean;

import java.util.List;

/**
 * The member's order summary (member/getOrderList/v3) the order list shows: the number of orders
 * on each status tab and whether the order dynamics (progress notices) are open.
 */
public class MyOrderListEntity {
    private List<TabCount> tabCounts;
    private boolean dynamicsOpen;

    public List<TabCount> getTabCounts() {
        return tabCounts;
    }

    public void setTabCounts(List<TabCount> tabCounts) {
        this.tabCounts = tabCounts;
    }

    public boolean isDynamicsOpen() {
        return dynamicsOpen;
    }

    public void setDynamicsOpen(boolean dynamicsOpen) {
        this.dynamicsOpen = dynamicsOpen;
    }

    public static class TabCount {
        private int tabVal;
        private int count;

        public int getTabVal() {
            return tabVal;
        }

        public void setTabVal(int tabVal) {
            this.tabVal = tabVal;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
