package com.ch999.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picked picture, and its copy made small enough to upload.
 */
public class ImageData {
    public Uri uri;
    /** The file path for a file Uri, else the Uri's text. */
    public String filepath;

    public ImageData(Uri uri) {
        this.uri = uri;
        this.filepath = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    /**
     * Writes the picture, scaled to fit maxWidth x maxHeight, as a JPEG named fileName in the
     * app's cache directory; returns its path, or "" when the picture can't be read.
     */
    public String compress(Context context, int maxWidth, int maxHeight, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(context, options);
        if (bitmap == null) return "";
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    private Bitmap decode(Context context, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
