/*
 * Shows the whitelisted devices kept in FileTransferStore as a list, with an empty view when there
 * are none. onCreate must set the binding before setupViews, because every view access goes
 * through requireBinding. The adapter's delete callback removes the device from the store and
 * refreshes the empty view. On reconnection the list's IPs are refreshed from the service's device
 * list, and a transfer request with tag 2 appends its device. The store is closed when the
 * activity is destroyed.
 */
package com.ch999.lib.tools.fastsend.view.activity

import android.os.Bundle
import androidx.core.view.isVisible
import com.ch999.lib.tools.fastsend.base.BaseActivity
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.databinding.ActivityDeviceWhiteListBinding
import com.ch999.lib.tools.fastsend.utils.FileTransferStore
import com.ch999.lib.tools.fastsend.view.adapter.WhiteListDeviceAdapter

/**
 * 白名单设备页
 * 1. 展示白名单中的设备列表
 * 2. 设备第一次接收文件时会添加到列表显示
 * 3. 设备IP变更时会更新列表数据
 */
class WhiteListDeviceActivity : BaseActivity() {
    private val fileTransferStore: FileTransferStore by lazy { FileTransferStore() }
    /**
     * The callback gets the tapped device and its index, and removes the device from the
     * persistent store.
     */
    private val adapter by lazy { WhiteListDeviceAdapter {  item, index ->
        fileTransferStore.deleteDevice(item)
        updateEmptyView(index <= 0)
    } }
    private var binding: ActivityDeviceWhiteListBinding? = null

    /**
     * Throws if called before onCreate assigns binding, so it must not run earlier.
     */
    private fun requireBinding() = binding!!

    private fun setupViews() {
        applyStatusBar()
        requireBinding().ivBack.setOnClickListener { finish() }
        requireBinding().recyclerView.adapter = adapter
        val list = fileTransferStore.getDevices()
        adapter.replaceData(list)
        // Uses the adapter count after replaceData, so an empty store shows the empty view
        // straight away.
        updateEmptyView(adapter.itemCount <= 0)
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        requireBinding().emptyView.root.isVisible = isEmpty
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // Disconnection events are ignored; only a new connection triggers a refresh.
        if(!isConnected) return
        serviceHelper.getDevices()?.let {
            // Compares every service device with every row, matching by id, so the cost is devices
            // × rows.
            it.forEachIndexed { index, _it ->
               adapter.data.forEachIndexed { position, device ->
                   if(device.id == _it.id) {
                       // When the IP or name differs, the row's IP is overwritten in place, the
                       // service's record is saved and only that row is redrawn.
                       if(device.ip != _it.ip || device.name != _it.name) {
                           device.ip = _it.ip
                           fileTransferStore.saveRecord(_it)
                           adapter.notifyItemChanged(position)
                       }
                   }
               }
            }
        }
    }

    override fun onTransferRequested(device: Device, fileInfoList: FileInfoList, tag: Int) {
        // Only tag 2 adds a row; other tags leave the list as it is.
        if(tag == 2) {
            updateEmptyView(false)
            adapter.addData(device)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceWhiteListBinding.inflate(layoutInflater)
        setContentView(requireBinding().root)
        setupViews()
    }

    override fun onDestroy() {
        // Closes the store before the base teardown runs.
        fileTransferStore.close()
        super.onDestroy()
    }
}
