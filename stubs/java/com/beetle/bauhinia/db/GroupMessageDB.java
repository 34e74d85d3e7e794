package com.beetle.bauhinia.db;

/**
 * Stand-in for the IM kit's group message database (com.beetle.bauhinia, not served); see MessageDB.
 */
public class GroupMessageDB extends MessageDB {
    private static final GroupMessageDB instance = new GroupMessageDB();

    public static GroupMessageDB getInstance() {
        return instance;
    }
}
