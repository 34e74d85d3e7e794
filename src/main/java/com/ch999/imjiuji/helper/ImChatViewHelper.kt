package com.ch999.imjiuji.helper

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.beetle.bauhinia.view.IMChatViewHelperBase
import com.ch999.imjiuji.activity.ImChatActivity
import com.ch999.imjiuji.databinding.ItemChatViewTitleBinding
import com.ch999.imjiuji.databinding.ItemChatViewWaitBinding
import com.ch999.imjiuji.model.IMRankInfo
import com.ch999.jiujibase.util.DarkModeUtil

/**
 * Wraps the chat screen and forwards scrolling and clipboard actions to the activity. It adds a
 * wait header whose visibility follows the rank info.
 */
class ImChatViewHelper(
    private val activity: ImChatActivity,
    view: View,
    isGroup: Boolean
) : IMChatViewHelperBase(activity, view, isGroup) {

    private lateinit var inflater: LayoutInflater
    private lateinit var waitBinding: ItemChatViewWaitBinding
    private lateinit var titleBinding: ItemChatViewTitleBinding

    override fun getToolBar(context: Context, relativeLayout: RelativeLayout): View {
        // The inflater is only assigned here, and the init block reads it. This method must
        // therefore run before that block, or the lateinit access throws.
        inflater = LayoutInflater.from(context)
        val binding = ItemChatViewTitleBinding.inflate(inflater, this.rlToolbar, false)
        tvTitle = binding.j
        ibBack = binding.e
        titleBinding = binding
        return binding.root
    }

    fun showTitleHint() {
        titleBinding.h.visibility = View.VISIBLE
    }

    fun hideTitleHint() {
        titleBinding.h.visibility = View.GONE
    }

    fun showTitleBadge() {
        titleBinding.i.visibility = View.VISIBLE
    }

    fun showTitleBack() {
        titleBinding.g.visibility = View.VISIBLE
    }

    init {
        // The wait view is attached to the header without being attached by inflate. The addView
        // call below does the attaching, so it is not added twice.
        waitBinding = ItemChatViewWaitBinding.inflate(inflater, this.rlHeader, false)
        rlHeader?.addView(waitBinding.root)
        mIvTopBg1?.let { DarkModeUtil.applyNightAlphaRange(it) }
        mIvTopBg2?.let { DarkModeUtil.applyNightAlphaRange(it) }
    }

    override fun scrollToBottomUnreadMsg() {
        // Clearing first means the float view is restyled with a count of zero before it is
        // hidden.
        activity.unreadReceiverMessageMap.clear()
        setFloatViewToBottomStyle(activity.unreadReceiverMessageMap.size)
        showOrHideFloatViewToBottom(false)
        activity.scrollToBottomUnreadMsg()
    }

    override fun scrollToFirstUnreadMsg() {
        activity.scrollToFirstUnreadMsg()
    }

    override fun setClipHint(hint: String) {
        activity.inputPanel!!.etChat.setText(hint)
        // Puts the cursor after the inserted hint so typing continues at the end.
        activity.inputPanel!!.etChat.setSelection(hint.length)
    }

    public override fun setListeners(listener: View.OnClickListener?) {
        titleBinding.g.setOnClickListener(listener)
        titleBinding.h.setOnClickListener(listener)
        titleBinding.i.setOnClickListener(listener)


        waitBinding.e.setOnClickListener(listener)
        waitBinding.f.setOnClickListener(listener)
    }

    /**
     * A rank above zero shows the wait header. Null or any other rank hides it. The text is
     * replaced only when tips is non-empty, so otherwise the previous text stays.
     */
    fun updateRankInfo(imRankInfo: IMRankInfo?) {
        if (imRankInfo != null && imRankInfo.rank > 0) {
            if (!imRankInfo.tips.isNullOrEmpty()) {
                val spannableStringBuilderg =
                    SpannableStringBuilder()
                for (bean in imRankInfo.tips) {
                    val start = spannableStringBuilderg.length
                    spannableStringBuilderg.append(bean.text)
                    val end = spannableStringBuilderg.length
                    // Each tip gets its own colour over exactly its own characters. Tips "A" then
                    // "BC" colour ranges 0..1 and 1..3. bean.color must be a string
                    // Color.parseColor accepts, such as "#RRGGBB", or it throws.
                    spannableStringBuilderg.setSpan(
                        ForegroundColorSpan(Color.parseColor(bean.color)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                waitBinding.g.text = spannableStringBuilderg
            }
            if (waitBinding.root.visibility == View.GONE) {
                waitBinding.root.visibility = View.VISIBLE
            }
        } else {
            if (waitBinding.root.visibility == View.VISIBLE) {
                waitBinding.root.visibility = View.GONE
            }
        }
        // Only an exact rank of zero resets the input panel. Null and negative ranks leave it
        // untouched.
        if (imRankInfo != null && imRankInfo.rank == 0) {
            if ("jiuji" == "yt") {
                activity.inputPanel?.switchToAlternateMode()
            } else {
                activity.inputPanel?.switchToDefaultMode()
            }
            activity.inputPanel?.refreshPanelState()
        }
    }
}
