package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.scorpio.baselib.http.HttpRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Uploads files to the file service: it asks [requestTokenUrl] for an upload token (unless the
 * caller has one), then posts the file as multipart form data to [UPLOAD_URL]/{collection}. The
 * service answers {"code":0,"data":{...}}; any other code, or a network failure, is reported
 * through onFailure. Callbacks run on the main thread.
 */
class FileUploader private constructor(
    private val context: Context,
    private val requestTokenUrl: String?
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
        const val UPLOAD_URL = "https://upload.shop.example/file/upload"
        private const val VIDEO_COLLECTION = "video"

        fun builder(context: Context) = Builder(context)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** limitSize is the largest size accepted, in KB; 0 accepts any size. */
    fun uploadFile(collection: String, limitSize: Int, file: File, callback: UploadCallback) {
        if (limitSize > 0 && file.length() > limitSize * 1024L) {
            callback.onFailure("文件超过${limitSize}KB")
            return
        }
        withToken({ callback.onFailure(it) }) { token ->
            post(token, collection, file.name, file.length(), { file.inputStream() }, null,
                { callback.onFailure(it) }) { callback.onSuccess(it.toJavaObject(FileUploadResult::class.java)) }
        }
    }

    fun uploadUri(collection: String, limitSize: Int, uri: Uri, callback: UploadCallback) {
        val resolver = context.contentResolver
        val size = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        if (limitSize > 0 && size > limitSize * 1024L) {
            callback.onFailure("文件超过${limitSize}KB")
            return
        }
        val name = uri.lastPathSegment ?: "file"
        withToken({ callback.onFailure(it) }) { token ->
            post(token, collection, name, size, { resolver.openInputStream(uri) ?: throw IOException("无法读取文件") }, null,
                { callback.onFailure(it) }) { callback.onSuccess(it.toJavaObject(FileUploadResult::class.java)) }
        }
    }

    fun uploadWithToken(tokenBean: UploadTokenBean, collection: String, file: File, callback: UploadCallback) {
        post(tokenBean, collection, file.name, file.length(), { file.inputStream() }, null,
            { callback.onFailure(it) }) { callback.onSuccess(it.toJavaObject(FileUploadResult::class.java)) }
    }

    /** Progress is the number of bytes sent so far. */
    fun uploadVideo(videoPath: String, listener: VideoUploader.UploadListener) {
        withToken({ listener.onFailure(it) }) { token -> uploadVideoWithToken(token, videoPath, listener) }
    }

    fun uploadVideoWithToken(token: UploadTokenBean, videoPath: String, listener: VideoUploader.UploadListener) {
        val file = File(videoPath)
        post(token, VIDEO_COLLECTION, file.name, file.length(), { file.inputStream() }, { listener.onProgress(it) },
            { listener.onFailure(it) }) { listener.onSuccess(it.toJavaObject(VideoUploadResult::class.java)) }
    }

    private fun withToken(onFailure: (String) -> Unit, onToken: (UploadTokenBean) -> Unit) {
        val url = requestTokenUrl
        if (url.isNullOrEmpty()) {
            onFailure("未设置requestTokenUrl")
            return
        }
        val request = Request.Builder().url(url).post(RequestBody.create(null, ByteArray(0))).build()
        enqueue(request, onFailure) { onToken(it.toJavaObject(UploadTokenBean::class.java)) }
    }

    private fun post(
        token: UploadTokenBean, collection: String, fileName: String, size: Long,
        open: () -> InputStream, onProgress: ((Int) -> Unit)?,
        onFailure: (String) -> Unit, onData: (JSONObject) -> Unit
    ) {
        val fileBody = object : RequestBody() {
            override fun contentType() = "application/octet-stream".toMediaTypeOrNull()
            override fun contentLength() = size
            override fun writeTo(sink: BufferedSink) {
                open().source().use { source ->
                    var sent = 0L
                    while (true) {
                        val read = source.read(sink.buffer, 8192)
                        if (read == -1L) break
                        sink.flush()
                        sent += read
                        onProgress?.let { report -> val now = sent.toInt(); mainHandler.post { report(now) } }
                    }
                }
            }
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("appId", token.appId.toString())
            .addFormDataPart("token", token.token)
            .addFormDataPart("file", fileName, fileBody)
            .build()
        enqueue(Request.Builder().url("$UPLOAD_URL/$collection").post(body).build(), onFailure, onData)
    }

    private fun enqueue(request: Request, onFailure: (String) -> Unit, onData: (JSONObject) -> Unit) {
        HttpRequest.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onFailure(e.message ?: "上传失败") }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string() }
                val json = try {
                    JSON.parseObject(text)
                } catch (e: Exception) {
                    null
                }
                val data = json?.getJSONObject("data")
                mainHandler.post {
                    if (!response.isSuccessful || json == null || json.getIntValue("code") != 0 || data == null) {
                        onFailure(json?.getString("msg") ?: "上传失败")
                    } else {
                        onData(data)
                    }
                }
            }
        })
    }
}
