package com.ch999.live.bean;

/**
 * A notice on a live room's board.
 */
public class LiveNoticeBean {
    public String content;
}
