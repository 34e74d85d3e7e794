package com.ch999.order.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText

/**
 * An editor that may start with a fixed prefix the user cannot edit. Deleting into the prefix
 * calls the prefix's listener and leaves the prefix in place. The text never grows past
 * maxInputCount: the excess is cut and onHitMaxInput is called. onTextChanged hears the whole
 * text, prefix included, after each change.
 */
class FixedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    var prefixText: String? = null
        private set
    private var onPrefixDeleted: (() -> Unit)? = null
    private var restoring = false

    var maxInputCount: Int = Int.MAX_VALUE
    var onTextChanged: ((String) -> Unit)? = null
    var onHitMaxInput: (() -> Unit)? = null

    val textLength: Int
        get() = text?.length ?: 0

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (restoring || s == null) return
                val prefix = prefixText
                if (prefix != null && !s.startsWith(prefix)) {
                    // The cursor never goes before the prefix, so only its last character can be deleted.
                    restore(prefix + s.toString().removePrefix(prefix.dropLast(1)))
                    onPrefixDeleted?.invoke()
                    return
                }
                if (s.length > maxInputCount) {
                    restore(s.subSequence(0, maxInputCount.coerceAtLeast(prefix?.length ?: 0)).toString())
                    onHitMaxInput?.invoke()
                }
                onTextChanged?.invoke(text.toString())
            }
        })
    }

    private fun restore(value: String) {
        restoring = true
        setText(value)
        setSelection(value.length)
        restoring = false
    }

    /**
     * Starts the text with prefix; onDelete is called whenever the user deletes into it.
     */
    fun setPrefix(prefix: String, onDelete: () -> Unit) {
        prefixText = prefix
        onPrefixDeleted = onDelete
        restore(prefix)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val min = prefixText?.length ?: 0
        if (min > 0 && textLength >= min && (selStart < min || selEnd < min)) {
            setSelection(selStart.coerceAtLeast(min), selEnd.coerceAtLeast(min))
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    companion object {
        private const val HINT_SIZE_SP = 13

        /**
         * Shows hint in the smaller hint size, whatever size the text is.
         */
        @JvmStatic
        fun applyHint(editText: EditText, hint: String) {
            val span = SpannableString(hint)
            span.setSpan(AbsoluteSizeSpan(HINT_SIZE_SP, true), 0, hint.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            editText.hint = span
        }

        @JvmStatic
        fun setHintText(editText: FixedEditText, hint: String) {
            applyHint(editText, hint)
        }
    }
}
