package com.ch999.lib.tools.fastsend.bean

import com.ch999.lib.tools.fastsend.utils.FileUtils
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Locale
import java.util.UUID

/**
 * One file of a transfer, a Realm entity keyed by id.
 * fileType: 1 image, 2 video, 3 other.
 * state: sending side 1 waiting, 2 sending, 3 failed, 4 done, 5 rejected; receiving side -1 waiting,
 * -2 receiving, -3 failed, -4 done.
 * msgId is the id of the FileInfoList it belongs to and fId its index there.
 */
open class FileInfo : RealmObject() {
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var name: String = ""
    var size: Long = 0
    var fileType: Int = 3
    var savedUri: String? = null
    var state: Int = 0
    var progress: Int = 0
    var msgId: String = ""
    var fId: Int = 0
    var isDeleted: Boolean = false
    var senderName: String? = null
    var receivedTime: Long = 0

    /**
     * Takes the transfer state of the same file reported by the other side or by a transfer
     * thread; the receiver's local uri comes with it.
     */
    fun copyState(other: FileInfo): Any? {
        state = other.state
        progress = other.progress
        if (other.savedUri != null) savedUri = other.savedUri
        return this
    }

    /**
     * Empty for images and videos, which show a preview; otherwise the extension as a short label.
     */
    fun getFileTypeDesc(): String {
        if (fileType == 1 || fileType == 2) return ""
        return FileUtils.getFileExtension(name).uppercase(Locale.ROOT).ifEmpty { "FILE" }
    }

    /**
     * What the header of the TCP transfer carries; the receiver reads it back as a FileInfo.
     */
    fun toBaseItem(): Any = mapOf(
        "name" to name,
        "size" to size,
        "fileType" to fileType,
        "msgId" to msgId,
        "fId" to fId
    )

    companion object {
        fun isPendingState(state: Int) = state == 1 || state == 2 || state == -1 || state == -2

        fun isTransferring(state: Int) = state == 2 || state == -2

        fun isRemote(state: Int) = isTransferring(state)
    }
}
