/*
 * Lets the user choose files to send, either through the system document picker for office, PDF,
 * archive and text types, or through an in-app gallery for images or videos. The document picker
 * takes two steps: openDocumentPicker starts it with REQUEST_CODE_PICK, and the result Intent is
 * then passed to parseResultUris. The gallery instead returns its URIs through a callback once
 * storage access is granted. MAX_SELECT_COUNT bounds both: parseResultUris rejects larger
 * multi-picks, and pickMedia uses it as its default limit.
 */
package com.ch999.lib.tools.fastsend.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.core.content.ContextCompat

import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener


object FilePicker {

    /**
     * Request code that openDocumentPicker passes to startActivityForResult, so its result can be
     * told apart from other activity results.
     */
    const val REQUEST_CODE_PICK = 10003
    const val MAX_SELECT_COUNT = 9

    /**
     * True only when both read and write external storage are granted, so one missing permission
     * gives false.
     */
    fun hasStoragePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A single pick arrives in data.data and several arrive in clipData. A null Intent gives an
     * empty list. A multi-pick above MAX_SELECT_COUNT shows a toast and also gives an empty list:
     * 12 items give a toast and 0 URIs, while 4 items give 4 URIs in clip order.
     */
    fun parseResultUris(context: Context, data: Intent?): List<Uri> {
        val uris = mutableListOf<Uri>()
        data ?: return uris

        if (data.data == null) {
            // multi
            val count = data.clipData!!.itemCount
            if (count > MAX_SELECT_COUNT) {
                FastSendConfig.bridge.showToast(context, "最多只能选择9个文件")
            } else {
                for (i in 0 until data.clipData!!.itemCount) {
                    val uri = data.clipData!!.getItemAt(i).uri
                    uris.add(uri)
                }
            }
        } else {
            // single
            val uri = data.data!!
            uris.add(uri)
        }
        return uris
    }

    fun openDocumentPicker(activity: Activity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The broad type is set here, and EXTRA_MIME_TYPES then narrows the offered documents
            // to the listed types.
            type = "*/*"
            val documentMimeTypes = arrayOf(
                "application/msword", //doc
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", //docx
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template", //dotx
                "application/vnd.ms-excel", //xls
                "application/x-excel", //xls
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", //xlsx
                "application/pdf", //pdf
                "application/vnd.ms-powerpoint", //ppt
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", //pptx
                "application/zip", //zip
                "application/java-archive", // jar
                "application/x-rar-compressed", //rar
                "application/x-7z-compressed", //7z
                "text/plain" // txt
            )
            putExtra(Intent.EXTRA_MIME_TYPES, documentMimeTypes)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        activity.startActivityForResult(intent, REQUEST_CODE_PICK)
    }

    /**
     * If storage access is denied, a dialog offers to open the app settings and callBack is never
     * called. callBack is also skipped on cancel or on a null result.
     */
    fun pickMedia(
        activity: Activity,
        isVideo: Boolean = false,
        maxCount: Int = MAX_SELECT_COUNT,
        callBack: (List<Uri>) -> Unit
    ) {
        // 存储权限
        FastSendConfig.bridge.requestStoragePermission(activity) {
            if (!it) {
                FastSendConfig.bridge.showChoiceDialog(
                    activity,
                    "请开启存储权限，以便您能进行文件快传",
                    "确定",
                    "取消"
                ) { choice ->
                    if (choice) {
                        DeviceUtils.openAppSettings(activity)
                    }
                }
            } else {
                PictureSelector.create(activity)
                    .openGallery(if (isVideo) SelectMimeType.ofVideo() else SelectMimeType.ofImage())
                    .setImageEngine(PickerImageEngine.create())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setMaxSelectNum(maxCount)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {
                        }

                        // Each availablePath is parsed into a Uri in selection order, so three
                        // picked photos give three URIs.
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (null != result) {
                                val list = mutableListOf<Uri>()
                                for (media in result) {
                                    list.add(Uri.parse(media.availablePath))
                                }
                                callBack.invoke(list)
                            }
                        }
                    })
            }
        }
    }
}
