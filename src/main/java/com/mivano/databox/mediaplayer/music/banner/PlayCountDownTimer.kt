/*
 * Wraps Android's CountDownTimer so any number of registered listeners hear each tick and the
 * final finish. Once start is called, the timer drives onTick and onFinish. Each tick caches the
 * remaining time in millisUntilFinished. On finish, the listener set is emptied and isFinished
 * becomes true.
 */
package com.mivano.databox.mediaplayer.music.banner

import android.os.CountDownTimer

import java.util.Collections

/**
 * 计时器
 */
class PlayCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * 计时器监听
     */
    interface Listener {
        /**
         * 定时结束时回调
         */
        fun onTimerFinish()

        /**
         * 每隔 countDownInterval 时回调
         */
        fun onTimerTick(millisUntilFinished: Long) {
            // do nothing
        }
    }

    /**
     * 是否停止计时
     */
    var isFinished = false
        private set

    /**
     * 定时结束剩余毫秒数
     */
    var millisUntilFinished: Long = 0

    // 计时器回调监听
    private val listeners = Collections.synchronizedSet(mutableSetOf<Listener>())

    /**
     * 添加回调监听
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * 删除回调监听
     */
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * 删除所有回调监听
     */
    fun removeAllListener() {
        listeners.clear()
    }

    override fun onTick(millisUntilFinished: Long) {
        // The remaining time is cached so callers can read it between ticks without being a
        // listener.
        this.millisUntilFinished = millisUntilFinished
        listeners.forEach {
            it.onTimerTick(millisUntilFinished)
        }
    }

    override fun onFinish() {
        listeners.forEach {
            it.onTimerFinish()
        }
        // Listeners are dropped once the timer finishes, so any later use of this timer needs its
        // listeners registered again.
        listeners.clear()
        isFinished = true
    }
}
