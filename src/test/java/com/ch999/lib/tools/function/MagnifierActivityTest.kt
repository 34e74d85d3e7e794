/*
 * Exercises the magnifier screen in three start-up cases under Robolectric: a camera with
 * permissions granted, a camera with the permission denied, and no camera at all. Cameras are made
 * visible through ShadowCamera, and the screen is driven with clicks, a permission result and the
 * back key. Outcomes are read from view visibility, the latest toast, the next started activity
 * and whether the activity is finishing.
 */
package com.ch999.lib.tools.function

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.provider.MediaStore
import android.view.SurfaceView
import android.view.View
import com.ch999.lib.tools.function.magnifier.view.MagnifierActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MagnifierActivityTest {

    /**
     * Registers camera id 0 with default info so the screen finds one camera. The no-camera test
     * leaves this out.
     */
    private fun addCamera() = ShadowCamera.addCameraInfo(0, Camera.CameraInfo())

    @Test
    fun grantedCameraTakesAShotThatBackDismisses() {
        addCamera()
        // Camera and storage are both granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MagnifierActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow surface holder doesn't create a surface by itself, so its callbacks are
        // called by hand to let the preview start.
        val holder = shadowOf(activity.findViewById<SurfaceView>(R.id.preview)).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }

        // A capture must show both the photo and the save button.
        activity.findViewById<View>(R.id.capture).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.photo).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.save).visibility)
        activity.findViewById<View>(R.id.save).performClick()
        // Idles the main looper so work posted by the save runs before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())

        // Back while a photo is shown returns to capture mode instead of closing the screen.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.photo).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.capture).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deniedCameraPermissionExplainsAndCloses() {
        addCamera()
        val activity = Robolectric.buildActivity(MagnifierActivity::class.java).setup().get()
        // With nothing granted, setup requests the camera permission. The request's code and
        // permissions are then replayed with a denial.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals("请前往设置-系统权限管理中打开相机权限", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutACameraItFallsBackToTheSystemCamera() {
        // No camera info was added, so the screen takes its fallback path during setup.
        val activity = Robolectric.buildActivity(MagnifierActivity::class.java).setup().get()

        assertEquals("api 暂不支持", ShadowToast.getTextOfLatestToast())
        // The fallback starts the system camera's image-capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }
}
