package com.beetle.bauhinia.db.model;

/**
 * Stand-in for the IM kit's conversation row (com.beetle.bauhinia, not served).
 */
public class Conversation {
    public static final int CONVERSATION_PEER = 1;
    public static final int CONVERSATION_GROUP = 2;

    public final long cid;
    public final int type;

    public Conversation(long cid, int type) {
        this.cid = cid;
        this.type = type;
    }
}
