/*
 * Turns a request code into a set of Android permissions and checks each one. If every permission
 * is already granted, the listener hears true at once. Otherwise a one-shot launcher is registered
 * in the activity's ActivityResultRegistry under "permission_" plus the code, and it shows the
 * system dialog. When the answer comes, the launcher unregisters itself and reports true only if
 * no permission was refused. Any code other than REQUEST_CAMERA asks for media or storage access.
 */
package com.ch999.baseres.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Asks the user for the permissions behind a request code and reports whether all were granted:
 * 4101 reading photos and videos, 4103 the camera.
 */
public class PermissionHelper {
    public static final int REQUEST_GALLERY = 4101;
    public static final int REQUEST_CAMERA = 4103;

    public interface OnResultListener {
        void onResult(boolean isAllGranted);
    }

    private final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as requestWithListener.
     */
    public void request(int requestCode, OnResultListener listener) {
        requestWithListener(requestCode, listener);
    }

    public void requestWithListener(int requestCode, OnResultListener listener) {
        String[] permissions = permissionsOf(requestCode);
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        // When all permissions are granted, no dialog is shown and the listener runs
        // synchronously, before request returns.
        if (allGranted) {
            listener.onResult(true);
            return;
        }
        // A one-element array lets the callback reach the launcher. The lambda is created before
        // register returns it, and a plain local would have to be effectively final.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering through the registry directly, rather than registerForActivityResult, works
        // after the activity has started. The key ties the launcher to this request code.
        launcher[0] = activity.getActivityResultRegistry().register("permission_" + requestCode,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty map, as when the dialog is dismissed without an answer, counts as
                    // not granted.
                    listener.onResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0].launch(permissions);
    }

    private static String[] permissionsOf(int requestCode) {
        if (requestCode == REQUEST_CAMERA) {
            return new String[]{Manifest.permission.CAMERA};
        }
        // From Android 13 on, reading images and videos uses two separate media permissions. Older
        // versions use READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
