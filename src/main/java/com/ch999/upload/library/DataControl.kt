package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.scorpio.baselib.http.HttpRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.IOException

/**
 * The upload engine behind [UploadUtils]: asks the token URL for upload credentials, and posts each
 * file as multipart form data (appId, token, ttl, file) to [UploadUtils.BASE_UPLOAD_URL]/file/upload/{collection}.
 * The file service answers {"code":0,"data":{FileUploadResult}} (a video's data is a VideoUploadResult).
 * Callbacks run on the main thread.
 */
class DataControl(private val context: Context?) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun fetchToken(url: String, authorization: String?, handler: UploadTokenHandler) {
        HttpRequest().post().url(url)
            .apply { if (!authorization.isNullOrEmpty()) addHeader("Authorization", authorization) }.tag(context)
            .build().execute(handler)
    }

    fun uploadFileWithTokenAt(
        tokenBean: UploadTokenBean, collection: String, ttl: Int, file: File,
        uploadCallback: UploadUtils.SingleFileCallback
    ) {
        post(tokenBean, collection, ttl, file.name, file.asRequestBody(OCTET_STREAM), uploadCallback)
    }

    fun uploadUriWithTokenAt(
        tokenBean: UploadTokenBean, collection: String, ttl: Int, fileUri: Uri,
        uploadCallback: UploadUtils.SingleFileCallback
    ) {
        val bytes = try {
            context!!.contentResolver.openInputStream(fileUri)!!.use { it.readBytes() }
        } catch (e: Exception) {
            uploadCallback.onError("无法读取文件")
            return
        }
        post(tokenBean, collection, ttl, fileUri.lastPathSegment ?: "file", bytes.toRequestBody(OCTET_STREAM), uploadCallback)
    }

    /** Uploads the Uris, then the files, one after another; the first failure ends the upload. */
    fun uploadMixedFilesAt(
        appId: String, token: String, collection: String, ttl: Int, clientId: String,
        fileUris: List<Uri>, files: List<File>, uploadCallback: UploadUtils.UploadResultCallback
    ) {
        val tokenBean = UploadTokenBean(appId.toIntOrNull() ?: 0, token)
        val results = ArrayList<FileUploadResult>()
        fun next(index: Int) {
            if (index == fileUris.size + files.size) {
                uploadCallback.onSuccess(UploadResultBean(clientId, results))
                return
            }
            val callback = object : UploadUtils.SingleFileCallback {
                override fun onSuccess(uploadResult: FileUploadResult) {
                    results.add(uploadResult)
                    next(index + 1)
                }

                override fun onError(errorMsg: String) = uploadCallback.onError(errorMsg)
            }
            if (index < fileUris.size) {
                uploadUriWithTokenAt(tokenBean, collection, ttl, fileUris[index], callback)
            } else {
                uploadFileWithTokenAt(tokenBean, collection, ttl, files[index - fileUris.size], callback)
            }
        }
        next(0)
    }

    /** The video goes to the "video" collection; progress is the number of bytes sent so far. */
    fun uploadVideoWithToken(tokenBean: UploadTokenBean, videoPath: String, listener: VideoUploader.UploadListener) {
        val file = File(videoPath)
        val body = object : RequestBody() {
            override fun contentType() = OCTET_STREAM
            override fun contentLength() = file.length()
            override fun writeTo(sink: BufferedSink) {
                file.source().use { source ->
                    var sent = 0L
                    while (true) {
                        val read = source.read(sink.buffer, 8192)
                        if (read == -1L) break
                        sink.flush()
                        sent += read
                        val now = sent.toInt()
                        mainHandler.post { listener.onProgress(now) }
                    }
                }
            }
        }
        post(tokenBean, VIDEO_COLLECTION, 0, file.name, body, VideoUploadResult::class.java,
            { listener.onFailure(it) }) { listener.onSuccess(it) }
    }

    private fun post(
        tokenBean: UploadTokenBean, collection: String, ttl: Int, fileName: String, file: RequestBody,
        uploadCallback: UploadUtils.SingleFileCallback
    ) {
        post(tokenBean, collection, ttl, fileName, file, FileUploadResult::class.java,
            { uploadCallback.onError(it) }) { uploadCallback.onSuccess(it) }
    }

    private fun <T> post(
        tokenBean: UploadTokenBean, collection: String, ttl: Int, fileName: String, file: RequestBody,
        type: Class<T>, onError: (String) -> Unit, onSuccess: (T) -> Unit
    ) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("appId", tokenBean.appId.toString())
            .addFormDataPart("token", tokenBean.token)
            .addFormDataPart("ttl", ttl.toString())
            .addFormDataPart("file", fileName, file)
            .build()
        val request = Request.Builder().url("${UploadUtils.BASE_UPLOAD_URL}/file/upload/$collection")
            .header("Referer", UploadUtils.getReferrer()).post(body).build()
        HttpRequest.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError(e.message ?: "上传失败") }
            }

            override fun onResponse(call: Call, response: Response) {
                val json = try {
                    JSON.parseObject(response.use { it.body?.string() })
                } catch (e: Exception) {
                    null
                }
                val data = json?.getJSONObject("data")
                mainHandler.post {
                    if (json == null || json.getIntValue("code") != 0 || data == null) {
                        onError(json?.getString("msg") ?: "上传失败")
                    } else {
                        onSuccess(data.toJavaObject(type))
                    }
                }
            }
        })
    }

    companion object {
        private val OCTET_STREAM = "application/octet-stream".toMediaTypeOrNull()
        private const val VIDEO_COLLECTION = "video"
    }
}
