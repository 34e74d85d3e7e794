package com.ch999.jiujibase.config;

/**
 * The app's registration with WeChat: the app id that WeChat's login hands back a code for.
 */
public class AppConfig {
    public static final String WX_APP_ID = "wx0000000000000000";
}
