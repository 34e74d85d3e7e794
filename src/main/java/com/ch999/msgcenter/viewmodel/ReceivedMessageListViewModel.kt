/*
 * Runs the network requests behind a received-message list and publishes each outcome on LiveData
 * for the UI to observe. Every method follows the same path: it builds a fresh
 * DefaultResultParser, passes a callback to the lazily created MsgCenterRequest, and in that
 * callback assigns either failure data carrying the exception message or success data. Results go
 * to three streams: the list, reply results, and upvote and like status.
 */
package com.ch999.msgcenter.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData
import com.ch999.msgcenter.model.request.MsgCenterRequest
import com.ch999.msgcenter.model.request.MsgResponseCallback
import com.scorpio.baselib.http.callback.DefaultResultParser

import okhttp3.Call

/**
 * statusLiveData is shared by likeAskEveryone and upVoteReview, so an observer cannot tell from a
 * value which of the two calls produced it. On success, both post the reviewId.
 */
class ReceivedMessageListViewModel : ViewModel() {

    /**
     * Each load replaces the previous value, so after loading page 1 and then page 2 the current
     * value holds only page 2's data.
     */
    val messageListLiveData = MutableLiveData<BaseObserverData<NewEditionMsgCenterData>>()
    val replyLiveData = MutableLiveData<BaseObserverData<String>>()
    val statusLiveData = MutableLiveData<BaseObserverData<String>>()

    /**
     * Created on first access, then reused by all four request methods.
     */
    val api by lazy { MsgCenterRequest() }

    /**
     * 加载消息列表
     */
    fun loadMessages(context: Context, type: String, page: Int, subType: Int) {
        val parser = DefaultResultParser()
        api.getMsgList(type, page, subType, object : MsgResponseCallback<NewEditionMsgCenterData>(context, parser) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // The value is assigned directly, which LiveData permits only on the main thread.
                // A null exception message is passed on unchanged as the failure text.
                messageListLiveData.value = BaseObserverData.obtainFailData(e.message)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                // This unchecked cast throws ClassCastException if the callback delivers any type
                // other than NewEditionMsgCenterData.
                messageListLiveData.value = BaseObserverData.obtainSuccData(response as NewEditionMsgCenterData)
            }
        })
    }

    /**
     * 回复消息
     */
    fun replyToMessage(context: Context, reviewId: String, content: String) {
        val parser = DefaultResultParser()
        api.commitReply(reviewId, content, object : ResultCallback<String>(context, parser) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // Failure and success both land in the same stream, so observers tell them apart
                // by the wrapper's state rather than by the payload.
                replyLiveData.value = BaseObserverData.obtainFailData(e.message)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                // The server's message is what the user is shown.
                replyLiveData.value = BaseObserverData.obtainSuccData(extra)
            }
        })
    }

    fun likeAskEveryone(context: Context, reviewId: String) {
        val parser = DefaultResultParser()
        api.likeAskEveryone(reviewId, object : ResultCallback<String>(context, parser) {
            override fun onError(call: Call, e: Exception, id: Int) {
                statusLiveData.value = BaseObserverData.obtainFailData(e.message)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                // The response body is ignored; the reviewId the caller passed in is what
                // identifies the success.
                statusLiveData.value = BaseObserverData.obtainSuccData(reviewId)
            }
        })
    }

    fun upVoteReview(context: Context, reviewId: String) {
        val parser = DefaultResultParser()
        api.upVoteReview(reviewId, object : ResultCallback<String>(context, parser) {
            override fun onError(call: Call, e: Exception, id: Int) {
                statusLiveData.value = BaseObserverData.obtainFailData(e.message)
            }

            override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                // The same argument is passed back, so an observer can update the matching review
                // without parsing the response.
                statusLiveData.value = BaseObserverData.obtainSuccData(reviewId)
            }
        })
    }
}
