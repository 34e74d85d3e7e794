package com.ch999.jiujibase.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the app's files go: root/&lt;type folder&gt;/filename. The root is set once by initRoot;
 * before that, and for an empty file name, there is no path (null).
 */
public class FileCacheManager {
    private static final FileCacheManager INSTANCE = new FileCacheManager();
    private String root;

    public static FileCacheManager getInstance() {
        return INSTANCE;
    }

    /** An empty rootPath puts the files in the app's own external (or internal) files folder. */
    public void initRoot(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            root = rootPath;
            return;
        }
        File dir = context.getExternalFilesDir(null);
        root = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public String resolvePath(String filename, FileType type) {
        if (root == null || TextUtils.isEmpty(filename)) {
            return null;
        }
        return new File(new File(root, type.folder), filename).getAbsolutePath();
    }

    /** As resolvePath; the caller creates the folder. */
    public String createPath(String filename, FileType type) {
        return resolvePath(filename, type);
    }
}
