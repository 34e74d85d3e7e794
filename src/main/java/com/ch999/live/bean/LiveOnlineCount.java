package com.ch999.live.bean;

/**
 * A room's viewer and like counts.
 */
public class LiveOnlineCount {
    public int onlineCount;
    public int likeCount;
}
