/*
 * A ClickableSpan with configurable colour, underline and extra character style that forwards
 * clicks to an optional listener. Passing the TextView makes the span clickable at construction.
 */
package com.ch999.lib.tools.function.compass.view

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class StyledClickableSpan(
    private val textView: TextView? = null,
    private val linkColor: Int? = null,
    private val highlightColor: Int? = Color.TRANSPARENT,
    private val underlineText: Boolean = false,
    private val style: CharacterStyle? = null,
    private val listener: View.OnClickListener? = null
) : ClickableSpan() {

    init {
        // Without LinkMovementMethod, taps never reach the span. The default transparent highlight
        // hides the pressed background.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        highlightColor?.let { textView?.highlightColor = it }
    }

    override fun onClick(widget: View) {
        listener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Colour and underline are applied first, so a supplied style can override both.
        linkColor?.let { ds.color = it }
        ds.isUnderlineText = underlineText
        style?.updateDrawState(ds)
    }
}
