/*
 * Runs a task repeatedly on a java.util.Timer while its lifecycle owner lives. Construction
 * registers the observer. schedule starts or restarts the timer and records the start time, and
 * the owner's destruction cancels it. Each tick passes task to ThreadUtils.post instead of calling
 * it directly.
 */
package com.ch999.lib.tools.base.helper

import android.os.SystemClock

import androidx.lifecycle.LifecycleOwner

import com.ch999.lib.common.util.ThreadUtils

import java.util.Timer
import java.util.TimerTask

/**
 * 计时器
 * @param lifecycleOwner 用于绑定生命周期
 * @param period 计时器间隔值
 * @param delay 计时器开始时延
 * @param task 任务
 */
class TimerTaskHelper constructor(
    lifecycleOwner: LifecycleOwner, private val period: Long, private val delay: Long = 0, private val task: Runnable
) : BaseLifecycleHelper(lifecycleOwner, true) {


    private var timer: Timer? = null
    private var startTime: Long? = null

    @Deprecated(replaceWith = ReplaceWith("schedule"), message = "initOnCreate, should not call it manually, call schedule directly")
    override fun register() {
        super.register()
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * 获取调用schedule后到现在经历的时间
     * @return 调用schedule后到现在经历的时间，如果从未调用schedule，会返回0
     */
    fun getElapsedTime(): Long {
        // Example: schedule at elapsedRealtime 10000 and a call at 12500 gives 2500. cancelTimer
        // leaves startTime set, so the count keeps growing after cancelling.
        return startTime?.let { SystemClock.elapsedRealtime() - it } ?: 0L
    }

    fun schedule() {
        // Cancelling first keeps at most one timer alive. A cancelled Timer cannot be reused, so a
        // new one is built each time; a negative delay or a period of zero or less throws
        // IllegalArgumentException.
        cancelTimer()
        Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.post {
                        task.run()
                    }
                }

            }, delay, period)
            startTime = SystemClock.elapsedRealtime()
        }.let {
            timer = it
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancelTimer()
    }
}
