/*
 * Runs product search by image along two paths that both end in searchResult. The first searches
 * directly with an image URL. The second uploads a local file first: FileSearchCallback takes the
 * uploaded file's path and passes it into searchByImage. Because of this chain, a failed upload
 * and a failed search show up in the same LiveData. Observers only receive success data after the
 * search finishes, never after the upload alone.
 */
package com.ch999.product.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.FileResultBean
import com.ch999.jiujibase.request.JiujiApiClient
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.product.data.ProducListSearchEntity
import com.ch999.product.model.ImageSearchApi
import com.scorpio.baselib.http.callback.DefaultResultParser
import okhttp3.Call
import java.io.File

class ProductPicSearchViewModel : ViewModel() {

    /**
     * The ImageSearchApi is built on the first search, not when the ViewModel is created.
     */
    private val modelLazy = lazy {
        ImageSearchApi()
    }
    private val model:ImageSearchApi by modelLazy

    fun searchByImage(context: Context,imgUrl:String){
        model.searchByImage(context,imgUrl,SearchCallback(context,this,
            DefaultResultParser()))
    }

    fun uploadAndSearch(context: Context,file:String){
        // The file argument is a filesystem path; it is wrapped in a File and uploaded, and the
        // search only starts from the upload callback.
        JiujiApiClient().uploadFile(context,File(file),1,FileSearchCallback(context,this,
            DefaultResultParser()))
    }

    /**
     * Shared by both flows, so a failure here gives no sign of whether the upload or the search
     * failed.
     */
    val searchResult = MutableLiveData<BaseObserverData<ProducListSearchEntity.ProductBean>>()

    class SearchCallback(context: Context?,
                         val model : ProductPicSearchViewModel, parser: DefaultResultParser) : ResultCallback<ProducListSearchEntity.ProductBean>(context, parser) {
        override fun onError(call: Call, e: Exception, id: Int) {
            model.searchResult.value=BaseObserverData.obtainFailData(e.message)
        }

        override fun onSucc(response: Any, statusCode: String?, msg: String?, id: Int) {
            // The parser hands over Any, which is cast to ProductBean before it is wrapped as
            // success data.
            model.searchResult.value=BaseObserverData.obtainSuccData(response as ProducListSearchEntity.ProductBean)
        }

    }

    class FileSearchCallback(private val context: Context,
                             val model : ProductPicSearchViewModel,parser: DefaultResultParser) : ResultCallback<FileResultBean>(context, parser) {
        override fun onError(call: Call, e: Exception, id: Int) {
            model.searchResult.value=BaseObserverData.obtainFailData(e.message)
        }

        override fun onSucc(response: Any, statusCode: String?, msg: String?, id: Int) {
            // The server-side path of the uploaded file becomes the image URL for the follow-up
            // search, and this callback's context is reused for it.
            model.searchByImage(context,(response as FileResultBean).filePath)
        }

    }
}
