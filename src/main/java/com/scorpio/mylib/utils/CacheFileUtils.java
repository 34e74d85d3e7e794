package com.scorpio.mylib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Paths in the app's cache folder, and the file behind a Uri where the device gives one.
 */
public class CacheFileUtils {

    public static String getCachePath(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName).getAbsolutePath();
    }

    /** The file of a file:// Uri, or of a content:// Uri whose provider names its path; else null. */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0));
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
