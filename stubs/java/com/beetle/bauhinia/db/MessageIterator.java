package com.beetle.bauhinia.db;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the IM kit's message cursor (com.beetle.bauhinia, not served): next() gives the rows
 * one by one and null after the last.
 */
public class MessageIterator {
    private final Iterator<IMessage> rows;

    MessageIterator(List<IMessage> rows) {
        this.rows = rows.iterator();
    }

    public IMessage next() {
        return rows.hasNext() ? rows.next() : null;
    }
}
