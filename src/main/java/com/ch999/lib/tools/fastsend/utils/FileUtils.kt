/*
 * Handles files for transfer on Android: reads the name and size of a file given by URI, chooses
 * where an incoming file is saved, and opens saved files. Incoming files go into MediaStore, with
 * images and videos under DCIM and others under Downloads, each in a fixed subfolder. When
 * MediaStore can't take them, they become a plain file in the download folder. Lookups handle file
 * URIs directly and fall back to content-resolver queries, catching exceptions and returning an
 * empty name, zero size or null file. Opening first checks that the saved URI still resolves, then
 * sends media to the configured bridge and other files to a view intent.
 */
package com.ch999.lib.tools.fastsend.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import java.io.File
import java.io.IOException
import java.net.URI
import java.text.DecimalFormat
import java.util.Locale

object FileUtils {

    /**
     * Up to two decimals with no grouping, and trailing zeros are dropped, e.g. 1.50 prints as
     * "1.5".
     */
    private val SIZE_FORMAT = DecimalFormat("####.##")

    /**
     * Uses public Downloads when external storage is mounted, otherwise a Downloads folder inside
     * the app's private files dir, and creates the subfolder if missing.
     */
    private fun getDownloadDir(context: Context): String {
        val baseDir = if ("mounted" == Environment.getExternalStorageState()) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        } else {
            context.filesDir.absolutePath + "/" + Environment.DIRECTORY_DOWNLOADS
        }
        val folder = File("$baseDir/acme")
        if (!folder.exists()) folder.mkdirs()
        return folder.absolutePath
    }

    // Picks a free file in the download folder, prefixing a timestamp when the name is taken
    private fun createFileUri(context: Context, fileInfo: FileInfo): Uri {
        val folderPath = getDownloadDir(context)
        var file = resolveInFolder(folderPath, fileInfo.name)
        // A free name is returned without creating the file. A taken name gets a millisecond
        // prefix, and that file is created empty so the name is held.
        if (file.exists()) {
            file = resolveInFolder(folderPath, "${System.currentTimeMillis()}${fileInfo.name}")
            file.createNewFile()
        }
        return Uri.fromFile(file)
    }

    // Resolves a file name directly inside the given folder
    private fun resolveInFolder(folderPath: String, name: String): File {
        // Both paths are canonicalized, so a name containing ".." or a separator that lands
        // anywhere but directly in the folder fails the parent check. For example, "../x" resolves
        // outside and throws IOException.
        val folder = File(folderPath).canonicalFile
        val file = File(folder, name).canonicalFile
        if (file.parentFile != folder) throw IOException("Invalid file name: $name")
        return file
    }

    /**
     * Returns the URI an incoming file is written to. Type 1 goes to Images, type 2 to Video, and
     * others go to Files on Q and later. Before Q, other types skip MediaStore and use
     * createFileUri, and a null insert result also falls back to it. On Q and later, IS_PENDING=1
     * keeps the entry hidden from other apps until it is cleared.
     */
    fun insertToMediaStore(context: Context, fileInfo: FileInfo): Uri? {
        // An unknown or missing extension yields a null MIME type, which is stored as-is.
        val mime = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(getFileExtension(fileInfo.name.lowercase(Locale.ROOT)))

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileInfo.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val contentUri = when (fileInfo.fileType) {
            1 -> {
                if (DeviceUtils.isAndroidQOrLater) values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/acme")
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            2 -> {
                // Videos also go under DCIM, using the same RELATIVE_PATH column key.
                if (DeviceUtils.isAndroidQOrLater) values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/acme")
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            else -> {
                if (DeviceUtils.isAndroidQOrLater) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/acme")
                    MediaStore.Files.getContentUri("external")
                } else {
                    return createFileUri(context, fileInfo)
                }
            }
        }
        return context.contentResolver.insert(contentUri, values) ?: createFileUri(context, fileInfo)
    }

    /**
     * Describes an outgoing file: name and size are read from the URI, the URI is kept as a string
     * in savedUri, and state starts as STATE_SENDING.
     */
    fun buildFileInfo(context: Context, uri: Uri, fileTypeMediaStore: Int): FileInfo {
        return FileInfo().apply {
            name = getFileName(context, uri)
            size = getFileSize(context, uri)
            fileType = fileTypeMediaStore
            savedUri = uri.toString()
            state = FastSendMessages.STATE_SENDING
        }
    }

    /**
     * File URIs yield the decoded path's last segment, and content URIs are queried. Any other
     * scheme, no row or an exception leaves the name empty.
     */
    fun getFileName(context: Context, uri: Uri): String {
        var name = ""
        var cursor: Cursor? = null
        try {
            // Returning here still runs finally, where the cursor is still null, so nothing is
            // closed.
            if ("file" == uri.scheme) return File(URI(uri.toString())).name
            if ("content" != uri.scheme) return name

            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA), null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                // Without an extension in the display name, take the name from the stored file path
                if (TextUtils.isEmpty(getFileExtension(name))) {
                    // The DATA column was requested in the query only for this fallback.
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    name = File(path).name
                }
            }
        } catch (e: Exception) { e.printStackTrace() } finally {
            // Closing is wrapped separately so a failing close doesn't lose the name already read.
            try { cursor?.close() } catch (e: Exception) { e.printStackTrace() }
        }
        return name
    }

    /**
     * Takes the text after the last dot: "a.tar.gz" gives "gz", "readme" gives "", and "name."
     * gives "".
     */
    fun getFileExtension(name: String): String {
        if (TextUtils.isEmpty(name)) return ""
        return if (name.contains(".")) name.substring(name.lastIndexOf('.') + 1) else ""
    }

    /**
     * Picks the unit by integer division. For example, 1536: 1536/1024=1 isn't below 1, but
     * 1536/1048576=0 is, so it prints "1.5KB". MB and GB are cut to two decimals by Long math
     * first: 1572864*100/1048576=150, and 150/100f gives "1.5MB".
     */
    fun formatFileSize(size: Long): String {
        return when {
            size < 0 -> "0B"
            size / 1024 < 1 -> "${size}B"
            size / (1024 * 1024) < 1 -> "${SIZE_FORMAT.format(size / 1024f)}KB"
            size / (1024 * 1024 * 1024) < 1 -> "${SIZE_FORMAT.format(size * 100 / (1024 * 1024) / 100f)}MB"
            else -> "${SIZE_FORMAT.format(size * 100L / (1024 * 1024 * 1024) / 100f)}GB"
        }
    }

    /**
     * Prefers the length of the backing file. If there is none on disk, content URIs fall back to
     * the SIZE column. Other schemes and any exception give 0.
     */
    fun getFileSize(context: Context, uri: Uri): Long {
        val start = System.currentTimeMillis()
        var size = 0L
        try {
            val file = getFileFromUri(context, uri)
            if (file == null || !file.exists()) {
                if ("content" == uri.scheme) {
                    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.SIZE), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                    }
                }
            } else size = file.length()
        } catch (e: Exception) { e.printStackTrace() }
        "getFileSizeFromUri: ${System.currentTimeMillis() - start}, $size"
        return size
    }

    /**
     * File URIs are checked on disk. Otherwise, at least one row from the resolver counts as
     * existing, and a null cursor counts as missing. Exceptions from the query are not caught
     * here.
     */
    fun isUriExists(context: Context, uriStr: String): Boolean {
        val uri = uriStr.toUri()
        if ("file" == uri.scheme) return File(uri.path).exists()
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
        val exists = cursor?.moveToFirst() ?: false
        cursor?.close()
        return exists
    }

    /**
     * Order matters: an empty savedUri is silently ignored, a missing target shows a toast, then
     * types 1 and 2 go to the bridge and the rest to openWithIntent.
     */
    fun openFile(context: Context, file: FileInfo) {
        if (file.savedUri.isNullOrEmpty()) return
        if (!isUriExists(context, file.savedUri!!)) {
            FastSendConfig.bridge.showToast(context, "无法打开此文件")
            return
        }
        when (file.fileType) {
            1, 2 -> FastSendConfig.bridge.openMedia(context, file)
            else -> openWithIntent(context, file)
        }
    }

    /**
     * Unlike openFile, an image opens among all images in the list that still exist, at its index
     * in that filtered list. The tapped file passed the same checks, so it is present there. A bad
     * index is caught with other exceptions.
     */
    fun openFileAt(context: Context, files: List<FileInfo>, index: Int) {
        try {
            val file = files[index]
            if (file.savedUri.isNullOrEmpty()) return
            if (!isUriExists(context, file.savedUri!!)) {
                FastSendConfig.bridge.showToast(context, "无法打开此文件")
                return
            }
            when (files[index].fileType) {
                1 -> {
                    val imageList = files.filter {
                        it.fileType == 1 && !(it.savedUri.isNullOrEmpty()) && isUriExists(context, it.savedUri!!)
                    }
                    FastSendConfig.bridge.openFileAt(context, imageList, imageList.indexOf(file))
                }
                2 -> FastSendConfig.bridge.openMedia(context, files[index])
                else -> openWithIntent(context, files[index])
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * File URIs are wrapped by FileProvider under packageName + ".fileProvider", since plain file
     * URIs can't be handed to other apps in intents on Android N and later. Any failure, including
     * no matching app, shows a toast.
     */
    fun openWithIntent(context: Context, file: FileInfo) {
        if (file.savedUri.isNullOrEmpty()) return
        val mime = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(getFileExtension(file.name.lowercase(Locale.ROOT)))
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                val fileUri = file.savedUri!!.toUri()
                setDataAndType(
                    if ("file" == fileUri.scheme) FileProvider.getUriForFile(context, context.packageName + ".fileProvider", File(fileUri.path)) else fileUri,
                    mime
                )
                // Assigning flags replaces any earlier ones, so the read grant is added after.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            FastSendConfig.bridge.showToast(context, "无法打开此文件")
        }
    }

    /**
     * File URIs map straight to a File, and content URIs map to the path in the DATA column.
     * Returns null when there is no row, another scheme, or an exception.
     */
    fun getFileFromUri(context: Context, uri: Uri): File? {
        var file: File? = null
        try {
            when {
                "file" == uri.scheme -> file = File(URI(uri.toString()))
                "content" == uri.scheme -> {
                    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val idx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                            if (idx > -1) file = File(cursor.getString(idx))
                        }
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
        return file
    }
}
