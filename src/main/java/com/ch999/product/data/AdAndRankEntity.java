/*
 * Two lists of static nested beans made only of strings, reached through plain getters and setters
 * with no checks. Every list and string stays null until set, so a null list and an empty one are
 * separate states.
 */
package com.ch999.product.data;

import java.util.List;

/** 搜索页广告与排行 */
public class AdAndRankEntity {
    private List<AdBean> ad;
    private List<RankBean> rank;

    public List<AdBean> getAd() {
        return ad;
    }

    public void setAd(List<AdBean> ad) {
        this.ad = ad;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }

    /**
     * Static, so entries can be made without an outer instance; it carries an image path that
     * RankBean lacks.
     */
    public static class AdBean {
        private String title;
        private String imagePath;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

    /**
     * The same title and link pair as AdBean, without an image path; the two share no supertype.
     */
    public static class RankBean {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
