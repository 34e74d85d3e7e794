package com.jude.swipbackhelper;

/**
 * Stand-in for the SwipeBackHelper library's page: holds whether swipe-back is enabled.
 */
public class SwipeBackPage {
    private boolean swipeBackEnable = true;

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }
}
