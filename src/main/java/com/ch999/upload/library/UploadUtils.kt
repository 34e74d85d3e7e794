/*
 * Uploads files, content URIs, lists, ordered URI maps, videos and mixed batches, either by first
 * fetching an upload token or by using a token the caller supplies. The token-fetching methods
 * check `requestTokenUrl`, build a `DefaultResultParser<UploadTokenBean>`, and pass
 * `DataControl.fetchToken` a handler object holding the callback, this instance, the context, the
 * parser and the payload. The with-token and mixed methods skip that step and call `DataControl`
 * directly. Each method without the `At` suffix forwards to its `At` twin with a ttl of 0. The
 * companion holds settings shared by every instance, plus the referrer value.
 */
package com.ch999.upload.library

import android.app.Application
import android.content.Context
import android.net.Uri
import com.scorpio.baselib.http.callback.DefaultResultParser
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so instances come only from `Builder` or `newBuilder`, and
 * `requestTokenUrl` and `authorization` can only be set through the builder.
 */
class UploadUtils private constructor(context: Context) {

    interface UploadResultCallback {
        fun onSuccess(uploadResultBean: UploadResultBean)
        fun onError(errorMsg: String)
    }

    interface SingleFileCallback {
        fun onSuccess(uploadResult: FileUploadResult)
        fun onError(errorMsg: String)
    }

    interface MultiFileCallback {
        fun onSuccess(uploadResults: List<FileUploadResult>)
        fun onError(errorMsg: String)
    }

    /**
     * The instance is created as soon as the builder is, and each setter changes it directly.
     * Every `build()` call returns that same object, so a setter called after `build()` still
     * changes an instance already handed out.
     */
    class Builder(context: Context) {
        private var uploadUtils = UploadUtils(context)

        fun requestTokenUrl(url: String): Builder {
            uploadUtils.requestTokenUrl = url
            return this
        }

        fun authorization(authorization: String): Builder {
            uploadUtils.authorization = authorization
            return this
        }

        fun build(): UploadUtils {
            return uploadUtils
        }
    }

    interface ReferrerProvider {
        val referrerUrl: String?
    }

    /**
     * The context is kept so each handler below receives it along with the parser.
     */
    private var context: Context? = context
    private var requestTokenUrl: String? = null
    /**
     * Passed to `fetchToken` unchanged. It may stay null if the builder never set it; only
     * `requestTokenUrl` is checked.
     */
    private var authorization: String? = null
    /**
     * Created once per instance from the constructor context. Every upload path in this class goes
     * through this object.
     */
    private var dataControl: DataControl? = DataControl(context)

    /**
     * Needs no `requestTokenUrl`, because the caller supplies `appId` and `token` directly. Both
     * the URI list and the file list are handed to `DataControl` in one call.
     */
    fun uploadMixedFilesAt(
        appId: String,
        token: String,
        collection: String,
        ttl: Int,
        clientId: String,
        fileUris: List<Uri>,
        files: List<File>,
        uploadCallback: UploadResultCallback
    ) {
        dataControl?.uploadMixedFilesAt(
            appId, token, collection, ttl, clientId, fileUris, files, uploadCallback
        )
    }

    fun uploadMixedFiles(
        appId: String,
        token: String,
        collection: String,
        clientId: String,
        fileUris: List<Uri>,
        files: List<File>,
        uploadCallback: UploadResultCallback
    ) {
        uploadMixedFilesAt(appId, token, collection, 0, clientId, fileUris, files, uploadCallback)
    }

    /**
     * The handler gets `this` together with the video path, the context and the parser once the
     * token request is made.
     */
    fun uploadVideo(videoPath: String, callback: FileUploadClient.VideoUploadCallback) {
        // This check is what makes the `!!` below hold. When it fails, `onError` runs on the
        // caller's thread before the method returns, and no request is made.
        if (requestTokenUrl == null || dataControl == null) {
            callback.onError("未设置requestTokenUrl")
            return
        }
        val parser = DefaultResultParser<UploadTokenBean>()
        dataControl?.fetchToken(
            requestTokenUrl!!,
            authorization,
            VideoUploadHandler(callback, this, videoPath, this.context, parser)
        )
    }

