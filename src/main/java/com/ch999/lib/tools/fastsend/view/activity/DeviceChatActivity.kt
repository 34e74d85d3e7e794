/*
 * Shows the file-transfer chat with one peer device, which is read as JSON from the "device"
 * extra, and restores that device's stored session history. Images, videos and documents are
 * picked here, turned into FileInfo items and handed to serviceHelper.prepareTransfer. The
 * returned list is held as the pending batch and added to the adapter. The base-class callbacks
 * keep only events for this device, then update the adapter, the file-list fragment and whether
 * the send buttons or the disconnected tip are shown. onCreate must inflate the binding before
 * setupViews and loadDeviceFromIntent, because the binding getter throws while it is null.
 */
package com.ch999.lib.tools.fastsend.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.base.BaseActivity
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.databinding.ActivityDeviceChatBinding
import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.ch999.lib.tools.fastsend.utils.FastSendMessages
import com.ch999.lib.tools.fastsend.utils.FilePicker
import com.ch999.lib.tools.fastsend.utils.FileTransferStore
import com.ch999.lib.tools.fastsend.utils.FileUtils
import com.ch999.lib.tools.fastsend.view.adapter.DeviceChatAdapter
import com.ch999.lib.tools.fastsend.view.fragment.DeviceFileListFragment
import com.google.gson.Gson

class DeviceChatActivity : BaseActivity() {

    companion object {
        /**
         * Set in loadDeviceFromIntent and reset to null in onDestroy, so it holds a value only
         * while this screen is alive with a parsed device.
         */
        var currentDevice: Device? = null
    }

    private var fileListFragment: DeviceFileListFragment? = null
    private var device: Device? = null
    private val adapter by lazy {
        // A tapped batch with zero files does nothing, a batch with one file opens it directly,
        // and a batch with more opens the file-list fragment.
        DeviceChatAdapter { fileInfoList ->
            when (fileInfoList.files.size) {
                0 -> {
                }

                1 -> {
                    FileUtils.openFile(this, fileInfoList.files[0])
                }

                else -> {
                    showFileListFragment(fileInfoList)
                }
            }

        }
    }
    private val chatStore = FileTransferStore()
    /**
     * This is the batch returned by the last prepareTransfer, and its size counts against the
     * 50-file limit. It is replaced on each send and cleared when this device's transfer finishes.
     */
    private var fileInfoList: FileInfoList? = null

    // At most 50 files may be pending at once.
    private val isFileLimitReached: Boolean
        get() = ((fileInfoList?.files?.size ?: 0) >= 50).also {
            // Reading this property has a side effect: when the limit is reached it also shows a
            // toast, so every blocked button press tells the user why.
            if (it) FastSendConfig.bridge.showToast(this, "请等待对方确认后再继续发送哦")
        }

    private fun setupViews() {
        applyStatusBar()
        binding.ivBack.setOnClickListener { finish() }
        binding.btnImg.setOnClickListener { pickFiles(false) }
        binding.btnVideo.setOnClickListener { pickFiles(true) }
        // The file button checks the limit itself, because the document picker's result comes back
        // through onActivityResult rather than a callback.
        binding.btnFile.setOnClickListener {
            if (isFileLimitReached) return@setOnClickListener
            FilePicker.openDocumentPicker(this)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun setContentVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.llButtons.visibility = View.VISIBLE
            binding.tvDisconnectedTips.visibility = View.GONE
        } else {
            binding.llButtons.visibility = View.GONE
            binding.tvDisconnectedTips.visibility = View.VISIBLE
        }
    }

    private fun pickFiles(isVideo: Boolean) {
        if (isFileLimitReached) return
        // The picker allows at most 9 items, and never more than the room left under 50. For
        // example, with 45 pending the cap is min(9, 5) = 5. The early return above keeps it at 1
        // or more.
        val maxSelected =
            9.coerceAtMost(50 - (fileInfoList?.files?.size ?: 0))
        FilePicker.pickMedia(this, isVideo, maxSelected) { uris ->
            // 2 marks videos, 1 marks images
            val type = if (isVideo) 2 else 1
            sendFiles(uris, type)
        }
    }

