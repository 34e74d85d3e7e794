/*
 * Renders a chat list of transferred files, each row showing name, formatted size, a progress bar,
 * a type avatar and a status banner. The avatar logic sits in the companion as an extension so
 * other adapters can reuse it. Tapping a row hands the whole list and that row's position to
 * FileUtils.openFileAt. Later changes arrive through updateFile or updateFiles, which find the row
 * by msgId and fId and notify only that row, passing the result of copyState as the payload.
 */
package com.ch999.lib.tools.fastsend.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.base.BaseAdapter
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.databinding.ItemDeviceChatFileBinding
import com.ch999.lib.tools.fastsend.databinding.ItemDeviceFileAvatarBinding
import com.ch999.lib.tools.fastsend.utils.FileUtils

@SuppressLint("SetTextI18n")
internal class DeviceChatFileAdapter() : BaseAdapter<ItemDeviceChatFileBinding, FileInfo>() {

    companion object {
        /**
         * Puts the type description into the label; only when that description is empty is the
         * file at savedUri loaded as an image preview, while any non-empty description gets the
         * plain red background.
         */
        fun ItemDeviceFileAvatarBinding.bindAvatar(file: FileInfo) {
            root.visibility = View.VISIBLE
            val fileTypeDesc = file.getFileTypeDesc()
            fileTypeText.text = fileTypeDesc
            // 如果无法显示图标，尝试从文件中加载图片预览

            if (fileTypeDesc.isEmpty()) {
                Glide.with(fileAvatar)
                    .load(Uri.parse(file.savedUri))
                    .placeholder(R.drawable.bg_device_file_red)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The outer receiver is named explicitly because inside the listener
                            // object `this` is the listener; returning false leaves the failure
                            // handling to Glide.
                            this@bindAvatar.fileTypeText.text = "IMG"
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide place the loaded drawable into the view
                            // itself.
                            return false
                        }
                    })
                    .into(fileAvatar)
            } else {
                // Clearing cancels a load still pending from a recycled row that showed a preview,
                // so it cannot later replace the red background.
                Glide.with(fileAvatar).clear(fileAvatar)
                fileAvatar.setImageResource(R.drawable.bg_device_file_red)
            }
        }
    }

    override fun bindItem(binding: ItemDeviceChatFileBinding, data: FileInfo, adapterPosition: Int) {
        binding.root.setOnClickListener {
            // The position is captured when the row is bound and is paired with the adapter's full
            // list.
            FileUtils.openFileAt(context, this@DeviceChatFileAdapter.data, adapterPosition)
        }
        binding.tvFileName.text = data.name
        binding.tvFileSize.text = FileUtils.formatFileSize(data.size)
        // The bar appears only for a remote-state item below 100, for example progress 40 shows
        // the bar at 40, while 100 or a non-remote state hides it.
        if (data.progress < 100 && FileInfo.isRemote(data.state)) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.progress = data.progress
        } else {
            binding.progressBar.visibility = View.GONE
        }
        binding.fileAvatar.bindAvatar(data)
        showState(binding, data.state)
    }
    override fun createBinding(context: Context, parent: ViewGroup): ItemDeviceChatFileBinding {
        return ItemDeviceChatFileBinding.inflate(LayoutInflater.from(context), parent, false)
    }
    private fun showState(binding: ItemDeviceChatFileBinding,state: Int){
        // The banner is hidden first so a recycled row never keeps an old one; codes 3, -3 and 5
        // show it with send failed, receive failed and rejected, and any other code clears the
        // text.
        binding.llState.visibility = View.GONE
        binding.tvState.text = when(state){
            3 -> {
                binding.llState.visibility = View.VISIBLE
                "发送失败"
            }
            -3 -> {
                binding.llState.visibility = View.VISIBLE
                "接收失败"
            }
            5 -> {
                binding.llState.visibility = View.VISIBLE
                "已拒绝"
            }
            else->""
        }
    }
    fun updateFile(item: FileInfo) {
        // Both msgId and fId must match; the return leaves updateFile at the first match, and if
        // nothing matches no row is notified.
        data.forEachIndexed { index, fileInfo ->
            if (fileInfo.msgId == item.msgId && fileInfo.fId == item.fId) {
                notifyItemChanged(index, fileInfo.copyState(item))
                return
            }
        }
    }
    fun updateFiles(items: List<FileInfo>) {
        // Each item scans the whole list, so the cost grows with the item count times the list
        // size.
        items.forEach {
            updateFile(it)
        }
    }
}
