package com.ch999.jiujibase.model;

import java.util.List;

/**
 * UUIDs of the IM messages that were recalled.
 */
public class RecalledMsgIds {
    private List<String> msgUUIDs;

    public List<String> getMsgUUIDs() {
        return msgUUIDs;
    }

    public void setMsgUUIDs(List<String> msgUUIDs) {
        this.msgUUIDs = msgUUIDs;
    }
}
