package com.ch999.imjiuji.model;

/**
 * The IM welcome text in its older format.
 */
public class IMWelcomeInfoBeanOld {
    public String welcome;
}
