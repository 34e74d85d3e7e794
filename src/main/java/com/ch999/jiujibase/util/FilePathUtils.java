/*
 * Provides a thin static layer over the FileCacheManager singleton, which resolves or creates
 * paths for a file name and FileType. getOrCreateFilePath and getFilePathNoTip also create the
 * parent directory of the returned path. initRootPath hands the root setup to the manager, which
 * the other calls then rely on for where files live.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FilePathUtils {

    public static final long MB_BYTES = 1024 * 1024;
    public static final long KB_BYTES = 1024;
    private static final long MAX_CACHE_BYTES = 100 * MB_BYTES;
    /**
     * 20 × 1,048,576 = 20,971,520 bytes, and MAX_CACHE_BYTES is 104,857,600.
     */
    public static final long MIN_CACHE_BYTES = 20 * MB_BYTES;

    public static String getFilePath(String filename, FileType type) {
        return FileCacheManager.getInstance().resolvePath(filename, type);
    }

    public static String getOrCreateFilePath(Context context, String filename, FileType type) {
        return createFilePath(context, filename, type, true);
    }

    // Resolves the path and makes sure its parent directory exists
    private static String createFilePath(Context context, String filename, FileType type, boolean showTip) {
        String filePath = FileCacheManager.getInstance().createPath(filename, type);
        // An empty or null path from the manager returns null, and no directory is created.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File f = new File(filePath);
        File realF = f.getParentFile();
        if (realF != null && !realF.exists()) {
            realF.mkdirs();
        }
        return filePath;
    }

    public static String getFilePathNoTip(String filename, FileType type) {
        return createFilePath(null, filename, type, false);
    }

    public static void initRootPath(Context context, String rootPath) {
        FileCacheManager.getInstance().initRoot(context, rootPath);
    }
}
