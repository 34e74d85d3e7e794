package com.ch999.upload.library

/** Progress and outcome of a video upload made by [FileUploader.uploadVideo]. */
object VideoUploader {
    interface UploadListener {
        fun onFailure(message: String?)
        fun onSuccess(result: VideoUploadResult?)
        fun onProgress(progress: Int)
    }
}

/** The video upload callback under the name the upload helpers use; onError is onFailure. */
class FileUploadClient {
    interface VideoUploadCallback : VideoUploader.UploadListener {
        fun onError(errorMsg: String) = onFailure(errorMsg)
    }
}
