/*
 * Hosts a camera magnifier screen. On start it asks for camera permission and hands the preview to
 * CameraHelper. CameraHelper calls back into the activity to request storage permission, and the
 * photo is saved only once that permission is granted. Pinch gestures are turned into zoom calls,
 * and back presses go to the helper first.
 */
package com.ch999.lib.tools.function.magnifier.view

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.base.helper.permission.PermissionRequest
import com.ch999.lib.tools.function.databinding.ActivityMagnifierBinding
import com.ch999.lib.tools.function.magnifier.helper.CameraHelper
import config.ActivityConfig
import app.annotation.ParamTransfer

@ParamTransfer("app/native/tools/function/magnify")
class MagnifierActivity : BaseViewBindingActivity<ActivityMagnifierBinding>(), ActivityConfig {
    private val routePath = "app/native/tools/function/magnify"

    /**
     * Returns the same route as the ParamTransfer annotation.
     */
    override fun getPageRoute(): String = routePath
    /**
     * Denying camera access closes the screen. Granting it starts the camera in a post on the root
     * view, so it runs on a later UI-thread pass rather than inside the callback.
     */
    private val cameraPermission = PermissionRequest(
        this,
        Manifest.permission.CAMERA,
        onDeny = {
            showToast("请前往设置-系统权限管理中打开相机权限")
            finish()
        },
        onGranted = {
           mBinding.root.post { cameraHelper.startCamera() }
        }
    )
    private val storagePermission = PermissionRequest(
        this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        onDeny = {
            showToast("请前往设置-系统权限管理中开启存储权限")
        },
        onGranted = {
            cameraHelper.savePhoto()
        }
    )

    /**
     * Lazy, so mBinding is already inflated when the helper is built.
     */
    private val cameraHelper by lazy {
        CameraHelper(
            this,
            this,
            mBinding,
            this::requestStoragePermission
        )
    }

    // Pinch gestures zoom the camera preview
    private val scaleDetector by lazy {
        ScaleGestureDetector(applicationContext, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // scaleFactor is relative to the previous scale event. For example, 1.1 means the
                // finger span grew by 10% since the last call.
                cameraHelper.zoom(detector.scaleFactor)
                return true
            }
        })
    }

    private fun requestStoragePermission() {
        storagePermission.request()
    }

    override fun initView() {
        super.initView()
        // When unsupported, the system capture intent is tried, any launch failure is ignored, and
        // the screen finishes either way.
        if (CameraHelper.isSupported()) {
            cameraPermission.request()
        } else {
            showToast("api 暂不支持")
            try {
                startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
            }catch (e: Exception) {
            }
            finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMagnifierBinding =
        ActivityMagnifierBinding.inflate(inflater)

    override fun onBackPressed() {
        // The helper gets first refusal on back.
        if (cameraHelper.handleBack()) {
            return
        }
        super.onBackPressed()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While the helper is busy, pinches are not passed to the scale detector.
        if (!cameraHelper.isBusy && scaleDetector.onTouchEvent(event)) {
            return true
        }
        return super.onTouchEvent(event)
    }
}
