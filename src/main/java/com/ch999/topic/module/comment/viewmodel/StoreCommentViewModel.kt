/*
 * Requests one page of store comments through the repository and publishes the outcome in result
 * as a Kotlin Result. loadComments packs the paging and area arguments into a string map; the
 * nested callback then stores either the parsed data or the exception, so observers get one value
 * per finished request.
 */
package com.ch999.topic.module.comment.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.topic.module.comment.model.data.StoreCommentListData
import repository.StoreCommentRepository
import okhttp3.Call

class StoreCommentViewModel(
    private val repository: StoreCommentRepository = StoreCommentRepository()
) : ViewModel() {
    var result = MutableLiveData<Result<StoreCommentListData>>()

    /**
     * Holds the ViewModel so it can post into result; assigning value requires these callbacks to
     * arrive on the main thread.
     */
    private class CommentListCallback(
        context: Context,
        private val model: StoreCommentViewModel
    ) : ApiResponseValidator<StoreCommentListData>(context) {
        override fun onSucc(data: StoreCommentListData, errcode: String?, res: String?, id: Int) {
            model.result.value = Result.success(data)
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            model.result.value = Result.failure(e)
        }
    }

    /**
     * Numbers are sent as text, e.g. current 2 and size 10 become the entries "2" and "10".
     */
    fun loadComments(context: Context, current: Int, size: Int, areaCode: String) {
        repository.getStoreCommentList(
            mapOf<String,String>(
                "current" to current.toString(),
                "size" to size.toString(),
                "areaCode" to areaCode
            ),
            CommentListCallback(context, this)
        )
    }
}
