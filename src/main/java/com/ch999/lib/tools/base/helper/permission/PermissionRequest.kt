package com.ch999.lib.tools.base.helper.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * One runtime permission of a screen. Build it while the activity is being constructed, since the
 * result launcher must be registered before the activity starts.
 */
class PermissionRequest(
    private val activity: ComponentActivity,
    private val permission: String,
    private val onDeny: () -> Unit,
    private val onGranted: () -> Unit
) {
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted() else onDeny()
    }

    /**
     * Calls onGranted at once when the permission is held, else asks the user.
     */
    fun request() {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            launcher.launch(permission)
        }
    }
}
