/*
 * Owns the Camera for the magnifier screen and keeps it in step with the SurfaceView and the
 * lifecycle. startCamera marks the helper started and opens the camera. The preview begins once
 * both the camera and the surface exist, whichever comes last, and onResume reopens the camera
 * after a pause. The capture button freezes a JPEG shot into the photo view, handleBack returns to
 * the live preview, and savePhoto writes the held bytes to MediaStore.
 */
package com.ch999.lib.tools.function.magnifier.helper

import android.app.Activity
import android.content.ContentValues
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.provider.MediaStore
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.tools.base.helper.BaseLifecycleHelper
import com.ch999.lib.tools.base.util.MessageUtils
import com.ch999.lib.tools.function.databinding.ActivityMagnifierBinding

/**
 * The magnifier's camera: a preview zoomed by pinching, a shot frozen on screen, and the shot saved
 * to the gallery once storage is allowed. The camera is let go while the screen is paused.
 */
@Suppress("DEPRECATION")
class CameraHelper(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    private val binding: ActivityMagnifierBinding,
    private val requestStoragePermission: () -> Unit
) : BaseLifecycleHelper(lifecycleOwner, true), SurfaceHolder.Callback {

    companion object {
        @JvmStatic
        fun isSupported(): Boolean = Camera.getNumberOfCameras() > 0
    }

    private var camera: Camera? = null
    /**
     * Set once by startCamera and never cleared, so onResume only reopens a camera that was
     * started at least once.
     */
    private var started = false
    private var surfaceReady = false
    /**
     * JPEG bytes of the shot on screen; null while the live preview is shown.
     */
    private var photo: ByteArray? = null

    /** True from pressing the shutter until the shot is dismissed. */
    var isBusy = false
        private set

    init {
        binding.preview.holder.addCallback(this)
        binding.capture.setOnClickListener { takePhoto() }
        // The save button only calls the supplied lambda; savePhoto runs when the caller invokes
        // it.
        binding.save.setOnClickListener { requestStoragePermission() }
    }

    fun startCamera() {
        started = true
        openCamera()
    }

    private fun openCamera() {
        if (camera != null) return
        // Camera.open throws when the camera is in use or unavailable; runCatching turns that into
        // null, and the user gets a message.
        camera = runCatching { Camera.open() }.getOrNull()
        if (camera == null) {
            MessageUtils.showText(activity, "相机打开失败")
            return
        }
        // When the surface is not ready yet, surfaceCreated starts the preview instead.
        if (surfaceReady) startPreview()
    }

    private fun startPreview() {
        camera?.apply {
            setPreviewDisplay(binding.preview.holder)
            startPreview()
        }
    }

    private fun releaseCamera() {
        camera?.apply {
            stopPreview()
            release()
        }
        camera = null
    }

    /**
     * One pinch step moves the camera zoom one level in the pinch's direction.
     */
    fun zoom(scaleFactor: Float) {
        val camera = camera ?: return
        val params = camera.parameters
        if (!params.isZoomSupported || scaleFactor == 1f) return
        // Example: zoom 3 with maxZoom 10 and a factor of 1.1 goes to 4, and a factor of 0.9 at
        // zoom 0 stays 0 through coerceIn. The size of the factor is ignored; only which side of 1
        // it falls on matters.
        params.zoom = (params.zoom + if (scaleFactor > 1f) 1 else -1).coerceIn(0, params.maxZoom)
        camera.parameters = params
    }

    private fun takePhoto() {
        val camera = camera ?: return
        // isBusy blocks a second takePicture before the first callback arrives.
        if (isBusy) return
        isBusy = true
        camera.takePicture(null, null) { data, _ ->
            photo = data
            binding.photo.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.size))
            showPhoto(true)
        }
    }

    private fun showPhoto(shown: Boolean) {
        binding.photo.visibility = if (shown) View.VISIBLE else View.GONE
        binding.save.visibility = if (shown) View.VISIBLE else View.GONE
        binding.capture.visibility = if (shown) View.GONE else View.VISIBLE
    }

    fun savePhoto() {
        val data = photo ?: return
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "magnifier_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val saved = runCatching {
            val resolver = activity.contentResolver
            // A null uri or stream throws inside runCatching, so it is reported as a failed save.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            resolver.openOutputStream(uri)!!.use { it.write(data) }
        }.isSuccess
        MessageUtils.showText(activity, if (saved) "已保存到相册" else "保存失败")
    }

    /**
     * Back while a shot is shown returns to the live preview.
     */
    fun handleBack(): Boolean {
        // Returning false lets the caller handle back as usual. Back while a shot is pending also
        // cancels it and restarts the preview, which takePicture had stopped.
        if (photo == null && !isBusy) return false
        photo = null
        isBusy = false
        showPhoto(false)
        camera?.startPreview()
        return true
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        if (camera != null) startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        camera?.stopPreview()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (started) openCamera()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        releaseCamera()
        // Without a shot held, isBusy is cleared so capture works again after the camera reopens;
        // with a shot shown it stays set until handleBack.
        if (photo == null) isBusy = false
    }
}
