package com.ch999.live.bean;

/**
 * A live host's card: name, avatar and number of fans.
 */
public class LiveAnchorInfo {
    public int staffId;
    public String name;
    public String avatar;
    public int fansCount;
}
