package com.ch999.live.bean;

/**
 * The viewer's lottery chances in a live room and the draw they belong to.
 */
public class LiveLotteryChanceBean {
    public int chance;
    public String batch;
    public String type;
}
