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
import java.io.File
import java.io.IOException

/**
 * The upload engine behind [UploadUtils]: asks the token URL for upload credentials, and posts each
 * file as multipart form data (appId, token, ttl, file) to [UploadUtils.BASE_UPLOAD_URL]/file/upload/{collection}.
 * The file service answers {"code":0,"data":{FileUploadResult}}. Callbacks run on the main thread.
 */
class DataControl(private val context: Context?) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun fetchToken(url: String, authorization: String?, handler: UploadTokenHandler) {
        HttpRequest().post().url(url).addHeader("Authorization", authorization.orEmpty()).tag(context)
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

    private fun post(
        tokenBean: UploadTokenBean, collection: String, ttl: Int, fileName: String, file: RequestBody,
        uploadCallback: UploadUtils.SingleFileCallback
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
                mainHandler.post { uploadCallback.onError(e.message ?: "上传失败") }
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
                        uploadCallback.onError(json?.getString("msg") ?: "上传失败")
                    } else {
                        uploadCallback.onSuccess(data.toJavaObject(FileUploadResult::class.java))
                    }
                }
            }
        })
    }

    companion object {
        private val OCTET_STREAM = "application/octet-stream".toMediaTypeOrNull()
    }
}
