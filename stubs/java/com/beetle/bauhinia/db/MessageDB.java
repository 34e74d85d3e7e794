package com.beetle.bauhinia.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM kit's message store (com.beetle.bauhinia, not served). The kit kept its rows
 * in SQLite; this one keeps them in memory for the life of the process, in insertion order, and
 * gives each a local id.
 */
public abstract class MessageDB implements IMessageDB {
    private final List<IMessage> rows = new ArrayList<>();
    private long lastLocalId;

    public synchronized void insertMessage(IMessage message) {
        message.msgLocalID = ++lastLocalId;
        rows.add(message);
    }

    public synchronized void removeMessage(long localId) {
        rows.remove(find(localId));
    }

    public synchronized IMessage getMessage(long localId) {
        return find(localId);
    }

    public synchronized void setMessageStats(long localId, int stats) {
        IMessage message = find(localId);
        if (message != null) {
            message.stats = stats;
        }
    }

    @Override
    public synchronized MessageIterator newMessageIterator() {
        return new MessageIterator(new ArrayList<>(rows));
    }

    @Override
    public synchronized boolean setMsgsRecallStats(List localIds) {
        boolean changed = false;
        for (IMessage message : rows) {
            if (localIds.contains(message.msgLocalID) && message.stats != 2) {
                message.stats = 2;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public synchronized boolean setAllMsgReadStats(List localIds, String uid) {
        boolean changed = false;
        for (IMessage message : rows) {
            if (localIds.contains(message.msgLocalID) && !message.readed) {
                message.readed = true;
                changed = true;
            }
        }
        return changed;
    }

    private IMessage find(long localId) {
        for (IMessage message : rows) {
            if (message.msgLocalID == localId) {
                return message;
            }
        }
        return null;
    }
}
