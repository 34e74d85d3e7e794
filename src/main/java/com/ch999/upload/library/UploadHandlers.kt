package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import com.ch999.jiujibase.util.ResultCallback
import com.scorpio.baselib.http.callback.DefaultResultParser
import okhttp3.Call
import java.io.File

/**
 * The answer to an upload-token request of [UploadUtils]: once the token comes, the handler
 * uploads its payload with it; a failed token request reaches the caller's onError.
 */
abstract class UploadTokenHandler(context: Context?, parser: DefaultResultParser) :
    ResultCallback<UploadTokenBean>(context, parser) {

    protected abstract fun onToken(token: UploadTokenBean)

    protected abstract fun onFailure(errorMsg: String)

    override fun onSucc(bean: Any?, extraData: String?, extraMsg: String?, code: Int) {
        onToken(bean as UploadTokenBean)
    }

    override fun onError(call: Call?, e: Exception, id: Int) {
        onFailure(e.message ?: "获取上传凭证失败")
    }
}

class VideoUploadHandler(
    private val callback: FileUploadClient.VideoUploadCallback, uploadUtils: UploadUtils,
    private val videoPath: String, context: Context?, parser: DefaultResultParser
) : UploadTokenHandler(context, parser) {
    private val dataControl = DataControl(context)

    override fun onToken(token: UploadTokenBean) {
        dataControl.uploadVideoWithToken(token, videoPath, callback)
    }

    override fun onFailure(errorMsg: String) = callback.onError(errorMsg)
}

class FileUploadHandler(
    private val callback: UploadUtils.SingleFileCallback, private val uploadUtils: UploadUtils,
    private val collection: String, private val ttl: Int, private val file: File,
    context: Context?, parser: DefaultResultParser
) : UploadTokenHandler(context, parser) {
    override fun onToken(token: UploadTokenBean) = uploadUtils.uploadFileWithTokenAt(token, collection, ttl, file, callback)

    override fun onFailure(errorMsg: String) = callback.onError(errorMsg)
}

class UriUploadHandler(
    private val callback: UploadUtils.SingleFileCallback, private val uploadUtils: UploadUtils,
    private val collection: String, private val ttl: Int, private val fileUri: Uri,
    context: Context?, parser: DefaultResultParser
) : UploadTokenHandler(context, parser) {
    override fun onToken(token: UploadTokenBean) = uploadUtils.uploadUriWithTokenAt(token, collection, ttl, fileUri, callback)

    override fun onFailure(errorMsg: String) = callback.onError(errorMsg)
}

/** Several uploads with one token, one after another; results keep the uploads' order. */
abstract class MultiUploadHandler(
    private val callback: UploadUtils.MultiFileCallback,
    private val uploads: List<(UploadTokenBean, UploadUtils.SingleFileCallback) -> Unit>,
    context: Context?, parser: DefaultResultParser
) : UploadTokenHandler(context, parser) {

    override fun onToken(token: UploadTokenBean) {
        val results = ArrayList<FileUploadResult>()
        fun next() {
            if (results.size == uploads.size) {
                callback.onSuccess(results)
                return
            }
            uploads[results.size](token, object : UploadUtils.SingleFileCallback {
                override fun onSuccess(uploadResult: FileUploadResult) {
                    results.add(uploadResult)
                    next()
                }

                override fun onError(errorMsg: String) = callback.onError(errorMsg)
            })
        }
        next()
    }

    override fun onFailure(errorMsg: String) = callback.onError(errorMsg)
}

/** Each result's fileName is the key the Uri was given under. */
class UriMapUploadHandler(
    callback: UploadUtils.MultiFileCallback, uploadUtils: UploadUtils, collection: String, ttl: Int,
    fileUriMaps: LinkedHashMap<String, Uri>, context: Context?, parser: DefaultResultParser
) : MultiUploadHandler(callback, fileUriMaps.map { (key, uri) ->
    { token, single ->
        uploadUtils.uploadUriWithTokenAt(token, collection, ttl, uri, object : UploadUtils.SingleFileCallback {
            override fun onSuccess(uploadResult: FileUploadResult) = single.onSuccess(uploadResult.copy(fileName = key))

            override fun onError(errorMsg: String) = single.onError(errorMsg)
        })
    }
}, context, parser)

class UriListUploadHandler(
    callback: UploadUtils.MultiFileCallback, uploadUtils: UploadUtils, collection: String, ttl: Int,
    fileUris: List<Uri>, context: Context?, parser: DefaultResultParser
) : MultiUploadHandler(callback, fileUris.map { uri ->
    { token, single -> uploadUtils.uploadUriWithTokenAt(token, collection, ttl, uri, single) }
}, context, parser)

class FileListUploadHandler(
    callback: UploadUtils.MultiFileCallback, uploadUtils: UploadUtils, collection: String, ttl: Int,
    files: List<File>, context: Context?, parser: DefaultResultParser
) : MultiUploadHandler(callback, files.map { file ->
    { token, single -> uploadUtils.uploadFileWithTokenAt(token, collection, ttl, file, single) }
}, context, parser)
