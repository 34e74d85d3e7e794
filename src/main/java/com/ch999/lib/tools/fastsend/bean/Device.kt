/*
 * Realm-stored peer device record with id as primary key, defaulting to this device's model name
 * and configured id. It tracks when the device was added, unread messages, deletion, and a
 * connection count kept between 0 and 2.
 */
package com.ch999.lib.tools.fastsend.bean

import com.ch999.lib.tools.fastsend.provider.FastSendConfig
import com.ch999.lib.tools.fastsend.utils.DeviceUtils
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Device @JvmOverloads constructor(
    var name: String = DeviceUtils.deviceModel,
    var ip: String = "",
    @PrimaryKey
    var id: String = FastSendConfig.deviceId
) : RealmObject() {
    /*
    id 设备id
    time 添加时间
    hasNewMsg 是否有新消息
    isAdded 是否为新添加的设备
    connectedCount 连接次数 大于0为已连接 最大为2
    */

    var time : Long = System.currentTimeMillis()
    set(value) {
        // Any assignment through this setter also clears isAdded.
        field = value
        isAdded = false
    }
    var hasNewMsg = false
    var isAdded = true
    var connectedCount = 0
    var deleted: Boolean = false


    fun connect() {
        isAdded = false
        // The count is capped: at 2, connect raises it to 3 and then sets it back to 2.
        connectedCount++
        if (connectedCount > 2)  connectedCount = 2
    }
    fun disconnect() {
        isAdded = false
        connectedCount--
        if (connectedCount < 0) connectedCount = 0
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Device) {
            // Only name and id decide equality; ip, time and flags are ignored, matching hashCode.
            other.name == this.name && other.id == this.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int = 31 * name.hashCode() + id.hashCode()

    fun isConnected(): Boolean = connectedCount > 0

    /**
     * The default ip is empty, so a device built with defaults is not valid until ip is set.
     */
    fun isValidDevice(): Boolean = (name.isNotEmpty() && id.isNotEmpty() && ip.isNotEmpty())

    override fun toString(): String {
        // Fields joined by dashes, starting with id, name, ip and time.
        return "$id" + "-" + "$name" + "-" + "$ip" + "-" + "$time" + "-" + "$connectedCount" + "-" + "$hasNewMsg" + "-" + "$deleted"
    }
}
