package com.ch999.jiujibase.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Load-more of the product lists, the same as [CustomLoadMoreModule].
 */
class LoadMoreModuleImpl(baseQuickAdapter: BaseQuickAdapter<*, *>) :
    CustomLoadMoreModule(baseQuickAdapter)
