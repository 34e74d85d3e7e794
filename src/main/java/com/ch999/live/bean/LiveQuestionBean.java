package com.ch999.live.bean;

/**
 * A quick question offered under a live room's comments.
 */
public class LiveQuestionBean {
    public String id;
    public String content;
}
