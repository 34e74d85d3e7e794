/*
 * Sends one GET to the image-search endpoint on ApiUrls.HOST, with the caller's image URL as the
 * image parameter, and hands the product result to the callback.
 */
package com.ch999.product.model

import android.content.Context
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.product.common.ApiUrls
import com.ch999.product.data.ProducListSearchEntity
import com.scorpio.baselib.http.HttpRequest

class ImageSearchApi {

    /**
     *以图搜款获取数据
     */
    fun searchByImage(context: Context, imgUrl: String, resultCallback: ResultCallback<ProducListSearchEntity.ProductBean>) {
        HttpRequest().get()
                .url("${ApiUrls.HOST}/web/api/products/imageSearch/v1")
                .addParam("image", imgUrl)
                .tag(context).build()
                .execute(resultCallback)
    }

}
