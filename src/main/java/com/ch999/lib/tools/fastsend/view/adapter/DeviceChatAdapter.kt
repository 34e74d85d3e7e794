/*
 * Renders a chat-style file transfer history in which items mixes FileInfoList messages with
 * String time labels, using three row types. A message with one file gets the single layout and
 * one with more gets the multi layout. setList rebuilds the whole list and inserts a time label
 * whenever more than three minutes have passed since the last label. addItem either replaces a
 * matching message in place or appends it, with a label if needed. updateFile notifies the row
 * that holds a changed file. During binding, applyBubbleLayout places the bubble by direction and
 * bindState turns state codes into labels, using the context captured in onCreateViewHolder.
 */
package com.ch999.lib.tools.fastsend.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.common.extension.dp
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.databinding.ItemDeviceChatBinding
import com.ch999.lib.tools.fastsend.databinding.ItemDeviceChatMultiBinding
import com.ch999.lib.tools.fastsend.databinding.ItemDeviceChatTimeBinding
import com.ch999.lib.tools.fastsend.utils.DateUtils
import com.ch999.lib.tools.fastsend.utils.FileUtils
import kotlin.math.roundToLong

/**
 * 设备文件传输Adapter
 */

@SuppressLint("SetTextI18n")
class DeviceChatAdapter(
    private val onItemClick: (FileInfoList) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, which RecyclerView always calls before any bind, so
     * bindState can read it.
     */
    private lateinit var context: Context
    /**
     * Held only while attached, and used to scroll to the newest row after the list changes.
     */
    private var attachedRecyclerView: RecyclerView? = null
    /**
     * Holds FileInfoList messages and String time labels in display order, and getItemViewType
     * depends on that mix.
     */
    val items: MutableList<Any> = arrayListOf()

    private val TYPE_SINGLE = 1
    private val TYPE_MULTI = 2
    private val TYPE_TIME = 3

    /**
     * The received bubble gets avatarMargin at its end and bubbleMargin at its start, and a sent
     * bubble gets the reverse.
     */
    private val firstTopMargin = 24.dp()
    private val avatarMargin = 40.dp()
    private val bubbleMargin = 10.dp()

    /**
     * Three minutes in milliseconds (180000), the largest gap between messages that passes without
     * a new time label.
     */
    private val timeGap = 3 * 60 * 1000L

    private fun bindMulti(item: FileInfoList, viewContainer: View) {
        val view = ItemDeviceChatMultiBinding.bind(viewContainer)
        val bubbleLayout = applyBubbleLayout(item, view.clContent)

        // Requires clContent to sit in a RelativeLayout, otherwise this cast throws.
        val bubbleParams = bubbleLayout as RelativeLayout.LayoutParams
        val tagParams = view.tvFileCount.layoutParams as RelativeLayout.LayoutParams
        var state: Int
        // Each rule is removed before its opposite is added, because a recycled view may still
        // carry the other direction's rules. The folded state starts at -1 for received and 1 for
        // sent.
        if (item.isReceived) {
            bubbleParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            bubbleParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            tagParams.removeRule(RelativeLayout.ALIGN_START)
            tagParams.addRule(RelativeLayout.ALIGN_END, R.id.clContent)
            view.tvFileCount.setBackgroundResource(R.drawable.bg_device_chat_blue_tag_right)
            state = -1
        } else {
            bubbleParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            bubbleParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            tagParams.removeRule(RelativeLayout.ALIGN_END)
            tagParams.addRule(RelativeLayout.ALIGN_START, R.id.clContent)
            view.tvFileCount.setBackgroundResource(R.drawable.bg_device_chat_blue_tag_left)
            state = 1
        }
        view.tvFileCount.text = item.files.size.toString()

        val avatars = mutableListOf(
            view.fileAvatar1,
            view.fileAvatar2,
            view.fileAvatar3,
            view.fileAvatar4
        )
        // A message with 2 files hides avatar slots 3 and 4 and drops them, so only the first two
        // are bound.
        val rawCount = item.files.size
        if (rawCount < avatars.size) {
            val removeCount = avatars.size - rawCount
            for (i in 0 until removeCount) {
               val binding = avatars.removeAt(avatars.size - 1)
               binding.root.isVisible = false
            }
        }
        // Counts transferred bytes per file and uses the exact size at 100% to avoid rounding, so
        // 1000 bytes at 33% gives 330.
        val totalProgress: Long = item.files.sumOf { if(it.progress == 100) it.size else (it.size.toDouble() * it.progress / 100).roundToLong() }
        val fullProgress: Long = item.files.sumOf { it.size }
        // States -3, 3 and 5 always replace the folded state, so the last of them wins. States -2
        // and 2 replace it only when it is not already one of those. For example, [2, 3] gives 3,
        // and [3, 2] also gives 3.
        item.files.forEachIndexed { index, it ->
            state = when(it.state) {
                -2, 2 -> {
                    if(state in listOf(3, 5, -3)) {
                        state
                    } else {
                        it.state
                    }
                }
                -3, 3, 5 ->  it.state
                else -> state
            }

            // At most four avatars are bound, and fewer when slots were dropped above.
            if(index < avatars.size) {
                with(DeviceChatFileAdapter) { avatars[index].bindAvatar(it) }
            }
        }
        // This is a byte-weighted percentage. For example, files of 1000 bytes at 50% and 3000
        // bytes at 100% give 3500 * 100 / 4000 = 87. With a zero total size, the plain average of
        // the file progress values is used.
        val progress: Int = if (fullProgress == 0L) item.files.sumOf { it.progress } / item.files.size else ((totalProgress * 100) / fullProgress).toInt()
        // Full progress overrides the folded state with -4 or 4, and bindState maps neither to
        // text, so the label is hidden.
        if(progress == 100) {
            state = if(item.isReceived) {
                -4
            } else {
                4
            }
        }
        if(progress > 0 && FileInfo.isTransferring(state)) {
            view.progressBar.isVisible = true
            view.progressBar.progress = progress
        } else {
            view.progressBar.isVisible = false
        }

        bindState(view.tvState, state)
    }

    /**
     * Reads files[0], so it needs at least one file. getItemViewType also sends empty messages
     * here.
     */
    private fun bindSingle(item: FileInfoList, viewContainer: View) {
        val view = ItemDeviceChatBinding.bind(viewContainer)
        applyBubbleLayout(item, view.contentLayout)
        val fileItem = item.files[0]!!
        view.tvFileName.text = fileItem.name
        // The progress bar only shows for states 2 and -2 with progress above 0. The size then
        // reads done/total, so 50% of 2000 bytes formats 1000 and 2000.
        if(fileItem.progress > 0 && fileItem.state in listOf(2, -2)) {
            view.progressBar.isVisible = true
            view.progressBar.progress = fileItem.progress
            view.tvFileSize.text =
                FileUtils.formatFileSize((fileItem.progress * fileItem.size / 100f).toLong()) + "/" + FileUtils.formatFileSize(fileItem.size)
        } else {
            view.progressBar.isVisible = false
            view.tvFileSize.text = FileUtils.formatFileSize(fileItem.size)
        }

        // with brings DeviceChatFileAdapter's bindAvatar extension into scope for this call.
        with(DeviceChatFileAdapter) { view.fileAvatar.bindAvatar(fileItem) }

        bindState(view.tvState, fileItem.state)
    }

    private fun bindTime(time: String, viewContainer: View) {
        ItemDeviceChatTimeBinding.bind(viewContainer).timeText.text = time
    }

    /**
     * Changes the layout params in place and returns them, so bindMulti can add its RelativeLayout
     * rules to the same object.
     */
    private fun applyBubbleLayout(
        item: FileInfoList,
        layout: View
    ) : ViewGroup.MarginLayoutParams {
        val params: ViewGroup.MarginLayoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        if(item.isReceived) {
            params.marginEnd = avatarMargin
            params.marginStart = bubbleMargin
            layout.setBackgroundResource(R.mipmap.kefu_white)
        } else {
            params.marginStart = avatarMargin
            params.marginEnd = bubbleMargin
            ContextCompat.getDrawable(
                layout.context,
                R.mipmap.user
            )?.let {
                // 1. 将Drawable包装成可修改的类型
                val wrappedDrawable = DrawableCompat.wrap(it).mutate()
                // 2. 直接设置着色颜色
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#1a239dfc"))
                // 3. 应用到View
                layout.background = wrappedDrawable
            }

        }

        return params
    }

    /**
     * The colour is reset to grey first, because a recycled TextView may still be red from a
     * failure row. Codes -3 and 3 are red failures, 1 and -1 are waiting and 5 is refused. Any
     * other code gives empty, hidden text.
     */
    private fun bindState(tv: TextView, state: Int) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.c_999999))
        tv.text = when (state) {
            -3 -> {
                tv.setTextColor(ContextCompat.getColor(context, com.ch999.oa.base.resource.R.color.c_f21c1c))
                "接收失败"
            }
            1 -> "等待接收"
            -1 -> "等待发送"
            3 -> {
                tv.setTextColor(ContextCompat.getColor(context, com.ch999.oa.base.resource.R.color.c_f21c1c))
                "发送失败"
            }
            5 -> "已拒绝"
            else -> ""
        }
        // 内容为空时隐藏
        tv.isVisible = !tv.text.isNullOrEmpty()
    }


    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Anything other than a FileInfoList or a String falls back to the single type, whose bind
        // then casts it to FileInfoList.
        return when (items[position]) {
            is FileInfoList -> if((items[position] as FileInfoList).files.size <= 1) TYPE_SINGLE else TYPE_MULTI
            is String ->  TYPE_TIME
            else -> TYPE_SINGLE
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first row gets the top margin. Others are set back to 0 because holders move
        // between positions.
        params.topMargin = if(position == 0) firstTopMargin else 0
        when(getItemViewType(position)) {
            TYPE_MULTI -> bindMulti(items[position] as FileInfoList, holder.itemView)
            TYPE_TIME -> bindTime(items[position] as String, holder.itemView)
            else -> bindSingle(items[position] as FileInfoList, holder.itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutId = when(viewType) {
            TYPE_TIME -> R.layout.item_device_chat_time
            TYPE_MULTI ->  R.layout.item_device_chat_multi
            else -> R.layout.item_device_chat
        }
        val view = LayoutInflater.from(context)
            .inflate(layoutId, parent, false)

        return object : RecyclerView.ViewHolder(view) {
            init {
                if(layoutId != R.layout.item_device_chat_time) {
                    // Reads adapterPosition at click time, so the click follows the row after
                    // inserts. Time rows get no listener.
                    itemView.setOnClickListener { onItemClick(items[adapterPosition] as FileInfoList) }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    fun setList(list: List<FileInfoList>) {
        // 设置新的list，需要添加时间点
        items.clear()

        // Starting at 0 makes the first message get a label. With messages at minutes 0, 2 and 4,
        // labels appear at 0 and 4, since each gap is measured from the last label.
        var lastTimeStamp: Long = 0
        list.forEach { fileInfoList ->
            if(fileInfoList.time - lastTimeStamp > timeGap) {
                lastTimeStamp = fileInfoList.time
                items.add(DateUtils.formatRecentTime(fileInfoList.time))
            }
            items.add(fileInfoList)
        }

        notifyDataSetChanged()
        // Jumps without animation to the newest row after the full refresh.
        attachedRecyclerView?.scrollToPosition(itemCount - 1)
    }

    fun addItem(item: FileInfoList) {
        // A message matches if it is equal to the incoming one or has the same id. It is then
        // replaced where it stands, with no label change.
        val hit = items.withIndex().find {
            if(it.value is FileInfoList) {
                if(it.value == item) {
                    true
                } else {
                    (it.value as FileInfoList).id == item.id
                }
            } else {
                false
            }
        }
        if(hit != null) {
            items[hit.index] = item
            notifyItemChanged(hit.index)
            return
        }
        val insertPos = itemCount
        val lastItem = items.lastOrNull()
        // Here the gap is measured from the previous message's time, and an empty list counts as
        // 0, so the first message gets a label. Messages at minutes 0, 2 and 4 would get no label
        // after 0.
        val lastItemTime: Long = if(lastItem is FileInfoList) lastItem.time else 0L
        if(item.time - lastItemTime > timeGap) {
            items.add(DateUtils.formatRecentTime(item.time))
        }
        items.add(item)
        // Inserts one or two rows, counting a possible label.
        notifyItemRangeInserted(insertPos, items.size - insertPos)
        attachedRecyclerView?.smoothScrollToPosition(itemCount - 1)
    }

    fun updateFile(item: FileInfo) {
        items.forEachIndexed { index, any ->
            if(any is FileInfoList && item.msgId == any.id) {
                for(i in any.files.indices) {
                    if(any.files[i]?.fId == item.fId) {
                        // The payload is copyState's result, but the payload overload below still
                        // does a full rebind.
                        notifyItemChanged(index, any.files[i]?.copyState(item))
                        return
                    }
                }
            }
        }
    }

    /**
     * 允许同时更新多个消息
     */
    fun updateFiles(list: List<FileInfo>) {
        // Each file is looked up separately, so one row can be notified several times.
        list.forEach {
            updateFile(it)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The default implementation ignores payloads and calls the two-argument onBindViewHolder,
        // so every update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads)
    }
}
