package com.ch999.jiujibase.config;

/**
 * The app's registration with QQ, whose app id QQ's user-info request takes.
 */
public class ThirdPartyConfig {
    public static final String QQ_APP_ID = "100000000";
}
