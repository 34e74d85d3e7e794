/*
 * Lets a multi-line EditText scroll its own text inside a scrolling parent. While the touched view
 * is this EditText and its text overflows, the parent is told not to intercept touches until the
 * finger lifts.
 */
package com.ch999.jiujibase.view

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class EditTextScrollTouchListener(private val editText: EditText) :
    View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v?.id == editText.id && canScroll(editText)) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
            when (event?.action) {
                MotionEvent.ACTION_UP -> v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event to the EditText's own handling, so typing and selection
        // still work.
        return false
    }

    private fun canScroll(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        val scrollRange =
            editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        if (scrollRange == 0) return false
        return scrollY > 0 || scrollY < scrollRange - 1
    }

}
