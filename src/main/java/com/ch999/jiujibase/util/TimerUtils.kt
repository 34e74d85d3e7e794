/*
 * Runs RxJava timers that deliver ticks on the Android main thread and keeps every subscription in
 * one shared CompositeDisposable, so cancelAll can stop them together. startInterval fires until
 * disposed, startTimer fires once, and startRepeatTimer fires a fixed number of delayed ticks. The
 * last two also store their observer in timerObserver, and each call overwrites the one before.
 * Every observer checks isDisposed before passing a tick to the optional callback.
 */
package com.ch999.jiujibase.util

import com.scorpio.mylib.Tools.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit

/**
 * @Description: 统一的定时器管理类，支持
 * 1、普通单次定时器
 * 2、重复定时器
 * 3、循环定时器
 * 使用RxJava实现
 */
object TimerUtils {
    private val disposables = CompositeDisposable() // 全局Rx生命周期管理（防内存泄漏）
    private var timerObserver: DisposableObserver<Long>? =
        null// 定时器观察者（主要处理 startTimer()/startRepeatTimer()）


    private val TAG: String = TimerUtils::class.java.name

    /**
     * 定时任务回调接口
     * 当定时器触发时，会回调该接口的onTick()方法
     */
    interface TimerCallback {
        fun onTick(millis: Long)
    }


    private class IntervalObserver(
        private val callback: TimerCallback? // 定时器的回调处理方法
    ) : DisposableObserver<Long>() {

        private fun notifyTick(tick: Long) {
            if (!isDisposed) {
                callback?.onTick(tick)
            }
        }

        override fun onNext(tick: Long) {
            notifyTick(tick) // 回调
        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }
    }

    private class TimerObserver(
        private val callback: TimerCallback? // 定时器的回调处理方法
    ) : DisposableObserver<Long>() {

        private fun notifyTick(tick: Long) {
            if (!isDisposed) {
                callback?.onTick(tick)
            }
        }

        override fun onNext(tick: Long) {
            notifyTick(tick)
        }

        override fun onError(e: Throwable) {
            // CompositeDisposable.remove also disposes the observer, so a finished timer leaves
            // the shared set.
            disposables.remove(this)
        }

        override fun onComplete() {
            disposables.remove(this)  // 定时器完成后自动清理
        }
    }

    private class RepeatObserver(
        private val callback: TimerCallback? // 定时器的回调处理方法
        , private val times: Long,
    ) : DisposableObserver<Long>() {
        //记录倒计时的次数
        var count: Long = 0

        private fun notifyTick(tick: Long) {
            if (!isDisposed) {
                callback?.onTick(tick)
            }
        }

        /**
         * Observable.timer always emits 0, so every tick passed on here is 0; count tracks how
         * many ticks have arrived.
         */
        override fun onNext(tick: Long) {
            count++
            notifyTick(tick)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            disposables.remove(this)
        }

        override fun onComplete() {
            LogUtils.d(
                TAG,
                "当前重试次数：" + count + " 次"
            )
            // Example: times = 3 and delay = 1000 give ticks near 1 s, 2 s and 3 s; count reaches
            // 3, and the observer is removed.
            if (count == times) {
                disposables.remove(this)
            }
        }
    }

    /**
     * 取消所有定时器（RxJava版本）
     */
    fun cancelAll() {
        // 取消所有订阅
        if (disposables.size() > 0) {
            // clear disposes the members but keeps the composite usable, so later start calls can
            // still add timers.
            disposables.clear()
        }
        // 取消单次定时器
        if (timerObserver != null && !timerObserver!!.isDisposed) {
            timerObserver!!.dispose()
        }
    }

    /**
     * 启动循环定时器
     * @param period 间隔时间（毫秒）
     */
    fun startInterval(
        period: Long,
        callback: TimerCallback?,
    ): Disposable {
        // interval waits one period, then emits 0, 1, 2 and so on, and never completes. It stops
        // only through cancelAll or the returned Disposable.
        val disposable = Observable.interval(period, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程更新UI
            .subscribeWith<IntervalObserver>(IntervalObserver(callback))
        disposables.add(disposable)
        return disposable
    }

    /**
     * 启动普通单次定时器
     *
     * @param delay 延迟时间（毫秒）
     */
    fun startTimer(delay: Long, callback: TimerCallback?): Disposable? {
        timerObserver = Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()) // 将结果切换到主线程
            .subscribeWith<DisposableObserver<Long>>(TimerObserver(callback))
        if (timerObserver != null) {
            disposables.add(timerObserver!!)
        }
        return timerObserver
    }

    /**
     * 启动支持时间差的重复定时器
     * @param delay 每次重复间隔时间（毫秒）
     * @param times 总次数
     */
    fun startRepeatTimer(
        times: Long,
        delay: Long,
        callback: TimerCallback?,
    ): Disposable? {
        // repeat(times) resubscribes the one-shot timer, so times ticks arrive spaced delay apart,
        // followed by one onComplete.
        timerObserver = Observable.timer(delay, TimeUnit.MILLISECONDS)
            .repeat(times)
            .observeOn(AndroidSchedulers.mainThread()) // 将结果切换到主线程
            .subscribeWith<DisposableObserver<Long>>(RepeatObserver(callback, times))


        if (timerObserver != null) {
            disposables.add(timerObserver!!)
        }
        return timerObserver
    }
}
