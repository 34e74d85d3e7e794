/*
 * Keeps upgrade state in a shared-preferences file: a background-download flag, one remembered
 * answer with its time, a per-version log of answers, and the downloaded version data. Records are
 * stored as Gson JSON strings, and read turns a missing or unreadable record into null.
 */
package com.ch999.upgrade

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateVersionData

/**
 * What the upgrade keeps between launches: the background-download setting, the user's answers to
 * the upgrade screen (per version, or the last one with its time) and the downloaded version.
 */
object UpgradeCache {
    private const val KEY_BACKGROUND_DOWNLOAD = "background_download"
    private const val KEY_UPDATE_TIME = "update_time"
    private const val KEY_UPDATE_LOG = "update_log"
    private const val KEY_VERSION_DATA = "update_version_data"

    class UpdateTime(val timestamp: Long, val agreeUpdate: Boolean, val versionName: String?)

    class UpdateChoice(val versionName: String?, val agreeUpdate: Boolean)

    class UpdateLog(var list: MutableList<UpdateChoice>? = null)

    /**
     * A getter, so every access asks SPUtils for the same named file.
     */
    private val sp: SPUtils get() = SPUtils.getInstance("jiuji_upgrade")

    fun isBackgroundDownload(): Boolean = sp.getBoolean(KEY_BACKGROUND_DOWNLOAD, false)

    fun saveBackgroundDownload(background: Boolean) = sp.put(KEY_BACKGROUND_DOWNLOAD, background)

    fun getUpdateTime(): UpdateTime? = read(KEY_UPDATE_TIME, UpdateTime::class.java)

    fun getUpdateLog(): UpdateLog? = read(KEY_UPDATE_LOG, UpdateLog::class.java)

    /**
     * Clears only the two answer records; the background flag and version data stay.
     */
    fun clearUpdateRecord() {
        sp.remove(KEY_UPDATE_TIME)
        sp.remove(KEY_UPDATE_LOG)
    }

    /**
     * Keeps one answer per version, the latest.
     */
    fun saveVersionOneChoice(bean: UpdateBean, agree: Boolean) {
        // A missing or unreadable log starts a new empty one.
        val log = getUpdateLog() ?: UpdateLog()
        val list = log.list ?: mutableListOf()
        // Drops earlier answers for the same version and then appends, so that version's latest
        // answer moves to the end. For example, [1.0 no, 1.1 yes] plus 1.0 yes becomes [1.1 yes,
        // 1.0 yes].
        list.removeAll { it.versionName == bean.versionName }
        list.add(UpdateChoice(bean.versionName, agree))
        log.list = list
        sp.put(KEY_UPDATE_LOG, GsonUtils.toJson(log))
    }

    fun saveDayOneChoice(bean: UpdateBean, agree: Boolean) {
        // Overwrites the single record with the current time, whichever version it was for before.
        sp.put(KEY_UPDATE_TIME, GsonUtils.toJson(UpdateTime(System.currentTimeMillis(), agree, bean.versionName)))
    }

    fun saveUpdateVersionData(data: UpdateVersionData) = sp.put(KEY_VERSION_DATA, GsonUtils.toJson(data))

    private fun <T> read(key: String, type: Class<T>): T? {
        val json = sp.getString(key, "")
        // An empty string means nothing was saved, and a parse error gives null instead of
        // throwing.
        return if (json.isEmpty()) null else runCatching { GsonUtils.fromJson(json, type) }.getOrNull()
    }
}
