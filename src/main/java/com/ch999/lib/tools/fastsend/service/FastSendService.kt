/*
 * Runs the fast-send feature as a bound service: clients get a LocalBinder to start or stop
 * discovery, manage devices, register listeners and queue or accept file transfers. Discovery and
 * control messages go through UdpDeviceManager via HelperCallbackAdapter, and file bytes go
 * through DeviceSocketHelper. Both report back into this class's ServiceHelper.ServiceCallback
 * methods, which update state and pass each event to every registered listener. Writes to
 * FileTransferStore are posted as Messages to a main-looper Handler, so store updates and the
 * accept-or-confirm decision for incoming lists run one at a time on the main thread. pendingFiles
 * keeps outgoing lists per device id until the peer's connection result arrives or the device is
 * reported deleted.
 */
package com.ch999.lib.tools.fastsend.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.helper.DeviceSocketHelper
import com.ch999.lib.tools.fastsend.helper.ServiceHelper
import com.ch999.lib.tools.fastsend.helper.UdpDeviceManager
import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.ch999.lib.tools.fastsend.utils.DeviceUtils
import com.ch999.lib.tools.fastsend.utils.FastSendMessages
import com.ch999.lib.tools.fastsend.utils.FilePicker
import com.ch999.lib.tools.fastsend.utils.FileTransferStore
import com.ch999.lib.tools.fastsend.view.activity.DeviceChatActivity
import com.ch999.lib.tools.fastsend.view.activity.DialogTransferConfirmActivity
import java.util.concurrent.ConcurrentHashMap

class FastSendService : Service(), ServiceHelper.ServiceCallback {

    /**
     * This binder is handed to bound clients, and its members act directly on the service's
     * helpers and maps.
     */
    inner class LocalBinder : Binder() {
        /**
         * Listeners are keyed, so registering again under the same key replaces the earlier
         * listener.
         */
        fun registerListener(key: String, listener: ServiceHelper.ServiceCallback) {
            listeners[key] = listener
        }
        fun addDevice(device: Device) = discoveryHelper.connectDevice(device)
        fun removeDevice(device: Device) = discoveryHelper.disconnectDevice(device)
        val devices: List<Device> get() = discoveryHelper.devices
        fun unregisterListener(key: String) {
            listeners.remove(key)
        }
        /**
         * Looks up the discovery manager's own entry for the device, and nothing is sent if it has
         * none; the transfer itself runs on a pool thread, not the caller's.
         */
        fun sendFiles(device: Device, files: List<FileInfo>) {
            discoveryHelper.findDevice(device)
                ?.let { communicateDevice ->
                    DeviceUtils.threadPool6.execute { sendFilesAsync(communicateDevice, files) }
                }
        }
        private fun sendFilesAsync(device: Device, files: List<FileInfo>) = transferHelper.sendFiles(device, files)
        /**
         * Appends files to the device's pending list, creating it on first use with this device as
         * receiver. The new files are numbered after the existing entries, the list is saved and
         * the whole list is sent to the peer. Example: with 2 files already pending and 3 new
         * ones, the new fIds are 2, 3 and 4, and the list sent holds all 5.
         */
        fun prepareTransfer(device: Device, files: List<FileInfo>): FileInfoList? {
            val fileInfoList = pendingFiles.getOrPut(device.id) {
                FileInfoList().apply {
                    deviceName = DeviceUtils.deviceModel
                    senderId = FastSendConfig.deviceId
                    receiverId = device.id
                }
            }
            val offset = fileInfoList.files.size
            files.forEachIndexed { index, item ->
                item.msgId = fileInfoList.id
                item.fId = offset + index
            }
            fileInfoList.files.addAll(files)
            notifySaveList(fileInfoList)
            return discoveryHelper.sendFile(device, fileInfoList)
        }
        /**
         * Replies to the peer with the checked status first, then records the list locally through
         * onTransferRequested, which also notifies listeners.
         */
        fun acceptFiles(device: Device, fileInfoList: FileInfoList, status: Int) {
            discoveryHelper.sendStatus(device, FastSendMessages.isValidState(status))
            this@FastSendService.onTransferRequested(device, fileInfoList, status)
        }
        fun startDiscovery() {
            discoveryHelper.start()
            transferHelper.start()
        }
        fun stopDiscovery() {
            discoveryHelper.stop()
            transferHelper.shutdown()
        }
    }

