package com.scorpio.mylib.Tools;

/**
 * Text checks, as in {@link StringUtils}.
 */
public class TextTools {
    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
