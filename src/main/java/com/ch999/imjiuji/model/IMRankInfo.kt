package com.ch999.imjiuji.model

/**
 * The user's place in the customer-service queue, with the coloured text pieces that tell it.
 */
class IMRankInfo {
    var rank: Int = 0
    var tips: List<TipBean>? = null

    class TipBean {
        var text: String? = null
        var color: String? = null
    }
}
