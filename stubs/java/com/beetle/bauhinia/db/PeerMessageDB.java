package com.beetle.bauhinia.db;

/**
 * Stand-in for the IM kit's one-to-one message database (com.beetle.bauhinia, not served); see MessageDB.
 */
public class PeerMessageDB extends MessageDB {
    private static final PeerMessageDB instance = new PeerMessageDB();

    public static PeerMessageDB getInstance() {
        return instance;
    }
}
