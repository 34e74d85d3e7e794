/*
 * Holds one page of member recommendations: the isOver flag and productList, where each ListBean
 * wraps its product in a ContentBean with ppid, title, price text, image path and link. Reading a
 * product takes two steps, getContent() and then its fields. Either step may return null, because
 * nothing here sets defaults.
 */
package com.ch999.jiujibase.model;

import java.util.List;

/**
 * A page of products recommended to the member; isOver is set on the last page.
 */
public class UserCenterRecommendBean {
    /**
     * The accessors are isOver() and setOver(), so bean introspection sees a property named over.
     */
    private boolean isOver;
    private List<ListBean> productList;

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public List<ListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ListBean> productList) {
        this.productList = productList;
    }

    /**
     * Each entry only wraps content; callers must check getContent() for null before reading the
     * product.
     */
    public static class ListBean {
        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * ppid is an int, unlike the String ppid of the purchase-restriction beans.
             */
            private int ppid;
            private String title;
            private String price;
            private String imagePath;
            private String link;

            public int getPpid() {
                return ppid;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
