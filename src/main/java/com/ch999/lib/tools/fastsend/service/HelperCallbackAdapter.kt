/*
 * Turns UdpDeviceManager callbacks into calls on FastSendService. An incoming file list reaches
 * listeners at once and is then posted to the main handler for the accept-or-confirm step. A
 * connection result takes the device's pending list, sends its files when connected, and reports
 * the transfer finished with success equal to connected.
 */
package com.ch999.lib.tools.fastsend.service

import android.os.Message
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.helper.UdpDeviceManager

class HelperCallbackAdapter(
    private val service: FastSendService
) : UdpDeviceManager.UdpCallback {

    override fun onSendFile(
        device: Device,
        fileInfoList: com.ch999.lib.tools.fastsend.bean.FileInfoList
    ) {
        service.onFileInfoListReceived(device, fileInfoList)
        Message.obtain(
            service.mainHandler,
            service.msgConfirmTransfer,
            device to fileInfoList
        ).sendToTarget()
    }

    override fun onConnectionChanged(device: Device, connected: Boolean) {
        // The pending list is removed on both outcomes; when none was pending, listeners receive
        // an empty FileInfoList.
        val fileInfoList = service.pendingFiles.remove(device.id)
        if (connected) {
            val files = fileInfoList?.files
            if (!files.isNullOrEmpty()) {
                service.binder?.sendFiles(device, files)
            }
        }
        service.onTransferFinished(
            device,
            fileInfoList ?: FileInfoList(),
            connected
        )
    }

    override fun onDeviceUpdated(device: Device?) {
        // Null means every device was cleared. Added devices go through the main handler so the
        // store refresh runs before listeners are told.
        when {
            device == null -> service.onDevicesCleared()
            device.deleted -> service.onDeviceUpdated(device)
            device.isAdded -> Message.obtain(
                service.mainHandler,
                service.msgDeviceAdded,
                device
            ).sendToTarget()
            else -> service.onDeviceDisconnected(device)
        }
    }
}
