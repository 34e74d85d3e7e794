/*
 * Builds a vertical review input from one free-text editor plus one editor per selected tag, each
 * tag editor prefixed with the tag content and a full-width colon. addTag, removeTag and toggleTag
 * grow and shrink the tag editors. bindEditText makes each editor copy its typed text into the
 * tag's localText or into defaultText, and report focus and text changes. collectContentAndCount
 * joins all editors into one newline-separated string with a length. That length drives a shared
 * 500-character budget that setEditTextInputCount spreads across the editors, while loadContent
 * restores a saved draft once, gated by isFirstAdd.
 */
package com.ch999.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ch999.commonUI.ToastUtils2
import com.ch999.order.databinding.ItemGoodsEvaluateEdittextBinding
import com.ch999.order.model.bean.ForecastTagData
import com.ch999.order.model.bean.LocalContent
import com.ch999.util.SoftKeyboardHelper
import kotlin.jvm.JvmOverloads

/**
 * 可选择垂直多个标签
 */
class EvaluateMultiEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Tag data paired with its editor binding, in add order; a tag's list position is its child
     * index minus one, since the main editor is child 0.
     */
    private val tagEditors = mutableListOf<Pair<ForecastTagData, ItemGoodsEvaluateEdittextBinding>>()

    /**
     * Character budget shared by all editors together, not a per-editor limit.
     */
    private val maxLength = 500

    private val mainEditText: FixedEditText


    /**
     * Cleared by the first loadContent call, so later calls do nothing.
     */
    var isFirstAdd = true


    var onItemRemoved: ((data: ForecastTagData) -> Unit)? = null

    var onTextChangeListener: ((isEditFocus: Boolean, content: String, contentCount: Int) -> Unit)? =
        null


    init {
        orientation = VERTICAL
        gravity = Gravity.TOP

        mainEditText = ItemGoodsEvaluateEdittextBinding.inflate(LayoutInflater.from(context), this, true).root

        FixedEditText.setHintText(mainEditText, "从多个维度描述商品，可以帮助更多想要购买的人")

        bindEditText(mainEditText)

        // Tapping the layout focuses the main editor only when no tag editors exist and the main
        // editor is shown.
        setOnClickListener {
            if (tagEditors.isEmpty() && mainEditText.visibility == View.VISIBLE) {
                mainEditText.apply {
                    isFocusableInTouchMode = true
                    requestFocus()
                    setSelection(textLength)
                    SoftKeyboardHelper.showKeyboard(context, mainEditText)
                }
            }
        }
    }

    private fun showMaxInputToast() {
        ToastUtils2.showToast(context, "最多只能输入${maxLength}字！")
    }

    private fun bindEditText(text: FixedEditText, data: ForecastTagData? = null) {
        text.setOnFocusChangeListener { _, hasFocus ->
            collectContentAndCount(true).apply {
                onTextChangeListener?.invoke(hasEditFocus, first, second)
            }
        }
        text.onTextChanged = {
            data?.apply {
                // Drops the prefix (tag content plus colon) to keep only the typed part: content
                // "质量" with text "质量：很好" gives substring(3) = "很好".
                localText = it.substring((content?.length ?: -1) + 1)
            } ?: run {
                defaultText = it
            }
            collectContentAndCount(true).apply {
                // Every edit rebalances the caps of all editors from the combined count.
                setEditTextInputCount(first.length)
                onTextChangeListener?.invoke(hasEditFocus, first, second)
            }
        }
        text.onHitMaxInput = {
            showMaxInputToast()
        }
    }

    private fun setEditTextInputCount(localCount: Int) {
        // Each cap is the editor's own length plus the shared remainder, so any one editor may use
        // all of it: total 480 with main holding 100 gives main a cap of 120.
        val remainingCount = (maxLength - localCount).coerceAtLeast(0)
        mainEditText.maxInputCount = mainEditText.textLength + remainingCount
        tagEditors.forEach {
            it.second.root.maxInputCount = it.second.root.textLength + remainingCount
        }
    }

    val hasEditFocus: Boolean
        get() {
            if (mainEditText.hasFocus()) return true
            return tagEditors.find { it.second.root.hasFocus() } != null
        }

    fun addTag(item: ForecastTagData): FixedEditText? {
        val localContentCount = collectContentAndCount().first.length
        // Uses the full-text count, prefixes included; the +1 is the colon of the new prefix.
        if (localContentCount + (item.content?.length ?: 0) + 1 > maxLength) {
            showMaxInputToast()
            return null
        }

        item.isLocalSelected = true

        // An empty main editor is hidden once tags exist; removeTag shows it again when the last
        // tag goes.
        if (mainEditText.text.isNullOrEmpty()) {
            mainEditText.visibility = View.GONE
        }

        val binding = ItemGoodsEvaluateEdittextBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.setPrefix(item.content + "：") {
            item.isLocalSelected = false
            removeTag(item)
            onItemRemoved?.invoke(item)
        }
        bindEditText(binding.root, item)
        binding.root.apply {
            isFocusableInTouchMode = true
            requestFocus()
            SoftKeyboardHelper.showKeyboard(context, binding.root)
        }
        tagEditors.add(Pair(item, binding))
        return binding.root
    }

    fun loadContent(content: LocalContent?) {
        if (!isFirstAdd) return
        isFirstAdd = false
        if (content == null) return
        // Tags are added first, which hides the still-empty main editor; the main text is set
        // afterwards and its visibility then follows its length.
        content.tags.forEach {
            addTag(it)?.apply {
                if (!it.localText.isNullOrEmpty()) {
                    append(it.localText)
                }
            }
        }
        if (content.content.isNotEmpty()) {
            setText(content.content)
            mainEditText.visibility =
                if (mainEditText.textLength > 0) View.VISIBLE else View.GONE
        }
    }

    fun toggleTag(item: ForecastTagData) {
        if (!item.isLocalSelected) {
            addTag(item)
        } else {
            removeTag(item)
        }
    }

    /**
     * With isLocal false the length is the raw main plus joined tag text, without the newline
     * between them; with isLocal true it is rebuilt from tag data, counting only tags whose
     * localText is non-empty.
     */
    fun collectContentAndCount(isLocal: Boolean = false): Pair<String, Int> {
        val mainText = mainEditText.text.toString()
        val tagTexts = tagEditors.joinToString("\n") { it.second.root.getText().toString() }
        var currentLength = mainText.length
        if (isLocal) {
            val localSelectedList = tagEditors.filter { !it.first.localText.isNullOrEmpty() }
            if (localSelectedList.isNotEmpty()) {
                // One newline per counted tag, minus one when the main text is empty: main "abc"
                // with two filled tags adds 2, an empty main adds 1.
                currentLength += (localSelectedList.size - if (currentLength > 0) 0 else 1)
            }
            localSelectedList.forEach {
                // Prefix length is the content plus the colon.
                currentLength += (it.first.content?.length ?: 0) + 1
                currentLength += it.first.localText?.length ?: 0
            }
        } else {
            currentLength += tagTexts.length
        }
        // Main and tag text are separated by a newline only when the main editor is visible and
        // both parts are non-empty.
        return if (mainEditText.visibility == View.VISIBLE && mainText.isNotEmpty() && tagTexts.isNotEmpty()) {
            Pair("$mainText\n$tagTexts", currentLength)
        } else {
            Pair(mainText + tagTexts, currentLength)
        }
    }

    fun removeTag(item: ForecastTagData) {
        tagEditors.find { it.first.id == item.id }?.let {
            // Removal is refused while the editor holds text past its prefix.
            if (it.second.root.textLength > (it.second.root.prefixText?.length ?: 0)) {
                ToastUtils2.showToast(context, "请先删除标签后的内容哦")
            } else {
                item.isLocalSelected = false
                val index = indexOfChild(it.second.root)
                removeView(it.second.root)
                tagEditors.remove(it)
                // Focuses the editor now at the removed tag's list position, or the new last one:
                // with A, B, C, removing B focuses C and removing C focuses B.
                tagEditors.getOrNull((if (index >= tagEditors.size) tagEditors.size else index) - 1)
                    ?.apply {
                        second.root.apply {
                            isFocusableInTouchMode = true
                            requestFocus()
                        }
                    }
            }
        }
        // Runs even when the tag was not found or removal was refused.
        if (tagEditors.isEmpty()) {
            mainEditText.visibility = View.VISIBLE
            mainEditText.requestFocus()
        }
    }

    fun setText(text: String?) {
        mainEditText.setText(text.orEmpty())
    }

    /**
     * Copy of the main editor's text, updated on each of its text changes.
     */
    var defaultText = ""
}
