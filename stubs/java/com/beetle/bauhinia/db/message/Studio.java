package com.beetle.bauhinia.db.message;

/**
 * Stand-in for the IM kit's live-studio message body (com.beetle.bauhinia, not served): a text that
 * a viewer sends into a live room.
 */
public class Studio extends MessageContent {
    public String content;

    public Studio(String content) {
        this.content = content;
    }
}
