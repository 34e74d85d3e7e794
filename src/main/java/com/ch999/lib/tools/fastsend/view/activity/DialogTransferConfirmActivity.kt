/*
 * Asks the user to accept or reject a file offer from one device, shown as a dialog over a
 * transparent activity that start launches with the device and file list as JSON extras. The
 * static pendingFiles map, keyed by device id, marks a device whose confirm screen is open. A
 * second launch for that device finishes at once, and newer offers reach the open screen through
 * onFileInfoListReceived instead. The answer goes to serviceHelper.startTransfer as type 0, 1 or
 * 2. Dismissing the dialog after an answer finishes the screen, which frees the map entry and
 * unbinds.
 */
package com.ch999.lib.tools.fastsend.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.base.BaseActivity
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.ch999.lib.tools.fastsend.utils.DeviceUtils
import com.ch999.lib.tools.fastsend.utils.FileTransferStore
import com.ch999.lib.tools.fastsend.view.dialog.ConfirmDialog
import com.google.gson.Gson

class DialogTransferConfirmActivity : BaseActivity() {
    private var device: Device? = null
    private var fileInfoList: FileInfoList? = null
    private val chatStore by lazy { FileTransferStore() }
    private var confirmDialog: ConfirmDialog? = null
    /**
     * This is set only by sendToDevice. The dismiss listener finishes the activity only when it is
     * true.
     */
    private var sent = false

    // type: 0 rejected, 1 accepted, 2 accepted and remembered
    private fun sendToDevice(device: Device, fileInfoList: FileInfoList?, type: Int) {
        // It is set before dismiss so that the dismiss listener sees it and closes the activity.
        sent = true
        serviceHelper.startTransfer(device, fileInfoList!!, type)
        confirmDialog?.dismiss()
    }

    private fun showConfirmDialog(device: Device) {
        // autoDismiss is false, so the dialog stays up until sendToDevice dismisses it. For
        // example, choosing settings after a permission denial leaves it open with nothing sent.
        confirmDialog = ConfirmDialog.Builder.showWithOptions(
            context = this,
            msg = fileInfoList!!.confirmMsg,
            okText = "接收",
            cancelText = "拒绝",
            autoDismiss = false,
            callback = { isOk ->
                if (isOk) {
                    // Accepting first needs storage permission. If it is denied, a choice dialog
                    // either opens app settings or rejects the offer with type 0.
                    FastSendConfig.bridge.requestStoragePermission(this) {
                        if (!it) {
                            FastSendConfig.bridge.showChoiceDialog(
                                this,
                                "请开启存储权限，以便您能进行文件快传",
                                "去开启", "拒绝"
                            ) { isOpenSetting ->
                                if (isOpenSetting) {
                                    DeviceUtils.openAppSettings(this)
                                } else {
                                    sendToDevice(device, fileInfoList, 0)
                                }
                            }
                        } else {
                            // When the trust box is checked, the device is timestamped and saved,
                            // and the answer is type 2. Otherwise it is 1.
                            val messageType = if (confirmDialog!!.isChecked()) {
                                device.time = System.currentTimeMillis()
                                chatStore.saveRecord(device)
                                2
                            } else {
                                1
                            }
                            sendToDevice(device, fileInfoList, messageType)
                        }
                    }
                } else {
                    sendToDevice(device, fileInfoList, 0)
                }
            },
            checkboxText = "信任此设备，以后自动接收"
        )
        confirmDialog?.setOnDismissListener {
            if (sent) {
                finish()
            }
        }
    }

    override fun finish() {
        // The entry is removed so the device's next offer can open a new screen. A duplicate
        // launch nulls device first, so the entry of the screen already open survives.
        device?.let { pendingFiles.remove(it.id) }
        serviceHelper.unbind()
        super.finish()
    }

    override fun onFileInfoListReceived(device: Device, fileInfoList: FileInfoList) {
        // An offer from another device is shown by its own dialog.
        if (device != this.device) return
        pendingFiles[device.id] = fileInfoList
        // If the dialog is already up, it updates in place with the newest list, which
        // sendToDevice will then use.
        if (confirmDialog?.isShowing == true) {
            this.fileInfoList = fileInfoList
            confirmDialog?.setMessage(fileInfoList.confirmMsg)
        } else {
            showConfirmDialog(device)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            applyStatusBar(-1, R.color.transparent)
            device = Gson().fromJson(intent.getStringExtra("device"), Device::class.java)
            fileInfoList = Gson().fromJson(intent.getStringExtra("files"), FileInfoList::class.java)
            // The !! calls throw when an extra is missing or unparsable. That exception is caught
            // below, and the screen closes.
            if (pendingFiles.containsKey(device!!.id)) {
                // The screen already open for this device keeps its pending entry.
                device = null
                finish()
                return
            }
            onFileInfoListReceived(device!!, fileInfoList!!)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    companion object {
        /**
         * This map is shared by every instance in the process, and it holds at most one entry per
         * device id.
         */
        private val pendingFiles = mutableMapOf<String, FileInfoList>()
        fun start(
            context: Context,
            device: Device,
            fileInfoList: FileInfoList,
        ) {
            val intent = Intent(context, DialogTransferConfirmActivity::class.java)
            // The flag is required because the caller's context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("device", Gson().toJson(device))
            intent.putExtra("files", Gson().toJson(fileInfoList))
            context.startActivity(intent)
        }
    }
}
