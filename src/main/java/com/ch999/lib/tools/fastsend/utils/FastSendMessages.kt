/*
 * Builds and parses the text messages devices exchange: each is a fixed prefix, an underscore,
 * then a 0/1 flag or a JSON payload, sent as bytes. Parsers only strip their own prefix with
 * replace and read what remains, so a message must first be matched to its prefix before the
 * matching parser is called.
 */
package com.ch999.lib.tools.fastsend.utils

import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.google.gson.Gson

object FastSendMessages {
    const val APP_PATH = "app/native/tools/fastSend"
    const val STATE_IDLE = 0
    const val STATE_SENDING = 1
    const val STATE_RECEIVING = 2
    const val TIMEOUT_MS = 20_000L
    const val PORT_BROADCAST = 1235
    const val PORT_SERVER = 1234
    const val MAX_FILE_COUNT = 50
    const val BUFFER_SIZE_LARGE = 131072
    const val PACKET_SIZE = 2048
    const val ONE_MB = 1024 * 1024
    const val INTERVAL_MS = 500

    /**
     * Lazy, so the device model and id are read once on first access and later changes are not
     * reflected.
     */
    val onlineMessage: ByteArray by lazy {
        val jsonStr = Gson().toJson(mapOf("name" to DeviceUtils.deviceModel, "id" to FastSendConfig.deviceId))
        "MSG_DEVICE_ONLINE_$jsonStr".toByteArray()
    }

    const val DEVICE_ONLINE_MSG = "MSG_DEVICE_ONLINE"
    const val DEVICE_IN_CHAT_MSG = "MSG_DEVICE_IN_CHAT"
    const val SEND_FILE_MSG = "MSG_SEND_FILE"
    const val RECEIVE_FILE_MSG = "MSG_RECEIVE_FILE"

    fun receiveFileMessage(value: Boolean) = "${RECEIVE_FILE_MSG}_${if (value) 1 else 0}".toByteArray()

    fun deviceInChatMessage(value: Boolean) = "${DEVICE_IN_CHAT_MSG}_${if (value) 1 else 0}".toByteArray()

    fun sendFileMessage(fileInfoList: FileInfoList) = "${SEND_FILE_MSG}_${fileInfoList.toJson()}".toByteArray()

    /**
     * The JSON bytes are zero-padded or truncated to exactly PACKET_SIZE (2048) bytes, giving a
     * fixed-length packet.
     */
    fun fileInfoMessage(file: FileInfo) = Gson().toJson(file.toBaseItem()).toByteArray().copyOf(PACKET_SIZE)

    /**
     * True only when exactly "1" remains, e.g. "MSG_DEVICE_IN_CHAT_1" gives true and
     * "MSG_DEVICE_IN_CHAT_0" false.
     */
    fun isDeviceInChat(msg: String) = msg.replace("${DEVICE_IN_CHAT_MSG}_", "") == "1"

    fun isReceiveFile(msg: String) = msg.replace("${RECEIVE_FILE_MSG}_", "") == "1"

    /**
     * The JSON carries only name and id, so the sender's address is set on the parsed device
     * afterwards.
     */
    fun parseDevice(msg: String, ip: String): Device = Gson().fromJson(msg.replace("${DEVICE_ONLINE_MSG}_", ""), Device::class.java).apply { this.ip = ip }

    fun parseFileInfoList(msg: String): FileInfoList = Gson().fromJson(msg.replace("${SEND_FILE_MSG}_", ""), FileInfoList::class.java)

    /**
     * Accepts STATE_SENDING and STATE_RECEIVING and rejects STATE_IDLE or any other value.
     */
    fun isValidState(state: Int) = state in 1..2
}
