/*
 * Lists previously received files from a FileTransferStore and lets the user select and delete
 * them. The adapter reports every selection change through onSelectedCountChanged, which sets the
 * delete button's label, alpha and enabled state and the select-all check. While the screen is
 * open, onFileProgress appends any file with state -4 that is not already listed, looking it up in
 * the store. Deleting marks the chosen files in the store first and then removes them from the
 * list. The store is opened lazily and closed in onDestroy.
 */
package com.ch999.lib.tools.fastsend.view.activity

import android.os.Bundle
import android.view.View
import com.ch999.lib.tools.fastsend.base.BaseActivity
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.databinding.ActivityDeviceReceivedListBinding
import com.ch999.lib.tools.fastsend.utils.FileTransferStore
import com.ch999.lib.tools.fastsend.view.adapter.ReceivedFilesAdapter

class ReceivedFileListActivity : BaseActivity() {

    private var _binding: ActivityDeviceReceivedListBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    private val adapter by lazy {
        ReceivedFilesAdapter(::onSelectedCountChanged)
    }

    private val fileStore by lazy {
        FileTransferStore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDeviceReceivedListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        fileStore.close()
        super.onDestroy()
    }

    override fun onFileProgress(
        device: Device?,
        file: FileInfo
    ) {
        // Only state -4 is handled, and a file already in the list is skipped, so repeated
        // progress events add it at most once.
        if (file.state != -4) return
        if (adapter.containsFile(file)) return
        // If the message or the file id is not found in the store, the event is dropped.
        val fileInfoList = fileStore.getFileInfoList(file.msgId) ?: return
        val item = fileInfoList.files?.find { it.fId == file.fId } ?: return
        // Sender name and receive time come from the enclosing list record, not from the progress
        // event.
        item.senderName = fileInfoList.deviceName
        item.receivedTime = fileInfoList.time
        // Hides the empty view before adding, so the first arriving file makes the list and delete
        // bar appear.
        updateEmptyView(false)
        adapter.addFile(item)
    }

    private fun initViews() {
        applyStatusBar()
        updateDeleteButton(0)
        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.btnCheck.setOnClickListener(::onSelectAllClicked)
        binding.btnDelete.setOnClickListener(::onDeleteClicked)
        binding.recyclerView.adapter = adapter
        adapter.replaceData(fileStore.getReceivedFiles())
        binding.emptyView.emptyTipsText.text = "暂无历史接收文件"
        // Empty history shows the empty view and hides the delete bar.
        updateEmptyView(adapter.itemCount <= 0)
    }

    private fun onSelectAllClicked(view: View) {
        binding.btnCheck.isSelected = !binding.btnCheck.isSelected
        val selectAll = binding.btnCheck.isSelected
        adapter.setAllDeleted(selectAll)
        updateDeleteButton(if (selectAll) adapter.itemCount else 0)
    }

    private fun onSelectedCountChanged(selectedCount: Int) {
        updateDeleteButton(selectedCount)
    }

    private fun updateDeleteButton(selectedCount: Int) {
        val enabled = selectedCount > 0
        binding.btnDelete.text =
            if (enabled) "删除($selectedCount)"
            else "删除"
        // Select-all stays checked only when every row is selected: 3 of 3 checks it, 2 of 3
        // clears it, and 0 rows never checks it because enabled is false.
        binding.btnCheck.isSelected =
            enabled && selectedCount == adapter.itemCount
        binding.btnDelete.alpha = if (enabled) 1f else 0.2f
        binding.btnDelete.isEnabled = enabled
    }

    private fun updateEmptyView(empty: Boolean) {
        binding.emptyView.root.visibility = if (empty) View.VISIBLE else View.GONE
        // The delete bar is hidden whenever the list is empty.
        binding.llDelete.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun onDeleteClicked(view: View) {
        val files = adapter.getDeletedFiles()
        // The store is updated before the rows are removed, and the empty view is re-evaluated
        // afterwards.
        fileStore.markFilesDeleted(files)
        adapter.removeFiles(files)
        updateEmptyView(adapter.itemCount <= 0)
    }

    private fun onBackClicked(view: View) = finish()
}
