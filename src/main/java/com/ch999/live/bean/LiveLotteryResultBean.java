package com.ch999.live.bean;

/**
 * The prize won in a live-room lottery draw (empty when none).
 */
public class LiveLotteryResultBean {
    public String prizeName;
}
