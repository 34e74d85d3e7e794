/*
 * Adapts the IM helper base class to this app and keeps one process-wide instance, which init
 * creates and getInstance returns. Device binding fetches an IMSignature through JiujiApiClient
 * and reports the outcome to onBindDeviceToken; unbinding goes through the same client. After the
 * base class starts the IM service, the helper ensures a group conversation exists, starts
 * IMChatService for unread and recall status, and posts bus event 10059. Login state comes from
 * AppPrefs. Both unbind outcomes and a logged-out exit post bus event 10072.
 */
package com.ch999.jiujibase.util

import android.content.Context
import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.message.Text
import com.beetle.bauhinia.db.model.ConversationDB
import com.beetle.bauhinia.entity.IMSignature
import com.beetle.bauhinia.helper.IMHelper
import com.ch999.jiujibase.request.JiujiApiClient
import com.ch999.jiujibase.service.IMChatService
import com.scorpio.baselib.http.callback.DefaultResultParser
import com.scorpio.mylib.Tools.LogUtils
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import config.ConfigPrefs
import okhttp3.Call

/**
 *
 * 说明：用于api-im对接所需的帮助类
 */
class AppImHelper(context: Context) :
    IMHelper(context, ConfigPrefs.getString("UUID", "").lowercase()) {
    // im绑定是否已完成
    var deviceTokenBound: Boolean = false
    /**
     * One client instance serves both the bind and the unbind requests.
     */
    private val imRequest = JiujiApiClient()

    companion object {

        // Exposed to Java as a static field; this class never reads or writes it.
        @JvmField
        var lastText: Text? = null

        private var instance: AppImHelper? = null

        // Returns null until init has run, or after setInstance(null).
        @JvmStatic
        fun getInstance(): AppImHelper? {
            return instance
        }

        @JvmStatic
        fun init(context: Context) {
            // Once an instance exists, the outer check skips the lock; the inner check, made under
            // the class lock, keeps two threads from each creating a helper.
            if (this.getInstance() == null) {
                synchronized(AppImHelper::class) {
                    if (this.getInstance() == null) {
                        setInstance(AppImHelper(context))
                    }
                }
            }
        }

        @JvmStatic
        fun setInstance(instance: AppImHelper?) {
            this.instance = instance
        }
    }

    override fun bindDeviceToken() {
        // On success the parsed signature goes to onBindDeviceToken(true, ...); on error, false is
        // reported without a signature.
        imRequest.getImSignature(context, object : ResultCallback<IMSignature>(context, DefaultResultParser()) {

            override fun onSucc(o: Any, msg: String?, extra: String?, id: Int) {
                LogUtils.log(IMOA_LOG_TAG, "getSignature:$msg")
                onBindDeviceToken(true, o as IMSignature)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                LogUtils.log(IMOA_LOG_TAG, "getSignature:" + e.localizedMessage)
                onBindDeviceToken(false)
            }
        })
    }

    override fun unBindDeviceToken() {
        imRequest.unbindDeviceToken(context, UnbindCallback(context, DefaultResultParser()))
    }

    override fun startImService(signature: IMSignature) {
        super.startImService(signature)
        // A group conversation is created only when the lookup finds none stored for the
        // signature's group id.
        if (ConversationDB.getInstance().getConversation(signature.groupId, 2) == null) {
            newGroupConversation(signature.groupId)
        }
        IMChatService.start(context, IMChatService.ServiceCommand.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS)
        BusProvider.getInstance().post(BusEvent(10059))
    }

    override fun receiveMessage(message: IMessage, group: Boolean) {
        super.receiveMessage(message, group)
        // This runs after the base class has handled the message, then IMChatService processes the
        // read status of new messages.
        IMChatService.start(context, IMChatService.ServiceCommand.DEAL_NEW_MSG_READ_STATUS)
    }


    /**
     * im 解绑回调
     */
    class UnbindCallback(context: Context, resultParser: DefaultResultParser) : ResultCallback<Boolean>(context, resultParser) {

        /**
         * Success and failure post the same event 10072, so listeners cannot tell the outcome from
         * the event alone.
         */
        override fun onError(call: Call, e: Exception, id: Int) {
            LogUtils.log(IMHelper.IMOA_LOG_TAG, "im解绑失败：" + e.localizedMessage)
            val event = BusEvent()
            event.setWhat(10072)
            BusProvider.getInstance().post(event)
        }

        override fun onSucc(result: Any, msg: String?, extra: String?, id: Int) {
            LogUtils.log(IMHelper.IMOA_LOG_TAG, "im解绑成功")
            val event = BusEvent()
            event.setWhat(10072)
            BusProvider.getInstance().post(event)
        }
    }

    override fun exitIM() {
        super.exitIM()
        // Event 10072 is posted only when AppPrefs reports no logged-in user after the base exit.
        if (!isLogin()) {
            val event = BusEvent()
            event.setWhat(10072)
            BusProvider.getInstance().post(event)
        }
    }

    override fun isLogin(): Boolean {
        return AppPrefs.isLogin(context)
    }
}
