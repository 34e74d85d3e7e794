package com.beetle.bauhinia.db;

import com.beetle.bauhinia.db.message.MessageContent;

/**
 * Stand-in for the IM kit's message row (com.beetle.bauhinia, not served): the local id that its
 * database gives it, the server-wide UUID, the body and the read, recall and send state.
 */
public class IMessage {
    /** Set by the message database when the row is inserted. */
    public long msgLocalID;
    public String uuid;
    public String sender;
    public String receiver;
    public MessageContent content;
    /** Upload id of a file message that has no row yet. */
    public String fid;
    /** 0 normal, 1 deleted, 2 recalled (IMessageDB.setMessageStats). */
    public int stats;
    public boolean readed;
    public boolean failure;

    public String getUUID() {
        return uuid;
    }

    public boolean isFailure() {
        return failure;
    }
}
