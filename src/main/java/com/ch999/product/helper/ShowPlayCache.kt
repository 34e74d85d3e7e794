package com.ch999.product.helper

import com.ch999.product.data.ShowPlayNewBean
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Demo-machine data kept for the running app, one entry per demo id and holiday flag, stamped with
 * the day (yyyy-MM-dd) it was fetched. An entry from an earlier day needs refreshing.
 */
object ShowPlayCache {
    private class Entry(val date: String, val bean: ShowPlayNewBean)

    private val entries = HashMap<String, Entry>()

    private fun key(id: String?, holiday: Boolean) = "$id-$holiday"

    private fun today() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @JvmStatic
    @Synchronized
    fun getBean(id: String?, holiday: Boolean): ShowPlayNewBean? = entries[key(id, holiday)]?.bean

    @JvmStatic
    @Synchronized
    fun needsRefresh(id: String?, holiday: Boolean): Boolean = entries[key(id, holiday)]?.date != today()

    @JvmStatic
    @Synchronized
    fun saveBean(date: String, id: String?, holiday: Boolean, bean: ShowPlayNewBean) {
        entries[key(id, holiday)] = Entry(date, bean)
    }
}
