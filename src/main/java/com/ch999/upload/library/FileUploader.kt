package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The uploads of the app's callers, handed to [UploadUtils]: the token from [requestTokenUrl] and
 * the multipart post through DataControl, with the page in front as the referrer. Callbacks run
 * on the main thread.
 */
class FileUploader private constructor(
    private val context: Context,
    requestTokenUrl: String?
) {
    interface UploadCallback {
        fun onFailure(errorMsg: String)
        fun onSuccess(result: FileUploadResult)
    }

    class Builder(private val context: Context) {
        private var requestTokenUrl: String? = null

        fun setRequestTokenUrl(url: String): Builder {
            requestTokenUrl = url
            return this
        }

        fun build() = FileUploader(context, requestTokenUrl)
    }

    companion object {
        fun builder(context: Context) = Builder(context)
    }

    private val uploadUtils = UploadUtils.newBuilder(context)
        .apply { requestTokenUrl?.let { requestTokenUrl(it) } }.build()

    /** limitSize is the largest size accepted, in MB; 0 accepts any size. */
    fun uploadFile(collection: String, limitSize: Int, file: File, callback: UploadCallback) {
        if (tooLarge(limitSize, file.length(), callback)) return
        uploadUtils.uploadFile(collection, file, single(callback))
    }

    fun uploadUri(collection: String, limitSize: Int, uri: Uri, callback: UploadCallback) {
        val size = context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        if (tooLarge(limitSize, size, callback)) return
        uploadUtils.uploadUri(collection, uri, single(callback))
    }

    fun uploadWithToken(tokenBean: UploadTokenBean, collection: String, file: File, callback: UploadCallback) {
        uploadUtils.uploadFileWithToken(tokenBean, collection, file, single(callback))
    }

    /** Progress is the number of bytes sent so far. */
    fun uploadVideo(videoPath: String, listener: VideoUploader.UploadListener) {
        uploadUtils.uploadVideo(videoPath, object : FileUploadClient.VideoUploadCallback {
            override fun onFailure(message: String?) = listener.onFailure(message)
            override fun onSuccess(result: VideoUploadResult?) = listener.onSuccess(result)
            override fun onProgress(progress: Int) = listener.onProgress(progress)
        })
    }

    private fun tooLarge(limitSize: Int, size: Long, callback: UploadCallback): Boolean {
        if (limitSize <= 0 || size <= limitSize * 1024L * 1024L) return false
        callback.onFailure("文件超过${limitSize}MB")
        return true
    }

    private fun single(callback: UploadCallback) = object : UploadUtils.SingleFileCallback {
        override fun onSuccess(uploadResult: FileUploadResult) = callback.onSuccess(uploadResult)
        override fun onError(errorMsg: String) = callback.onFailure(errorMsg)
    }
}
