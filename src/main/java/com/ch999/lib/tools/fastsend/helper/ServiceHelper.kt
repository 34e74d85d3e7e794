/*
 * Binds an activity to FastSendService and forwards UI requests to its LocalBinder, while the
 * service reports back through ServiceCallback. The helper registers itself as a lifecycle
 * observer at construction, so the activity's destruction unbinds it. On connection the callback
 * is registered with the binder under this helper's toString() key, and unbind removes it with the
 * same key. Until bind() has led to onServiceConnected, service is null and every forwarding
 * method does nothing or returns null.
 */
package com.ch999.lib.tools.fastsend.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.service.FastSendService

class ServiceHelper(private val activity: ComponentActivity, private val onChange: ServiceCallback) :
    DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Events delivered from the service; DeviceSocketHelper also uses this type to report per-file
     * state and progress through onFileProgress.
     */
    interface ServiceCallback {
        fun onDevicesCleared()

        fun onDeviceUpdated(device: Device)

        fun onDeviceConnected(device: Device)

        fun onDeviceDisconnected(device: Device)

        fun onFileInfoListReceived(device: Device, fileInfoList: FileInfoList)

        fun onTransferRequested(device: Device, fileInfoList: FileInfoList, index: Int)

        fun onTransferStarted(device: Device?, fileInfoList: FileInfoList)

        fun onFileProgress(device: Device?, fileInfo: FileInfo)

        fun onTransferFinished(device: Device, fileInfoList: FileInfoList, success: Boolean)
        fun onConnectionChanged(connected: Boolean)
    }

    private var service: FastSendService.LocalBinder? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast throws unless the binder is a FastSendService.LocalBinder.
            service = binder as FastSendService.LocalBinder
            service?.registerListener(this@ServiceHelper.toString(), onChange)
            isConnected = true
            onChange.onConnectionChanged(true)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // isBound stays true here, so unbind still releases the binding.
            isConnected = false
            service = null
            onChange.onConnectionChanged(false)
        }
    }

    private var isConnected = false

    private var isBound = false

    fun bind() {
        // BIND_AUTO_CREATE starts the service if it is not already running.
        activity.bindService(Intent(activity, FastSendService::class.java), connection, Context.BIND_AUTO_CREATE)
        isBound = true
    }

    fun unbind() {
        // Unregisters first, while service is still set.
        service?.unregisterListener(toString())
        // Skips unbindService when not bound, because unbinding an unbound connection throws
        // IllegalArgumentException.
        if (isBound) {
            isBound = false
            activity.unbindService(connection)
        }
        service = null
    }

    fun isConnected() = isConnected

    fun connectDevice(device: Device?) {
        device ?: return
        service?.addDevice(device)
    }

    fun disconnectDevice(device: Device?) {
        device ?: return
        service?.removeDevice(device)
    }

    fun prepareTransfer(device: Device?, files: List<FileInfo>): FileInfoList? {
        device ?: return null
        return service?.prepareTransfer(device, files)
    }

    /**
     * Accepting incoming transfers is done by starting the service's discovery, and rejecting them
     * by stopping it.
     */
    fun acceptTransfers() {
        service?.startDiscovery()
    }

    fun rejectTransfers() {
        service?.stopDiscovery()
    }

    fun startTransfer(device: Device?, fileInfoList: FileInfoList, index: Int) {
        device ?: return
        service?.acceptFiles(device, fileInfoList, index)
    }

    /**
     * Null while not connected.
     */
    fun getDevices() = service?.devices

    override fun onDestroy(owner: LifecycleOwner) {
        unbind()
        super.onDestroy(owner)
    }
}
