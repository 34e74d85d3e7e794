package com.ch999.live.bean;

/**
 * A notice on a live room's board; a notice with a link has its full text there.
 */
public class LiveNoticeBean {
    public String content;
    public String link;
}
