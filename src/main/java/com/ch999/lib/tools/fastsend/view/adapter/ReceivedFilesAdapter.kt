/*
 * Lists received files with multi-select for deletion. The selection lives in each FileInfo's
 * isDeleted flag, so the check button, getDeletedFiles and setAllDeleted all read and write the
 * same state, and every toggle reports the selected count through onDelEnabled. Callers can check
 * containsFile by msgId and fId before addFile inserts at the top, and removeFiles drops the
 * chosen entries.
 */
package com.ch999.lib.tools.fastsend.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.lib.tools.fastsend.base.BaseAdapter
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.databinding.ItemDeviceReceivedFileBinding
import com.ch999.lib.tools.fastsend.utils.DateUtils
import com.ch999.lib.tools.fastsend.utils.FileUtils

/**
 * 已接收文件适配器，支持选中删除
 */
@SuppressLint("SetTextI18n")
internal class ReceivedFilesAdapter(
    private val onDelEnabled: (Int) -> Unit,
) : BaseAdapter<ItemDeviceReceivedFileBinding, FileInfo>() {

    override fun bindItem(
        binding: ItemDeviceReceivedFileBinding,
        data: FileInfo,
        adapterPosition: Int
    ) {
        // Every row except the last gets a divider.
        binding.divider.visibility =
            if (adapterPosition < itemCount - 1) View.VISIBLE else View.GONE
        binding.fileNameText.text = data.name
        binding.senderNameText.text = "接收自${data.senderName}"
        binding.fileSizeText.text = FileUtils.formatFileSize(data.size)
        binding.timeText.text = DateUtils.formatDay(data.receivedTime)
        binding.root.setOnClickListener {
            // The index is looked up at click time because addFile notifies only the insertion, so
            // rows already bound keep their old positions.
            FileUtils.openFileAt(context, this@ReceivedFilesAdapter.data, this@ReceivedFilesAdapter.data.indexOf(data))
        }
        // Brings the companion extension bindAvatar into scope.
        with(DeviceChatFileAdapter) {
            binding.fileAvatar.bindAvatar(data)
        }
        // 更新选中状态
        binding.checkButton.isSelected = data.isDeleted
        // 点击选中
        binding.checkButton.setOnClickListener {
            // The new state is mirrored into the data so a rebind restores it, and the count is
            // taken over the whole list.
            it.isSelected = !it.isSelected
            data.isDeleted = it.isSelected
            onDelEnabled(this@ReceivedFilesAdapter.getDeletedFiles().size)
        }
    }
    override fun createBinding(context: Context, parent: ViewGroup): ItemDeviceReceivedFileBinding {
        return ItemDeviceReceivedFileBinding.inflateWithParent(LayoutInflater.from(context), parent,false)
    }
    fun getDeletedFiles(): List<FileInfo> = data.filter { it.isDeleted }
    fun setAllDeleted(state: Boolean){
        data.forEach {
            it.isDeleted = state
        }
        // Every check state can change, so every row is rebound.
        notifyDataSetChanged()
    }
    /**
     * 添加文件到列表顶部
     */
    fun addFile(file: FileInfo) {
        // Inserting at 0 shifts every existing item down by one.
        data.add(0, file)
        notifyItemInserted(0)
    }
    /**
     * 检查文件是否已存在（根据msgId和fId判断）
     */
    fun containsFile(file: FileInfo): Boolean {
        return data.any { it.msgId == file.msgId && it.fId == file.fId }
    }
    /**
     * 从列表中移除文件
     */
    fun removeFiles(filesToRemove: List<FileInfo>) {
        data.removeAll(filesToRemove)
        notifyDataSetChanged()
    }
}
