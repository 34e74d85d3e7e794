package com.beetle.bauhinia.db;

import java.util.List;

/**
 * Stand-in for the IM kit's message database interface (com.beetle.bauhinia, not served).
 */
public interface IMessageDB {
    MessageIterator newMessageIterator();

    /** Marks the rows with these local ids recalled; true when a row changed. */
    boolean setMsgsRecallStats(List localIds);

    /** Marks the rows with these local ids read by uid; true when a row changed. */
    boolean setAllMsgReadStats(List localIds, String uid);
}
