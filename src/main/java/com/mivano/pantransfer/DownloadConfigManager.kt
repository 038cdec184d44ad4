/*
 * Keeps a remotely fetched download configuration in memory and stores it as JSON in private
 * SharedPreferences. A Timer refreshes it on a fixed schedule, each run launching an IO coroutine.
 * The lifecycle callbacks stop the Timer in the background unless work is pending, and restart it
 * in the foreground. A multi-task listener compares each reported download speed with a baseline
 * from the config and updates the threshold flag and percent fields. A CountDownTimer runs a trial
 * lasting totalTime milliseconds, sends trial start and end events, and calls the tick and finish
 * callbacks.
 */
package com.mivano.pantransfer

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer

import com.mivano.common.launch.IPanModuleAssociated
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.EmptyRequest
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.exchanger.event.transfer.DownloadTrialEndEvent
import com.mivano.databox.exchanger.event.transfer.DownloadTrialStartEvent
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.model.DownloadConfigResponse
import com.mivano.pantransfer.model.RemoteRpc

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadConfigManager : IPanModuleAssociated {
    const val SP_DOWNLOAD_CONFIG_CACHE = "sp_download_config_cache"
    const val SP_DOWNLOAD_CONFIG_CACHE_KEY = "sp_brand_list_cache_key"
    val preferences: SharedPreferences by lazy {
        AppContext.get().getSharedPreferences(SP_DOWNLOAD_CONFIG_CACHE, Context.MODE_PRIVATE)
    }
    private var mCountDownTimer: CountDownTimer? = null
    var inTrial = false
        private set
    var totalTime = 0L
    var tickAction: ((String) -> Unit)? = null
    var finishAction: (() -> Unit)? = null
    /**
     * 1 shl 21 = 2097152, the threshold used until a config with a positive vipDiffReferValue
     * replaces it.
     */
    private const val INCREASE_SPEED_THROTTLE = 1L.shl(21)
    private var increaseSpeedThrottle = INCREASE_SPEED_THROTTLE
    var increaseSpeedExceedThreshold = false
        private set
    var speedIncreasePercent = 0.0
        private set

    fun addListener() {
        TaskManager.addMultiTaskListener("download", false, mMultiTaskListener)
        TransferQueueManager.addNetworkCallback()
    }

    private val mMultiTaskListener = object : MultiTaskListener() {
        override fun onSpeedChanged(speed: Long) {
            if (speed > 0) {
                // The baseline is memberInterval × 131072. Example: memberReferValue 10 gives
                // 1310720, and speed 4000000 gives delta 2689280, which exceeds 2097152, so exceed
                // is true and percent is about 0.672.
                val delta = speed - (memberInterval shl 17)
                val exceed = delta > increaseSpeedThrottle
                increaseSpeedExceedThreshold = exceed
                val percent = delta * 1.0 / speed
                // Only positive percents are stored, so a speed at or below the baseline leaves
                // the previous percent unchanged.
                if (percent > 0) {
                    speedIncreasePercent = percent
                }
            }
        }
    }

    private var downloadConfig: DownloadConfigResponse? = null
    var timer: Timer? = null
        private set

    /**
     * With no config loaded this is 0, so the baseline is zero and delta equals the speed.
     */
    val memberInterval: Int get() = downloadConfig?.memberReferValue ?: 0

    fun fetchDownloadConfig() {
        GlobalScope.launch(Dispatchers.IO) {
            RemoteRpc.getDownloadConfig(EmptyRequest())
                .onSuccess { brand ->
                    downloadConfig = brand
                    // A zero or negative value keeps the current threshold, which is the default
                    // or the last positive one.
                    if (brand.vipDiffReferValue > 0) {
                        increaseSpeedThrottle = brand.vipDiffReferValue shl 17
                    }
                    saveDownloadConfig(brand)
                }.onFailure {
                    TraceUtil.error("DownloadConfigManager", "getDownloadConfig", it)
                }
        }
    }

    @JvmStatic
    fun fetchDownloadConfigInterval() {
        // onEnterForeground calls this only while timer is null, which onEnterBackground restores
        // after cancelling.
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                TraceUtil.trace("DownloadConfigManager fetch download config")
                fetchDownloadConfig()
            }
        }
        // The first fetch runs 15 seconds after scheduling, then every 10 minutes on the Timer
        // thread; each fetch moves its network call to Dispatchers.IO.
        timer?.schedule(timerTask, INITIAL_DELAY, INTERVAL)
    }

    fun saveDownloadConfig(brand: DownloadConfigResponse) {
        FastJsonProxy.toJSONString(brand)?.let {
            // commit() writes synchronously on the caller's thread; if serialization yields null,
            // the cache is left as it was.
            preferences.edit().putString(SP_DOWNLOAD_CONFIG_CACHE_KEY, it).commit()
        }
    }

    fun startTimer() {
        // Does nothing while totalTime is not positive or a trial is already running, so repeated
        // calls do not start a second countdown.
        if (totalTime > 0 && !inTrial) {
            mCountDownTimer = object : CountDownTimer(totalTime, 1000) {
                override fun onTick(p0: Long) {
                    TraceUtil.trace("DownloadConfigManager", "p0 = $p0")
                    // p0 is the remaining milliseconds, formatted before being handed to the UI
                    // callback.
                    tickAction?.invoke(TimeFormatter.formatTime(p0))
                }

                override fun onFinish() {
                    // inTrial is cleared before the end event and callback, so their handlers
                    // already see the trial as over.
                    inTrial = false
                    TraceUtil.trace("DownloadConfigManager", "count down finish")
                    RxBusUtil.send(DownloadTrialEndEvent())
                    finishAction?.invoke()
                }
            }
            mCountDownTimer?.start()
            inTrial = true
            RxBusUtil.send(DownloadTrialStartEvent())
        }
    }

    @JvmStatic
    fun getDownloadConfig(): DownloadConfigResponse? {
        // The in-memory config wins; otherwise the cached JSON is parsed on every call, and the
        // parsed result is not kept in downloadConfig.
        downloadConfig?.let {
            return it
        }

        val string = preferences.getString(SP_DOWNLOAD_CONFIG_CACHE_KEY, null)
        return if (string != null) {
            FastJsonProxy.parseObject(string, DownloadConfigResponse::class.java)
        } else {
            downloadConfig = null
            null
        }
    }

    override fun onEnterBackground(hasPendingBackgroundTask: Boolean) {
        // When background work is pending, the refresh timer keeps running.
        if (!hasPendingBackgroundTask) {
            timer?.cancel()
            timer = null
        }
    }

    override fun onEnterForeground(activity: Activity?) {
        if (timer == null) {
            fetchDownloadConfigInterval()
        }
    }

    override fun onLogout() {
        TaskManager.removeMultiTaskListener("download", mMultiTaskListener)
        TransferQueueManager.removeNetworkCallback()
    }

    private const val INITIAL_DELAY = 15 * 1000L
    private const val INTERVAL = 1000 * 60 * 10L
}
