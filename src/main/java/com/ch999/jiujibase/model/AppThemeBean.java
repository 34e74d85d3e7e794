package com.ch999.jiujibase.model;

/**
 * The app theme that the home floors' theme request answers with; its fields are read by no
 * screen yet.
 */
public class AppThemeBean {
}
