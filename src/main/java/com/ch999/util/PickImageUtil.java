package com.ch999.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Takes a photo with the camera app into the photo library and hands back its Uri.
 */
public class PickImageUtil {
    public static final int REQUEST_CAMERA = 100;
    private static Uri pendingPhoto;
    private static Context appContext;

    /** Opens the camera; the fragment's onActivityResult gets REQUEST_CAMERA. */
    public static void startCamera(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext()), REQUEST_CAMERA);
    }

    /** Opens the camera; the activity's onActivityResult gets REQUEST_CAMERA. */
    public static void startCamera(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
    }

    private static Intent cameraIntent(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        appContext = context.getApplicationContext();
        pendingPhoto = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, pendingPhoto);
    }

    /** The photo taken, or null when the result is not a taken photo. */
    public static Uri handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA) return null;
        if (resultCode != Activity.RESULT_OK) {
            if (pendingPhoto != null) appContext.getContentResolver().delete(pendingPhoto, null, null);
            pendingPhoto = null;
            return null;
        }
        return data != null && data.getData() != null ? data.getData() : pendingPhoto;
    }
}
