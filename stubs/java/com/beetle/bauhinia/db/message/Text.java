package com.beetle.bauhinia.db.message;

/**
 * Stand-in for the IM kit's text message body (com.beetle.bauhinia, not served).
 */
public class Text extends MessageContent {
    public String text;

    public Text(String text) {
        this.text = text;
    }
}
