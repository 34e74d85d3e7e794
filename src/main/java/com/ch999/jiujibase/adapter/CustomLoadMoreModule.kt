package com.ch999.jiujibase.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * Load-more of the app's paged lists: the library's module with the load-more row at the list's end.
 */
open class CustomLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) :
    BaseLoadMoreModule(baseQuickAdapter)
