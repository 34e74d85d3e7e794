package com.ch999.im.imui.kulakeyboard.data;

/**
 * One of the chat keyboard's common phrases.
 */
public class IMCommonWordsBean {
    public int id;
    public String content;
}
