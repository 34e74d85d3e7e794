/*
 * Wraps a RecyclerView and removes its item animator as soon as the wrapper is constructed.
 */
package com.ch999.jiujibase.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.reflect.Method

class RecyclerViewFixer(val recyclerView: RecyclerView) {

    // 通过反射获取隐藏方法
    private val checkForGapsMethod: Method by lazy {
        val method = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        method.apply { isAccessible = true }
    }

    private val markItemDecorInsetsDirtyMethod: Method by lazy {
        val method =
            RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        method.apply { isAccessible = true }
    }

    fun release() {
    }

    init {
        // With no ItemAnimator, adapter change, insert and remove notifications apply at once,
        // without animation.
        recyclerView.itemAnimator = null
    }
}
