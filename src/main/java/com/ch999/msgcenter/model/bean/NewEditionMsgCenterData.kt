/*
 * Holds the message-center payload: a page of message items, the top row of category icons, unread
 * counters and paging numbers. MsgItemData carries one message, with an optional CommentMsgBean
 * holding reply details. MsgTopIconData describes one top icon with its own unread count. All
 * fields are mutable with null, zero or false defaults, except the comment bean, whose values are
 * fixed at construction.
 */
package com.ch999.msgcenter.model.bean

class NewEditionMsgCenterData {
    var msgList: List<MsgItemData>? = null
    var unreadCount = 0 //底部 消息合计数量
    var isHasNewMsg = false //是否有新消息, 当列表片有新消息时为true
    var clearTip: String? = null //底部清空消息提示
    var iconList: List<MsgTopIconData>? = null
    var totalPage = 0
    var currentPage = 0
    var unRreadTotal = 0 // 顶部 全部消息 未读数量

    class MsgItemData {

        var type = 0
        var isIsend = false
            /**
             * Outside code can read isIsend but cannot assign it.
             */
            private set
        var img: String? = null
        var title: String? = null
        var content: String? = null
        var productImg: String? = null
        var url: String? = null
        var releaseTime: String? = null


        var commentMsg: CommentMsgBean? = null

        class CommentMsgBean(
            val beReplyContent: String,
            val beReplyId: String,
            val commentId: String,
            val commentTitle: String,
            val liked: Boolean,
            val link: String,
            val ownerUserId: Int,
            val ppid: Int,
            val replyContent: String,
            val replyId: String,
            val replyOwner: Boolean,
            val replyTime: String,
            val replyUserId: Int,
            val userAvatar: String,
            val userLevel: Int,
            val userName: String
        )
    }

    class MsgTopIconData {
        var name: String? = null
        var img: String? = null
        var seletedImg: String? = null
        var url: String? = null
        var isOnlyOnline = false
        var type = 0
        var unreadNB = 0

    }

}
