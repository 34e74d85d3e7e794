package com.beetle.bauhinia.controller;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the IM kit's message-row controller (com.beetle.bauhinia, not served): only its
 * record of messages whose sending failed, per user, kept in memory.
 */
public class ImChatItemControllerBase {
    private static final Set<String> sendFails = new HashSet<>();

    /** Drops the failed-send mark of a message; true when it had one. */
    public static synchronized boolean checkAndRemoveSendFail(String localId, String uid) {
        return sendFails.remove(uid + ":" + localId);
    }
}
