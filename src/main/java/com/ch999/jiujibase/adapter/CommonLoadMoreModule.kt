package com.ch999.jiujibase.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Load-more of the recommendation lists, the same as [CustomLoadMoreModule].
 */
class CommonLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) :
    CustomLoadMoreModule(baseQuickAdapter)
