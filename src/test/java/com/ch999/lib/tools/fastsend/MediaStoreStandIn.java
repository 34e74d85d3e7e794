/*
 * Acts as a content provider for media items in tests. insert stores a copy of the given values
 * under a new id from an atomic counter and returns the uri with that id appended. The other calls
 * parse the id back out of the uri to find the row. Each row's file sits in the temporary folder
 * that onCreate makes, so onCreate must run before any file is opened or queried. openFile opens
 * that file in the requested mode, and query reports its name, absolute path and length. update
 * merges values into the row, and delete only removes the row.
 */
package com.ch999.lib.tools.fastsend;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The device's media store, which the test host lacks: each inserted item is a file in a folder of
 * its own, readable and writable through the resolver and listed with its name, path and size.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Rows are keyed by the id that insert hands out. The concurrent map keeps gets and puts from
     * different resolver threads from corrupting it.
     */
    private final Map<Long, ContentValues> rows = new ConcurrentHashMap<>();
    /**
     * Ids start at 1: incrementAndGet on a counter that begins at 0 returns 1 for the first insert
     * and 2 for the second.
     */
    private final AtomicLong lastId = new AtomicLong();
    private File folder;

    @Override
    public boolean onCreate() {
        try {
            folder = java.nio.file.Files.createTempDirectory("media").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private File file(Uri uri) {
        ContentValues values = rows.get(ContentUris.parseId(uri));
        // Returns null when no row has the uri's id; openFile turns that into
        // FileNotFoundException and query into an empty cursor. Otherwise the name is the id, a
        // dash and the display name, so id 3 with display name a.jpg maps to 3-a.jpg in the
        // folder.
        return values == null ? null : new File(folder, ContentUris.parseId(uri) + "-" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = lastId.incrementAndGet();
        // Copies the values, so later changes the caller makes to its own object don't reach the
        // stored row.
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        // parseMode turns "w" or "rw" into flags that create the file if it is missing, while "r"
        // on a file never written throws FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(uri);
        // Columns follow the caller's projection in its order. When no row matches, the cursor is
        // returned empty rather than null.
        MatrixCursor cursor = new MatrixCursor(projection);
        if (file != null) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = rows.get(ContentUris.parseId(uri)).getAsString(projection[i]); break;
                    case MediaStore.MediaColumns.DATA: row[i] = file.getAbsolutePath(); break;
                    // Size is the file's current length on disk, so it stays 0 until something has
                    // been written through openFile.
                    case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                    // Any column other than name, path and size is reported as null.
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) return 0;
        // putAll overwrites keys already present and adds new ones. The 1 returned is the count of
        // rows changed.
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports 1 when a row was removed and 0 when the id was unknown.
        return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
