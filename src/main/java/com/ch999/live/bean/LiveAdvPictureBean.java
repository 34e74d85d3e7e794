package com.ch999.live.bean;

/**
 * An advertising picture shown in a live room, with its link.
 */
public class LiveAdvPictureBean {
    public String imageUrl;
    public String link;
}
