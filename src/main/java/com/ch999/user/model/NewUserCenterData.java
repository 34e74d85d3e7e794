package com.ch999.user.model;

import java.util.List;

/**
 * The "Mine" page data; the order strip is its list of index order infos.
 */
public class NewUserCenterData {
    private List<IndexOrderInfoBean> indexOrderInfoList;

    public List<IndexOrderInfoBean> getIndexOrderInfoList() {
        return indexOrderInfoList;
    }

    public void setIndexOrderInfoList(List<IndexOrderInfoBean> indexOrderInfoList) {
        this.indexOrderInfoList = indexOrderInfoList;
    }

    /**
     * One entry of the order strip.
     */
    public static class IndexOrderInfoBean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
