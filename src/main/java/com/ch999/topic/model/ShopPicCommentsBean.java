/*
 * Holds one page of picture comments as a list of ShopdetailData.CommentBean plus a total count.
 */
package com.ch999.topic.model;

import java.util.List;

/**
 * A page of a store's picture comments (area/shopPicComments/v2).
 */
public class ShopPicCommentsBean {
    /**
     * Stays 0 until set; since the list holds one page only, it can be shorter than this total.
     */
    private int total;
    private List<ShopdetailData.CommentBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ShopdetailData.CommentBean> getList() {
        return list;
    }

    public void setList(List<ShopdetailData.CommentBean> list) {
        this.list = list;
    }
}
