/*
 * Hosts the microphone check screen: after the activity inflates its binding, onInitialized hands
 * it to a lazily built RecorderDetectHelper, which does the detection. The helper calls
 * requestPermission when it needs RECORD_AUDIO. A grant is passed back to the helper and a denial
 * shows a hint. Back presses go to the helper first.
 */
package com.ch999.lib.tools.function.recorder.view

import android.view.LayoutInflater
import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.base.helper.permission.PermissionRequest
import com.ch999.lib.tools.function.databinding.ActivityRecorderDetectBinding
import com.ch999.lib.tools.function.recorder.helper.RecorderDetectHelper
import app.annotation.ParamTransfer
import page.ActivityConfig

@ParamTransfer("app/native/tools/function/microphone")
class RecorderDetectActivity : BaseViewBindingActivity<ActivityRecorderDetectBinding>(), ActivityConfig {

    private val routePath: String = "app/native/tools/function/microphone"

    override fun getRoutePath(): String {
        return routePath
    }

    /**
     * Built with the activity. onGranted points at stopDetection, which only reports the grant to
     * the helper, and onDeny shows the settings hint.
     */
    private val permissionRequest = PermissionRequest(
        activity = this,
        permission = android.Manifest.permission.RECORD_AUDIO,
        onDeny = this::showPermissionSettingsHint,
        onGranted = this::stopDetection
    )

    private fun requestPermission() {
        permissionRequest.request()
    }

    private fun showPermissionSettingsHint() {
        showMessage("请前往设置-系统权限管理中打开录音权限")
    }

    private fun stopDetection() {
        getDetectHelper().onRecordPermissionGranted()
    }

    /**
     * Lazy, so getBinding() is not read while the activity is being constructed.
     */
    private val recorderDetectHelper by lazy {
        RecorderDetectHelper(
            this,
            getBinding(),
            this::requestPermission
        )
    }

    override fun onInitialized() {
        super.onInitialized()
        getDetectHelper().init()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityRecorderDetectBinding {
        return ActivityRecorderDetectBinding.inflate(inflater)
    }

    override fun onBackPressed() {
        // True means the helper consumed the back press. Only false lets the default back handling
        // run.
        if (!getDetectHelper().handleBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun getDetectHelper(): RecorderDetectHelper {
        return recorderDetectHelper
    }
}
