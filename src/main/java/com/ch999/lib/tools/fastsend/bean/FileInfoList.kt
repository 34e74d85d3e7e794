package com.ch999.lib.tools.fastsend.bean

import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.google.gson.Gson
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * One transfer message: the files one device offers to another, a Realm entity keyed by id.
 * sessionId tells the records of this process run from earlier ones.
 */
open class FileInfoList : RealmObject() {
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var files: RealmList<FileInfo> = RealmList()
    var deviceName: String? = null
    var senderId: String = ""
    var receiverId: String = ""
    var sessionId: String = FastSendConfig.uuid
    var isRead: Boolean = false
    var isReceived: Boolean = false
    var time: Long = System.currentTimeMillis()

    /** The question the receiver is asked. */
    val confirmMsg: String
        get() = "${deviceName ?: ""}想给您发送${files.size}个文件，是否接收？"

    fun toJson(): String = Gson().toJson(this)
}
