/*
 * Shows whitelisted devices by name and IP, each with a delete button. A delete removes that
 * device from the adapter and then passes its id and the remaining item count to onDelete.
 */
package com.ch999.lib.tools.fastsend.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.tools.fastsend.base.BaseAdapter
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.databinding.ItemDeviceWhiteListBinding

internal class WhiteListDeviceAdapter(
    private val onDelete: (String, Int) -> Unit
) : BaseAdapter<ItemDeviceWhiteListBinding, Device>() {

    override fun bindItem(
        binding: ItemDeviceWhiteListBinding,
        data: Device,
        adapterPosition: Int
    ) {
        binding.deviceNameText.text = data.name
        binding.deviceIpText.text = data.ip

        binding.deleteButton.setOnClickListener {
            // 先从列表中移除
            this@WhiteListDeviceAdapter.remove(this@WhiteListDeviceAdapter.data.indexOf(data))
            // 回调被删除设备的 id 和剩余数量
            onDelete(data.id,itemCount)
        }
    }

    override fun createBinding(context: Context, parent: ViewGroup): ItemDeviceWhiteListBinding {
        return ItemDeviceWhiteListBinding.inflateWithParent(
            LayoutInflater.from(context),
            parent,
            false
        )
    }
}
