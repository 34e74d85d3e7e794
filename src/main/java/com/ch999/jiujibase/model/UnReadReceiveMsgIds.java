package com.ch999.jiujibase.model;

import java.util.List;

/**
 * UUIDs of received IM messages the server counts as unread.
 */
public class UnReadReceiveMsgIds {
    private List<String> msgUUID;

    public List<String> getMsgUUID() {
        return msgUUID;
    }

    public void setMsgUUID(List<String> msgUUID) {
        this.msgUUID = msgUUID;
    }
}