    internal var binder: LocalBinder? = null
    /**
     * Entries leave this map in onConnectionChanged of the adapter or in onDeviceUpdated,
     * whichever comes first.
     */
    internal val pendingFiles = mutableMapOf<String, FileInfoList>()
    private val pendingMessages = mutableListOf<Message>()
    /**
     * A concurrent map lets listeners be added or removed while callbacks from helper threads
     * iterate over it.
     */
    private val listeners = ConcurrentHashMap<String, ServiceHelper.ServiceCallback>()
    private val store = FileTransferStore()
    private val msgSaveList = 1001
    internal val msgConfirmTransfer = 1002
    private val msgFileReceived = 1003
    private val msgCheckTransferState = 1004
    internal val msgDeviceAdded = 1005
    /**
     * The handler is created on first use, and every branch runs on the main thread, which
     * serializes all store access.
     */
    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                msgSaveList -> (msg.obj as? FileInfoList)?.let { fileInfoList ->
                    store.saveRecord(fileInfoList)
                }
                msgConfirmTransfer -> (msg.obj as? Pair<*, *>)?.let { (device, files) ->
                    device as Device; files as FileInfoList
                    // A device the store already knows, with storage permission granted, is
                    // accepted at once with status 1; otherwise the user is asked through the
                    // confirm activity.
                    if (store.hasDevice(device.id) && FilePicker.hasStoragePermission(this)) {
                        binder?.acceptFiles(device, files, 1)
                    } else {
                        DialogTransferConfirmActivity.start(this, device, files)
                    }
                }
                msgFileReceived -> (msg.obj as? FileInfo)?.let { fileInfo ->
                    store.updateFileState(fileInfo)
                }
                msgCheckTransferState -> (msg.obj as? Pair<*, *>)?.let { (device, files) ->
                    device as Device; files as FileInfoList
                    // The running state is applied only when the stored list's first file still
                    // has state -1.
                    store.getFileInfoList(files.id)?.files?.firstOrNull()?.takeIf {
                        it.state == -1
                    }?.let {
                        applyTransferState(device, files)
                    }
                }
                // The store's new-message flag is refreshed before listeners hear about the
                // device.
                msgDeviceAdded -> (msg.obj as? Device)?.let { device ->
                    store.refreshNewMsgFlag(device)
                    onDeviceConnected(device)
                }
            }
            true
        }
    }
    internal val mainHandler by handlerLazy
    /**
     * Both helpers are built lazily on first use, so neither exists until a binder call or
     * callback touches it.
     */
    private val discoveryHelperLazy = lazy { UdpDeviceManager(HelperCallbackAdapter(this)) }
    private val discoveryHelper by discoveryHelperLazy
    private val transferHelperLazy = lazy { DeviceSocketHelper(this, this) }
    private val transferHelper by transferHelperLazy

    private fun notifySaveList(fileInfoList: FileInfoList) {
        Message.obtain(mainHandler, msgSaveList, fileInfoList).sendToTarget()
    }

    /**
     * Sets every file to 3, or to -3 when running is false, tells listeners the transfer started,
     * then queues a save.
     */
    private fun applyTransferState(device: Device?, fileInfoList: FileInfoList, running: Boolean = true) {
        fileInfoList.files.forEach { info -> info.state = if (running) 3 else -3 }
        onTransferStarted(device, fileInfoList)
        notifySaveList(fileInfoList)
    }

    override fun onDeviceConnected(item: Device) = listeners.values.forEach { it.onDeviceConnected(item) }
    override fun onFileInfoListReceived(device: Device, fileInfoList: FileInfoList) =
        listeners.values.forEach { it.onFileInfoListReceived(device, fileInfoList) }
    override fun onDevicesCleared() = listeners.values.forEach { it.onDevicesCleared() }
    override fun onDeviceDisconnected(item: Device) = listeners.values.forEach { it.onDeviceDisconnected(item) }
    override fun onTransferStarted(device: Device?, file: FileInfoList) =
        listeners.values.forEach { it.onTransferStarted(device, file) }
    /**
     * On failure every file is set to 5 and queued for saving before listeners are told.
     */
    override fun onTransferFinished(device: Device, fileInfoList: FileInfoList, isSuccess: Boolean) {
        if (!isSuccess) {
            fileInfoList.files.forEach { info -> info.state = 5 }
            notifySaveList(fileInfoList)
        }
        listeners.values.forEach { it.onTransferFinished(device, fileInfoList, isSuccess) }
    }
    /**
     * A device that fails isValidDevice takes its name and id from the known device with the same
     * IP, so the store update and listeners see that identity.
     */
    override fun onFileProgress(device: Device?, file: FileInfo) {
        device?.takeUnless { it.isValidDevice() }?.let { invalidDevice ->
            discoveryHelper.findDeviceByIp(invalidDevice.ip)?.let { validDevice ->
                invalidDevice.name = validDevice.name
                invalidDevice.id = validDevice.id
            }
        }
        Message.obtain(mainHandler, msgFileReceived, file).sendToTarget()
        listeners.values.forEach { it.onFileProgress(device, file) }
    }
    /**
     * Statuses 1 and 2 mark the list received. It counts as read only if this device is open in
     * DeviceChatActivity; otherwise the device is flagged as having a new message. Each file gets
     * the list id and state -1 before the save. Every status, including others, still reaches
     * listeners.
     */
    override fun onTransferRequested(device: Device, fileInfoList: FileInfoList, status: Int) {
        when (status) {
            in 1 until 3 -> {
                fileInfoList.apply {
                    isReceived = true
                    isRead = device == DeviceChatActivity.currentDevice
                    device.hasNewMsg = !isRead
                    files.forEach { info ->
                        info.msgId = id
                        info.state = -1
                    }
                }
                notifySaveList(fileInfoList)
            }
        }
        listeners.values.forEach { it.onTransferRequested(device, fileInfoList, status) }
    }
    /**
     * Returns the binder made in onCreate.
     */
    override fun onBind(intent: Intent?): IBinder? = binder
    override fun onCreate() {
        super.onCreate()
        binder = LocalBinder()
        store.updateSenderStatesAsync()
    }
    /**
     * Helpers stop before the store closes, and queued messages are then dropped so no pending
     * save runs after that.
     */
    override fun onDestroy() {
        binder?.stopDiscovery()
        store.close()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    override fun onConnectionChanged(connected: Boolean) = Unit
    /**
     * If this device has a pending outgoing list, it is taken out, marked as running and saved
     * before listeners hear of the update.
     */
    override fun onDeviceUpdated(item: Device) {
        pendingFiles.remove(item.id)?.let { fileInfoList ->
            applyTransferState(item, fileInfoList)
        }
        listeners.values.forEach { it.onDeviceUpdated(item) }
    }
}
