/*
 * Formats epoch-millisecond timestamps into short Chinese display strings, judged against the
 * current clock. formatDay picks one of three patterns by comparing the timestamp's year and
 * day-of-year with now. formatRecentTime renders the timestamp once as text, slices out its
 * fields, and compares its day against today, yesterday and a seven-day cutoff. The five lazily
 * built formatters are shared by every call, and the helpers supply the weekday name and zero
 * padding.
 */
package com.ch999.lib.tools.fastsend.utils

import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    private val shortDateFormatLazy by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }
    private val dateTimeFormatLazy by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
    private val chineseDateFormatLazy by lazy { SimpleDateFormat("yyyy年M月d日", Locale.CHINA) }
    private val monthDayFormatLazy by lazy { SimpleDateFormat("M月d日", Locale.CHINA) }
    private val timeFormatLazy by lazy { SimpleDateFormat("HH:mm", Locale.CHINA) }

    private val shortDateFormat get() = shortDateFormatLazy
    private val chineseDateFormat get() = chineseDateFormatLazy
    private val timeFormat get() = timeFormatLazy
    private val dateTimeFormat get() = dateTimeFormatLazy
    private val monthDayFormat get() = monthDayFormatLazy

    /**
     * 中文星期（按传入时间的日历计算）
     */
    private fun weekdayOf(d: Date): String {
        // Index 0 is Sunday because Calendar numbers DAY_OF_WEEK from Sunday = 1 to Saturday = 7.
        val days = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val c = Calendar.getInstance()
        c.time = d
        // Subtracting one maps Calendar's day onto the array, so Saturday (7) gives index 6; a
        // negative index is clamped to Sunday.
        val idx = c.get(Calendar.DAY_OF_WEEK) - 1
        return days[if (idx < 0) 0 else idx]
    }

    /**
     * Values from 10 upward are kept as they are and smaller ones get a leading zero, so 7 gives
     * "07" and 12 gives "12".
     */
    private fun padTwoDigits(i: Int): String = if ((i.toDouble() / 10) >= 1) "$i" else "0$i"

    /**
     * 今天显示 HH:mm，今年其他日期显示 M月d日，往年显示 yyyy年M月d日
     */
    fun formatDay(time: Long): String {
        val date = Date(time)
        val weekCalendar = Calendar.getInstance()
        weekCalendar.time = date

        val nowCalendar = Calendar.getInstance()
        // Same year and same day-of-year as now shows HH:mm; same year on another day shows M月d日;
        // any other year shows the full Chinese date.
        val format =
            if (weekCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                if (weekCalendar.get(Calendar.DAY_OF_YEAR)
                    == nowCalendar.get(Calendar.DAY_OF_YEAR)
                ) {
                    timeFormat
                } else {
                    monthDayFormat
                }
            } else {
                chineseDateFormat
            }
        return format.format(date)
    }

    fun formatRecentTime(time: Long): String {
        val date = Date(time)
        val day = shortDateFormat.format(date)
        val dateString = dateTimeFormat.format(date)

        // These offsets follow the "yyyy-MM-dd HH:mm:ss" layout: year 0–4, month 5–7, day 8–10,
        // hour 11–13, minute 14–16.
        val year = dateString.substring(0, 4)
        val month = dateString.substring(5, 7).toInt()
        val dayOfMonth = dateString.substring(8, 10).toInt()

        val hour = dateString.substring(11, 13)
        val minute = dateString.substring(14, 16)
        val currentTime = System.currentTimeMillis()

        val date7DaysAgo = {
            val calendar = Calendar.getInstance()
            calendar.time = Date(currentTime)
            calendar.add(Calendar.DAY_OF_YEAR, -7)
            shortDateFormat.format(calendar.time)
        }.invoke()

        val today = shortDateFormat.format(Calendar.getInstance().time)
        // Yesterday is taken as exactly 86,400,000 ms (24 hours) before the current moment.
        val yesterday = shortDateFormat.format(Date(System.currentTimeMillis() - 86400000))

        // Order matters, because today and yesterday are also later than the seven-day cutoff. The
        // cutoff test compares yyyy-MM-dd strings, whose text order matches date order. A day
        // three days back therefore gets its weekday name, and anything older gets yyyy/MM/dd
        // HH:mm.
        return when {
            day == today -> "$hour:$minute"
            day == yesterday -> "昨天  $hour:$minute"
            day > date7DaysAgo -> "${weekdayOf(date)} $hour:$minute"
            else -> "${year}/${padTwoDigits(month)}/${padTwoDigits(dayOfMonth)} $hour:$minute"
        }
    }
}