    /**
     * Same token-first flow as `uploadVideo`, but the handler also carries the collection and the
     * ttl, and reports to a single-file callback.
     */
    fun uploadFileAt(collection: String, ttl: Int, file: File, uploadCallback: SingleFileCallback) {
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }
        val parser = DefaultResultParser<UploadTokenBean>()
        dataControl?.fetchToken(
            requestTokenUrl!!,
            authorization,
            FileUploadHandler(uploadCallback, this, collection, ttl, file, this.context, parser)
        )
    }

    fun uploadFile(collection: String, file: File, uploadCallback: SingleFileCallback) {
        uploadFileAt(collection, 0, file, uploadCallback)
    }

    /**
     * Same as `uploadFileAt`, except the payload is a content `Uri` rather than a `File`.
     */
    fun uploadUriAt(collection: String, ttl: Int, fileUri: Uri, uploadCallback: SingleFileCallback) {
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }
        val parser = DefaultResultParser<UploadTokenBean>()
        dataControl?.fetchToken(
            requestTokenUrl!!,
            authorization,
            UriUploadHandler(uploadCallback, this, collection, ttl, fileUri, this.context, parser)
        )
    }

    fun uploadUri(collection: String, fileUri: Uri, uploadCallback: SingleFileCallback) {
        uploadUriAt(collection, 0, fileUri, uploadCallback)
    }

    /**
     * The parameter is a `LinkedHashMap`, so its entries iterate in insertion order. For example,
     * putting keys "a" then "b" gives the handler "a" first.
     */
    fun uploadUriMapAt(
        collection: String,
        ttl: Int,
        fileUriMaps: LinkedHashMap<String, Uri>,
        uploadCallback: MultiFileCallback
    ) {
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }
        val parser = DefaultResultParser<UploadTokenBean>()
        dataControl?.fetchToken(
            requestTokenUrl!!,
            authorization,
            UriMapUploadHandler(
                uploadCallback,
                this,
                collection,
                ttl,
                fileUriMaps,
                this.context,
                parser
            )
        )
    }

    fun uploadUriMap(
        collection: String,
        fileUriMaps: LinkedHashMap<String, Uri>,
        uploadCallback: MultiFileCallback
    ) {
        uploadUriMapAt(collection, 0, fileUriMaps, uploadCallback)
    }

    /**
     * The caller's `tokenBean` replaces the token request, so this works even when
     * `requestTokenUrl` was never set.
     */
    fun uploadUriWithTokenAt(
        tokenBean: UploadTokenBean,
        collection: String,
        ttl: Int,
        fileUri: Uri,
        uploadCallback: SingleFileCallback
    ) {
        dataControl?.uploadUriWithTokenAt(tokenBean, collection, ttl, fileUri, uploadCallback)
    }

    fun uploadUriWithToken(
        tokenBean: UploadTokenBean,
        collection: String,
        fileUri: Uri,
        uploadCallback: SingleFileCallback
    ) {
        uploadUriWithTokenAt(tokenBean, collection, 0, fileUri, uploadCallback)
    }

    /**
     * Multi-file version of `uploadUriAt`. The whole list goes to one handler under a single token
     * request.
     */
    fun uploadUriListAt(
        collection: String,
        ttl: Int,
        fileUris: List<Uri>,
        uploadCallback: MultiFileCallback
    ) {
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }
        val parser = DefaultResultParser<UploadTokenBean>()
        dataControl?.fetchToken(
            requestTokenUrl!!,
            authorization,
            UriListUploadHandler(
                uploadCallback,
                this,
                collection,
                ttl,
                fileUris,
                this.context,
                parser
            )
        )
    }

    fun uploadUriList(collection: String, fileUris: List<Uri>, uploadCallback: MultiFileCallback) {
        uploadUriListAt(collection, 0, fileUris, uploadCallback)
    }

    /**
     * File counterpart of `uploadUriWithTokenAt`, with no `requestTokenUrl` check.
     */
    fun uploadFileWithTokenAt(
        tokenBean: UploadTokenBean,
        collection: String,
        ttl: Int,
        file: File,
        uploadCallback: SingleFileCallback
    ) {
        dataControl?.uploadFileWithTokenAt(tokenBean, collection, ttl, file, uploadCallback)
    }

    fun uploadFileWithToken(
        tokenBean: UploadTokenBean,
        collection: String,
        file: File,
        uploadCallback: SingleFileCallback
    ) {
        uploadFileWithTokenAt(tokenBean, collection, 0, file, uploadCallback)
    }

    /**
     * Same flow as `uploadUriListAt`, but with `File` objects.
     */
    fun uploadFileListAt(
        collection: String,
        ttl: Int,
        files: List<File>,
        uploadCallback: MultiFileCallback
    ) {
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }
        val parser = DefaultResultParser<UploadTokenBean>()
        dataControl?.fetchToken(
            requestTokenUrl!!,
            authorization,
            FileListUploadHandler(
                uploadCallback,
                this,
                collection,
                ttl,
                files,
                this.context,
                parser
            )
        )
    }

    fun uploadFileList(collection: String, files: List<File>, uploadCallback: MultiFileCallback) {
        uploadFileListAt(collection, 0, files, uploadCallback)
    }

    companion object {

        const val TAG = "FileUploadUtils"

        @JvmStatic
        var BASE_UPLOAD_URL = "https://upload.example"

        @JvmField
        val KEY_RAW_URL = "com.ch999.upload.KeyRawUrl"

        /**
         * Only code in this module can write this value. Readers outside the module go through
         * `getReferrer`.
         */
        internal var referrer: String? = null

        /**
         * Registers a new `ActivityReferrerCallbacks` with the application. Each call adds another
         * one, so this is meant to be called once.
         */
        @JvmStatic
        fun register(app: Application) {
            app.registerActivityLifecycleCallbacks(ActivityReferrerCallbacks())
        }

        fun newBuilder(context: Context): Builder {
            return Builder(context)
        }

        @JvmStatic
        fun getReferrer(): String {
            // Returns an empty string instead of null when no referrer has been set, so callers
            // never receive null.
            return referrer ?: ""
        }
    }

}
