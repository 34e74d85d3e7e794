package com.ch999.user.model;

/**
 * One privacy-policy entry: its title and the link it opens.
 */
public class PrivateServiceInfo {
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
