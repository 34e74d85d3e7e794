package com.beetle.bauhinia.entity;

/**
 * One message of the chat history the server returns: its id, sender, text (a card or file
 * message carries the JSON that IMMyMessageHelper writes) and time in milliseconds.
 */
public class IMMyMessage {
    public String uuid;
    public String sender;
    public String content;
    public long time;
}
