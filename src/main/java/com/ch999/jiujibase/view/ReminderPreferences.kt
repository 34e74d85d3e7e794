/*
 * Stores the city-switch reminder choices in SharedPreferences through SPUtils: a "don't remind"
 * flag with its start time and type, and the time a switch was last saved. The expiry checks read
 * those times back as millisecond strings.
 */
package com.ch999.jiujibase.view

import com.blankj.utilcode.util.SPUtils
import com.scorpio.mylib.Tools.StringUtils

object ReminderPreferences {
    
    fun clearSaveTwoHour(){
        SPUtils.getInstance().put("saveTwoHour","")
    }

    fun getNoRemindType():Int{
        return SPUtils.getInstance().getInt("noRemindOneMonthType",0)
    }

    fun isNoRemindOneMonth():Boolean{
        return SPUtils.getInstance().getBoolean("noRemindOneMonth",false)
    }

    fun isNoRemindExpired(): Boolean {
        val startTimeStr = SPUtils.getInstance().getString("noRemindOneMonthStartTime", "")
        // A missing start time counts as expired.
        if (StringUtils.isEmpty(startTimeStr)){
            return true
        }
        try {
            val startTime = startTimeStr.toLong()
            val currentTime = System.currentTimeMillis()
            val thirtyDaysInMillis: Long = 30 * 24 * 60 * 60 * 1000L // 一个月（30天）的毫秒数
            // The period is 2,592,000,000 ms, which is 30 days from the stored start.
            return currentTime - startTime > thirtyDaysInMillis
        }catch (e:Exception){ }
        // A start time that does not parse as a Long counts as not expired.
        return false
    }

    //判断保存过两小时的时间是否超过一天
    fun isSaveTwoHourExpired(): Boolean {
        // This is empty before recordSaveTwoHour runs or after clearSaveTwoHour, and empty counts
        // as expired.
        val startTimeStr = SPUtils.getInstance().getString("saveTwoHour", "")
        if (StringUtils.isEmpty(startTimeStr)) {
            return true
        }
        try {
            val startTime = startTimeStr.toLong()
            val currentTime = System.currentTimeMillis()
            val oneDayInMillis: Long = 24 * 60 * 60 * 1000L // 一天的毫秒数

            // The period is 86,400,000 ms, which is one day from the recorded save.
            return currentTime - startTime > oneDayInMillis
        } catch (e: Exception) { }
        return false
    }

    fun setNoRemindOneMonth(check:Boolean,type:Int){
        if (check){
            SPUtils.getInstance().put("noRemindOneMonth",true)
            SPUtils.getInstance().put("noRemindOneMonthStartTime",System.currentTimeMillis().toLong().toString())
            SPUtils.getInstance().put("noRemindOneMonthType",type)
        }else{
            SPUtils.getInstance().put("noRemindOneMonth",false)
        }
    }

    fun recordSaveTwoHour(){
        SPUtils.getInstance().put("saveTwoHour",System.currentTimeMillis().toLong().toString())
    }

}