    /**
     * If there are no uris or no device, nothing is sent. If prepareTransfer returns null, nothing
     * is recorded. A non-null batch replaces the pending one and appears as a new chat item.
     */
    private fun sendFiles(uris: List<Uri>, type: Int) {
        if (uris.isEmpty()) return
        val device = this.device ?: return
        serviceHelper
            .prepareTransfer(device, uris.map { uri ->
                FileUtils.buildFileInfo(this, uri, type)
            })?.also {
                fileInfoList = it
                adapter.addItem(it)
            }
    }

    private fun showFileListFragment(fileInfoList: FileInfoList) {
        val device = device ?: return
        // The first call adds the fragment to flContainer. Later calls show the existing one,
        // which back only hides, and swap in the new files.
        if (fileListFragment == null) {
            fileListFragment = DeviceFileListFragment.Factory.newInstance(device, fileInfoList)
            supportFragmentManager.beginTransaction()
                .add(R.id.flContainer, fileListFragment!!).commit()
        } else {
            supportFragmentManager.beginTransaction().show(fileListFragment!!).commit()
            fileListFragment?.setFiles(fileInfoList.files)
        }

    }

    override fun onDeviceConnected(item: Device) {
        // Reconnecting and showing the buttons happen 1000 ms later, posted on a view, and only
        // for this chat's device.
        if (item != this.device) return
        binding.btnFile.postDelayed({
            serviceHelper.connectDevice(this.device)
            setContentVisible(true)
        }, 1000)
    }

    override fun onDeviceUpdated(item: Device) {
        if (item != this.device) return
        // An update for this chat's device is treated as losing it, so the buttons are hidden.
        setContentVisible(false)
    }

    override fun onDevicesCleared() {
        setContentVisible(false)
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            // When the connection comes back, the device is connected again. device may still be
            // null here if parsing failed.
            serviceHelper.connectDevice(device)
        }
    }

    override fun onTransferRequested(device: Device, fileInfoList: FileInfoList, progress: Int) {
        // Progress states that isValidState rejects, and offers from other devices, are ignored.
        // An accepted incoming offer is added as a chat item.
        if (!FastSendMessages.isValidState(progress)) return
        if (device != this.device) return
        adapter.addItem(fileInfoList)
    }

    override fun onTransferFinished(device: Device, fileInfoList: FileInfoList, success: Boolean) {
        if (device != this.device) return
        // The pending batch is cleared whether or not the transfer succeeded, so the 50-file limit
        // frees up either way.
        this.fileInfoList = null
        adapter.updateFiles(fileInfoList.files)
    }

    override fun onFileProgress(device: Device?, file: FileInfo) {
        // The update passes when the device matches, or when this chat's device id equals
        // FastSendConfig.deviceId.
        if (this.device != device && this.device?.id != FastSendConfig.deviceId) return
        adapter.updateFile(file)
        fileListFragment?.addFile(file)
    }

    override fun finish() {
        // Every exit, both ivBack and the system back, goes through finish, so the device is
        // always disconnected before the screen closes.
        serviceHelper.disconnectDevice(device)
        super.finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the document picker; 3 marks plain files
        if (requestCode == 10003) {
            val uris = FilePicker.parseResultUris(this, data)
            sendFiles(uris, 3)
        }
    }

    override fun onBackPressed() {
        // This is true only when the fragment exists and is not hidden. In that case back hides
        // the fragment instead of leaving.
        val isShown = fileListFragment?.isHidden?.not() ?: false
        if (isShown) {
            supportFragmentManager.beginTransaction().hide(fileListFragment!!).commit()
        } else {
            super.onBackPressed()
        }
    }

    private var _binding: ActivityDeviceChatBinding? = null
    private val binding get() = _binding!!
    private fun loadDeviceFromIntent() {
        try {
            // A missing extra makes Gson return null, so nothing below runs. Parse errors are
            // caught and printed, which leaves the screen without a device.
            device = Gson().fromJson(intent.getStringExtra("device"), Device::class.java)
            device?.let {
                currentDevice = it
                binding.tvTitle.text = it.name
                setContentVisible(true)
                val chatList = chatStore.getSessionLists(it.id)
                if (chatList.isNotEmpty()) {
                    adapter.setList(chatList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDeviceChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        loadDeviceFromIntent()
    }

    override fun onDestroy() {
        currentDevice = null
        super.onDestroy()

    }
}
