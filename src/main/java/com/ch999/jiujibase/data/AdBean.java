/*
 * Holds one ad as parsed from the ad service: title, picture path and link, each a plain field
 * with a getter and setter and no checks, left null until set.
 */
package com.ch999.jiujibase.data;

/**
 * An ad position's entry (cloudapi ads/api/adPositions/getByIds): its picture, title and link.
 */
public class AdBean {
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
