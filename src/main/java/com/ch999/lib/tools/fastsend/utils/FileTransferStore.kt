/*
 * Keeps devices and transfer records (FileInfoList lists holding FileInfo files) in one Realm
 * opened from FastSendConfig.realmConfig. Reads open a transaction and return detached copies made
 * by copyFromRealm, so callers can change the results without writing to the database. Writes go
 * through insertOrUpdate. updateSenderStatesAsync is the one method that works on a separate
 * background Realm. close() must be called to release the instance.
 */
package com.ch999.lib.tools.fastsend.utils

import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.provider.FastSendConfig

import io.realm.Realm
import io.realm.RealmObject
import io.realm.Sort

class FileTransferStore {

    private val realm: Realm = Realm.getInstance(FastSendConfig.realmConfig)

    /**
     * Deletes the first object whose id matches. An unknown id just commits an empty transaction.
     */
    private fun <T : RealmObject> deleteById(id: String, clazz: Class<T>) {
        realm.beginTransaction()
        val rs = realm.where(clazz).equalTo("id", id).findFirst()
        rs?.deleteFromRealm()
        realm.commitTransaction()
    }

    /**
     * Uses the Realm it is given, which is the one from the async transaction. For each list from
     * a session other than FastSendConfig.uuid, the first pending file gets state 3 if this device
     * sent it, else -3, and that list is then skipped. Lists from other sessions with no pending
     * file are collected and written back.
     */
    private fun updateSenderStates(realm: Realm) {
        // update unfinished task
        val rs = realm.where(FileInfoList::class.java).findAll()
        val updateList = mutableListOf<FileInfoList>()
        for (recordList in rs) {
            var update = recordList.sessionId != FastSendConfig.uuid
            if (update) {
                for (recordInfo in recordList.files) {
                    if (FileInfo.isPendingState(recordInfo.state)) {
                        // There is an unfinished task
                        recordInfo.state =
                            if (recordList.senderId == FastSendConfig.deviceId) 3 else -3
                        update = false
                        break
                    }
                }
            }
            // accumulate
            if (update) {
                updateList.add(recordList)
            }
        }
        if (updateList.isNotEmpty()) {
            realm.insertOrUpdate(updateList)
        }
    }

    /**
     * hasNewMsg becomes true when any unread list sent by that device exists. The device whose id
     * is this device's own is left unchanged.
     */
    fun refreshNewMsgFlag(device: Device) {
        if (device.id == FastSendConfig.deviceId) {
            return
        }
        realm.beginTransaction()
        device.hasNewMsg = realm.where(FileInfoList::class.java)
            .equalTo("senderId", device.id)
            .equalTo("isRead", false)
            .findFirst() != null
        realm.commitTransaction()
    }

    fun deleteFileInfo(id: String) {
        deleteById(id, FileInfo::class.java)
    }

    fun deleteDevice(id: String) {
        deleteById(id, Device::class.java)
    }

    fun close() {
        realm.close()
    }

    /**
     * Lists that id sent and that are still unread are marked read before copying, so the returned
     * copies already show isRead = true.
     */
    fun getSessionLists(id: String): MutableList<FileInfoList> {
        realm.beginTransaction()
        val rs = realm.where(FileInfoList::class.java)
            .beginGroup()
            .equalTo("senderId", id)
            .or()
            .equalTo("receiverId", id)
            .sort("time")
            .endGroup()
            .findAll()
        val updateList = mutableListOf<FileInfoList>()
        for (info in rs) {
            if (!info.isRead && info.senderId == id) {
                info.isRead = true
                updateList.add(info)
            }
        }
        if (rs.isNotEmpty()) {
            realm.insertOrUpdate(updateList)
        }
        val list = realm.copyFromRealm(rs)
        realm.commitTransaction()
        return list
    }

    fun getFileInfoList(id: String): FileInfoList? {
        realm.beginTransaction()
        val result =
            realm.where(FileInfoList::class.java).equalTo("id", id).findFirst()
        realm.commitTransaction()
        return result?.let {
            realm.copyFromRealm(it)
        }
    }

    /**
     * Walks lists received by this device from newest to oldest and keeps files with state -4 that
     * are not deleted. senderName and receivedTime are set only on the detached copies.
     */
    fun getReceivedFiles(): MutableList<FileInfo> {
        val list = mutableListOf<FileInfo>()
        realm.beginTransaction()
        val rs =
            realm.where(FileInfoList::class.java).equalTo("receiverId", FastSendConfig.deviceId)
                .sort("time", Sort.DESCENDING).findAll()
        val copy = realm.copyFromRealm(rs)
        realm.commitTransaction()
        for (info in copy) {
            val result = info.files.filter { -4 == it.state && !it.isDeleted }
            result.forEach {
                it.senderName = info.deviceName
                it.receivedTime = info.time
            }
            list.addAll(result)
        }
        return list
    }

    fun getDevices(): MutableList<Device> {
        realm.beginTransaction()
        val rs = realm.where(Device::class.java).sort("time").findAll()
        realm.commitTransaction()
        return realm.copyFromRealm(rs)
    }

    /**
     * On failure the open transaction is cancelled, so later calls are not left mid-transaction.
     * The error is printed, not rethrown.
     */
    fun saveRecord(item: RealmObject) {
        try {
            realm.beginTransaction()
            realm.insertOrUpdate(item)
            realm.commitTransaction()
        } catch (e: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            e.printStackTrace()
        }
    }

    fun hasDevice(id: String): Boolean {
        realm.beginTransaction()
        val has =
            realm.where(Device::class.java).equalTo("id", id).findFirst() != null
        realm.commitTransaction()
        return has
    }

    /**
     * Marks each file deleted on the passed object and on every stored FileInfo with the same
     * msgId and fId. Any failure rolls back the whole batch.
     */
    fun markFilesDeleted(list: List<FileInfo>) {
        try {
            realm.beginTransaction()
            list.forEach {
                it.isDeleted = true
                val rs = realm.where(FileInfo::class.java).equalTo("msgId", it.msgId)
                    .equalTo("fId", it.fId).findAll()
                rs.forEach { i -> i.isDeleted = true }
                realm.insertOrUpdate(rs)
            }
            realm.commitTransaction()
        } catch (e: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            e.printStackTrace()
        }
    }

    /**
     * Locates the file by list id (msgId) and fId, then copies the state onto it. If either is
     * missing, nothing changes.
     */
    fun updateFileState(fileInfo: FileInfo) {
        realm.beginTransaction()
        val infoList =
            realm.where(FileInfoList::class.java)
                .equalTo("id", fileInfo.msgId)
                .findFirst()
        val info = infoList?.files?.firstOrNull {
            it.fId == fileInfo.fId
        }
        info?.copyState(fileInfo)
        infoList?.let {
            realm.insertOrUpdate(it)
        }
        realm.commitTransaction()
    }

    /**
     * Returns at once while Realm runs the update on a background thread with its own instance.
     */
    fun updateSenderStatesAsync() {
        realm.executeTransactionAsync { r ->
            updateSenderStates(r)
        }
    }
}
