package com.ch999.im.imui.model;

/**
 * The chat's welcome configuration, as the IM service sends it.
 */
public class IMWelcomeInfoBean {
    public String welcome;
}
