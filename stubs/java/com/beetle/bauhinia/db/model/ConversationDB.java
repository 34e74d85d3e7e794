package com.beetle.bauhinia.db.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM kit's conversation list (com.beetle.bauhinia, not served), kept in memory.
 */
public class ConversationDB {
    private static final ConversationDB instance = new ConversationDB();
    private final List<Conversation> conversations = new ArrayList<>();

    public static ConversationDB getInstance() {
        return instance;
    }

    /** The conversation with this id and type (Conversation.CONVERSATION_*), or null. */
    public synchronized Conversation getConversation(long cid, int type) {
        for (Conversation conversation : conversations) {
            if (conversation.cid == cid && conversation.type == type) {
                return conversation;
            }
        }
        return null;
    }

    public synchronized void addConversation(Conversation conversation) {
        conversations.add(conversation);
    }
}
