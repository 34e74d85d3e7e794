package com.ch999.jiujibase.data;

/**
 * The ids of a conversation's unread IM messages.
 */
public class UnReadMsgIds {
    private java.util.List<String> msgUUID;

    public java.util.List<String> getMsgUUID() {
        return msgUUID;
    }

    public void setMsgUUID(java.util.List<String> msgUUID) {
        this.msgUUID = msgUUID;
    }}
