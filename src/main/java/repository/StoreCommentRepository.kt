/*
 * Fetches one page of store comments: a GET to area/getShopCommentList/v1 under ApiConfig's base
 * URL, with the caller's map sent as query parameters and the parsed answer handed to callback.
 */
package repository

import com.ch999.jiujibase.config.ApiConfig
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.topic.module.comment.model.data.StoreCommentListData
import com.scorpio.baselib.http.HttpRequest

/**
 * The store comment list, one page per call (current, size, areaCode).
 */
class StoreCommentRepository {

    fun getStoreCommentList(params: Map<String, String>, callback: ApiResponseValidator<StoreCommentListData>) {
        HttpRequest()
            .get()
            .url(ApiConfig.getBaseUrl() + "area/getShopCommentList/v1")
            .params(params)
            .build()
            .execute(callback)
    }
}
