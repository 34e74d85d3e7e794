package com.ch999.order.widget

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Lays tags out in wrapping rows, at most maxLines of them. After each layout it tells
 * onOverflow whether some tags did not fit into those rows.
 */
class MaxLineFlexboxLayoutManager(
    context: Context,
    private val onOverflow: (Boolean) -> Unit
) : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {

    var maxLines: Int = DEFAULT_MAX_LINES
        set(value) {
            field = value
            maxLine = value
        }

    init {
        maxLine = maxLines
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val shown = flexLines.sumOf { it.itemCount }
        onOverflow(shown < itemCount)
    }

    companion object {
        const val DEFAULT_MAX_LINES = 2
    }
}
