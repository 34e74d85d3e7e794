package com.ch999.msgcenter.model.bean

/**
 * The message centre's front page: one row per message type.
 */
class MsgCenterNewData {
    var list: List<MsgTypeData>? = null

    class MsgTypeData {
        var type = 0
        var title: String? = null
        var content: String? = null
        var time: String? = null
        var img: String? = null
        var unreadCount = 0
        var link: String? = null
        var top = false
        var noDisturb = false
    }
}
