/*
 * Wraps one page of replies to a review. The outer object holds a ReviewReplyBean, which holds the
 * current page, the total page count and the reply rows, each with an id, text, user name, time
 * and a like flag.
 */
package com.ch999.product.data;

import java.util.List;

/** 评价回复 */
public class ProductCommentReplyEntity {
    /**
     * Stays null until set, so a caller must check it before reading the page inside.
     */
    private ReviewReplyBean reviewReply;

    public ReviewReplyBean getReviewReply() {
        return reviewReply;
    }

    public void setReviewReply(ReviewReplyBean reviewReply) {
        this.reviewReply = reviewReply;
    }

    public static class ReviewReplyBean {
        /**
         * Plain ints that read as 0 when never set; nothing here relates currentPage to totalPage.
         */
        private int currentPage;
        private int totalPage;
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String content;
            private String userName;
            /**
             * Kept as the source's text; it is not parsed into a date here.
             */
            private String time;
            /**
             * Read through isIsLike and written through setIsLike, which gives the bean property
             * the name isLike; it is false until set.
             */
            private boolean isLike;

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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }
        }
    }
}
