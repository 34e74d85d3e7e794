/*
 * Wraps an optional dialog description, which stays null unless one is set.
 */
package com.ch999.order.model.bean

import com.ch999.jiujibase.model.DialogBean

data class EvaluateResultBean(var dialogInfo: DialogBean? = null)
