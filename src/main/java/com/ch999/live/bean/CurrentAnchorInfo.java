package com.ch999.live.bean;

/**
 * The host now live in a room: the room to count viewers in and the show's title.
 */
public class CurrentAnchorInfo {
    public int staffId;
    public String roomId;
    public String name;
    public String title;
}
