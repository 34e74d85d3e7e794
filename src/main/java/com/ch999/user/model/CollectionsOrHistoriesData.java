package com.ch999.user.model;

import java.util.List;

/**
 * A page of favourites or browsing history: its products and how many there are in all.
 */
public class CollectionsOrHistoriesData {
    private List<ItemBean> list;
    private int total;

    public List<ItemBean> getList() {
        return list;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** One product; id is the favourite's or history entry's own id. */
    public static class ItemBean {
        private int id;
        private int ppid;
        private String name;
        private String price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
