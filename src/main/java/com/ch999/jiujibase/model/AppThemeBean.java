package com.ch999.jiujibase.model;

/**
 * The app theme that the home floors' theme request answers with: the main screen's tab bar
 * colours ("#RRGGBB"; empty keeps the bar's own).
 */
public class AppThemeBean {
    public String tabBarBackground;
    public String tabTextColor;
    public String tabSelectedColor;
}
