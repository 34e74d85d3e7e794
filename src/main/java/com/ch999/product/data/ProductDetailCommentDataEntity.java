/*
 * Holds one page of product reviews: the page position, the page count and the review rows, each
 * with an id, text, author name and an integer score.
 */
package com.ch999.product.data;

import java.util.List;

/** 商品评价分页数据 */
public class ProductDetailCommentDataEntity {
    /**
     * Both read as 0 when the source leaves them out, so a page that was never filled reads as
     * page 0 of 0.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Null until set, which is a different value from an empty page.
     */
    private List<CommentBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public static class CommentBean {
        private String id;
        private String content;
        private String userName;
        /**
         * A whole number with no range check here; it is 0 when absent.
         */
        private int score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
