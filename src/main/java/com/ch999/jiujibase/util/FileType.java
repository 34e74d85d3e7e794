package com.ch999.jiujibase.util;

/**
 * Kinds of files the app keeps, each in its own folder under the root of {@link FileCacheManager}.
 */
public enum FileType {
    IMAGE("image"),
    VIDEO("video"),
    VOICE("voice"),
    FILE("file");

    final String folder;

    FileType(String folder) {
        this.folder = folder;
    }
}
