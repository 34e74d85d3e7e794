package com.ch999.jiujibase.util;

import config.ConfigPrefs;

/**
 * The customer-service chat's state: whether a dialogue is going on, and the last welcome text.
 */
public class ChatStateUtils {
    private static final String KEY_CHATTING = "imChatting";
    private static final String KEY_WELCOME_INFO = "imWelcomeInfo";

    public static boolean isNotChatting() {
        return !ConfigPrefs.getBoolean(KEY_CHATTING, false);
    }

    public static void setChatting(boolean chatting) {
        ConfigPrefs.putBoolean(KEY_CHATTING, chatting);
    }

    public static void saveWelcomeInfo(String welcomeInfo) {
        ConfigPrefs.putString(KEY_WELCOME_INFO, welcomeInfo);
    }

    /** The last welcome text saved (JSON text), "" before any. */
    public static String getWelcomeInfo() {
        return ConfigPrefs.getString(KEY_WELCOME_INFO, "");
    }
}
