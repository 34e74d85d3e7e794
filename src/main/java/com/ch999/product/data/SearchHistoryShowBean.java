/*
 * Holds one row of a search history list: its text, and whether that row shows its delete control
 * (false until set).
 */
package com.ch999.product.data;


/** 搜索历史列表的一行 */
public class SearchHistoryShowBean {
    private boolean isShowDelete;
    private String text;

    public boolean isIsShowDelete() {
        return isShowDelete;
    }

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
