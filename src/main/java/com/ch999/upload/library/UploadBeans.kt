package com.ch999.upload.library

/** Credentials for the file service, as the token endpoint returns them. */
data class UploadTokenBean(var appId: Int = 0, var token: String = "")

/** A file stored by the file service. */
data class FileUploadResult(
    var fid: String = "",
    var fileUrl: String = "",
    var fileRelativePath: String = "",
    var fileName: String = "",
    var size: Long = 0
)

/** A stored video: its id, cover frame and one play address per resolution. */
data class VideoUploadResult(
    var fid: String? = null,
    var framePath: String? = null,
    var playPath: List<PlayPath>? = null
) {
    data class PlayPath(var resolution: String? = null, var url: String? = null)
}

/** What a mixed upload stored: the caller's client id and one result per file, Uris first. */
data class UploadResultBean(var clientId: String = "", var files: List<FileUploadResult> = emptyList())
