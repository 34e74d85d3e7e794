/*
 * Base activity that gives every screen a shared ServiceHelper and empty defaults for all
 * ServiceHelper.ServiceCallback events, so subclasses override only the events they use. The
 * helper is built lazily with its own callback object that re-posts each event through
 * runOnUiThread to the matching method on this activity. onCreate calls bind, which is the first
 * access and so creates the helper. applyStatusBar and isDarkMode set up the status bar so its
 * font contrasts with the current night mode.
 */
package com.ch999.lib.tools.fastsend.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.helper.ServiceHelper
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity(), ServiceHelper.ServiceCallback {

    // 服务回调统一切换到主线程后再分发给当前页面
    private val serviceHelperLazy = lazy {
        // Passes this activity as the context; events arrive on the wrapper below, never on the
        // activity's overrides directly.
        ServiceHelper(this, object : ServiceHelper.ServiceCallback {
            override fun onDeviceConnected(item: Device) {
                runOnUiThread { this@BaseActivity.onDeviceConnected(item) }
            }

            override fun onFileInfoListReceived(device: Device, fileInfoList: FileInfoList) {
                runOnUiThread { this@BaseActivity.onFileInfoListReceived(device, fileInfoList) }
            }

            override fun onDevicesCleared() {
                runOnUiThread { this@BaseActivity.onDevicesCleared() }
            }

            override fun onDeviceDisconnected(item: Device) {
                runOnUiThread { this@BaseActivity.onDeviceDisconnected(item) }
            }

            override fun onConnectionChanged(connect: Boolean) {
                runOnUiThread { this@BaseActivity.onConnectionChanged(connect) }
            }

            // The device is nullable here and in onFileProgress, and is forwarded unchanged.
            override fun onTransferStarted(device: Device?, file: FileInfoList) {
                runOnUiThread { this@BaseActivity.onTransferStarted(device,file) }
            }

            override fun onTransferFinished(device: Device, fileInfoList: FileInfoList, send: Boolean) {
                runOnUiThread { this@BaseActivity.onTransferFinished(device,fileInfoList,send) }
            }

            override fun onFileProgress(device: Device?, file: FileInfo) {
                runOnUiThread { this@BaseActivity.onFileProgress(device,file) }
            }

            override fun onTransferRequested(device: Device, fileInfoList: FileInfoList, send: Int) {
                runOnUiThread { this@BaseActivity.onTransferRequested(device,fileInfoList,send) }
            }

            override fun onDeviceUpdated(item: Device) {
                runOnUiThread { this@BaseActivity.onDeviceUpdated(item)  }
            }

        })
    }
    /**
     * Delegates to the Lazy above, so the ServiceHelper is constructed on first read.
     */
    protected val serviceHelper by serviceHelperLazy

    /**
     * Marks the given view as the status bar placeholder; dark icons are used only when the app is
     * not in night mode.
     */
    fun applyStatusBar(viewId: Int = R.id.fakeStatusBar, colorId: Int = R.color.white) {
        ImmersionBar.with(this)
            .statusBarView(viewId)
            .statusBarColor(colorId)
            .statusBarDarkFont(!isDarkMode())
            .init()
    }

    /**
     * Masks uiMode down to its night bits; a null chain yields null, which is not NIGHT_YES, so
     * the result is false.
     */
    fun isDarkMode(): Boolean  = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the activity is set up before the helper binds and events
        // can start.
        serviceHelper.bind()
    }

    /**
     * Empty default; subclasses override the events they need.
     */
    override fun onDeviceConnected(item: Device) {

    }
    override fun onFileInfoListReceived(device: Device, fileInfoList: FileInfoList) {

    }

    override fun onDevicesCleared() {

    }

    override fun onDeviceDisconnected(item: Device) {

    }

    override fun onConnectionChanged(connected: Boolean) {

    }
    override fun onTransferStarted(device: Device?, file: FileInfoList) {

    }

    override fun onTransferFinished(device: Device, fileInfoList: FileInfoList, send: Boolean) {

    }

    override fun onFileProgress(device: Device?, file: FileInfo) {
    }

    override fun onTransferRequested(device: Device, fileInfoList: FileInfoList, send: Int) {

    }

    override fun onDeviceUpdated(item: Device) {

    }
}
