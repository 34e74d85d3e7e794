/*
 * Extensions that remove all item decorations from a RecyclerView.
 */
package app.decor

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.clearItemDecorations() {
    // Always removes index 0, since each removal shifts the rest down.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun RecyclerView.resetItemDecorations() {
    clearItemDecorations()
}
