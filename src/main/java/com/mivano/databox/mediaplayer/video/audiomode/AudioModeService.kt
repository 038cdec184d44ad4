/*
 * Keeps a video's audio playing in a service after the player screen is left, and shows a floating
 * control view while it plays. A caller stores the data source in a static field and sends a start
 * intent. onStartCommand takes that source and starts AudioPlayer. onCreate builds the float view
 * and registers the media session, network, app-lifecycle, logout and file-recycling hooks, and
 * onDestroy undoes each of them. The float view can close the service, set a sleep countdown, or
 * reopen the full player at the current position. A one-second timer runs down that countdown
 * while audio plays and pauses the player when it passes zero.
 */
package com.mivano.databox.mediaplayer.video.audiomode

import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.View
import android.widget.ImageView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.APPStateListener
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.launch.IPanModuleAssociated
import com.mivano.common.launch.PanModuleCacheDataManager
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.common.util.network.OnNetworkStateChangedCallback
import com.mivano.common.util.network.PanNetworkCallback
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.service.AbstractAudioService
import com.mivano.databox.mediaplayer.service.MediaSessionManager
import com.mivano.databox.mediaplayer.video.VideoPlayerActivity
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class AudioModeService: AbstractAudioService(), IPanModuleAssociated, OnNetworkStateChangedCallback {

    companion object {
        private const val TAG = "AudioModeService"

        private const val ACTION_START = "action_start"
        private const val ACTION_STOP = "action_stop"

        /**
         * Carries the source from start() to onStartCommand outside the intent. It is cleared once
         * taken, so a later start intent with no new source does nothing.
         */
        private var bundleDataSource: VideoPlayDataSource? = null

        @JvmStatic
        fun start(context: Context, dataSource: VideoPlayDataSource) {
            val intent = Intent(context, AudioModeService::class.java)
            intent.action = ACTION_START
            // Must be set before startService, because onStartCommand reads it when the intent
            // arrives.
            bundleDataSource = dataSource
            context.startService(intent)
        }

        /**
         * Stopping goes through startService with ACTION_STOP. If the service is not running, it
         * is created first and then stops itself in onStartCommand.
         */
        fun stop(context: Context) {
            val intent = Intent(context, AudioModeService::class.java)
            intent.action = ACTION_STOP
            context.startService(intent)
        }

        @JvmStatic
        fun stopIfNeed() {
            PlayerLog.info("关闭服务 音频模式")
            ContextUtils.getContext()?.let {
                val serviceIntent = Intent(it, AudioModeService::class.java)
                it.stopService(serviceIntent)
            }
        }
    }

    inner class MyBinder : Binder() {
        /**
         * Gives a bound client the running service instance itself.
         */
        fun getService() : AudioModeService = this@AudioModeService
    }

    private val player = AudioPlayer()

    /**
     * Assigned only by a start intent that has a pending source, so every listener checks
     * isInitialized before touching it.
     */
    private lateinit var dataSource: VideoPlayDataSource

    private var floatView: AudioFloatView? = null

    /**
     * Gates the per-second decrement in countDownFlow. It is true only while a non-zero countdown
     * item is selected.
     */
    private var countdownEnabled: Boolean = false

    /**
     * Counts are in seconds, and index 0 turns the timer off. For example, the 15:00 item gives 15
     * * 60 = 900 seconds, while the 60:00 item gives 3599.
     */
    private val countdownArray = arrayOf(
            CountdownItem("关闭", 0),
            CountdownItem("15:00", 15 * 60),
            CountdownItem("30:00", 30 * 60),
            CountdownItem("60:00", 60 * 60 - 1)
    )

    /**
     * Remaining seconds. It falls to -1 at the moment the player is paused.
     */
    private var countdown: Long = 0 // 秒

    /**
     * Index of the chosen item, preselected when the dialog reopens.
     */
    private var countdownItemIndex: Int = 0

    private val subscription: CompositeDisposable = CompositeDisposable()

    /**
     * Opens the main activity class reported by MainModuleApi; returns null when the module or its
     * class is unavailable.
     */
    override fun getNotificationContentIntent(): PendingIntent? {
        val mainApi = ModuleApiFactory.get(MainModuleApi::class.java)
        if (mainApi != null) {
            val clazz = mainApi.mainActivityClass()
            if (clazz != null) {
                val intent = Intent(this, clazz)
                return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
        }
        return null
    }

    /**
     * Skip actions do nothing, and notificationSupportNextAction returns false.
     */
    override fun onMediaSessionSkipToPrevious() {

    }

    override fun onMediaSessionSkipToNext() {

    }

    override fun onMediaSessionPlay() {
        player.play()
    }

    override fun onMediaSessionPause() {
        player.pause()
    }

    override fun onMediaSessionStop() {
        // Ending the service lets onDestroy release the player and the float view.
        stopSelf()
    }

    override fun onMediaSessionSeekTo(position: Long) {

    }

    override fun notificationSupportNextAction(): Boolean {
        return false
    }


    override fun onCreate() {
        super.onCreate()
        TraceUtil.info("Player AudioMode", "FloatWindowService", "onCreate")

        PanNetworkCallback.addNetworkChangedCallback(TAG, this)

        // 注册系统媒体控件
        MediaSessionManager.getInstance().register(this)

        // The view is built before any source arrives, so its click handlers must cope with
        // dataSource being unset.
        val view = AudioFloatView(applicationContext)
        view.findViewById<ImageView>(R.id.btnClose)?.setOnClickWithTracking {
            stopSelf()
            // The close click is still reported when no source was ever set, using empty extras.
            val extras = if (::dataSource.isInitialized) {
                dataSource.current.fileObject.buildExtras()
            } else {
                mapOf()
            }
            SpmUtil.click("smartdrive.b72100693", "Page_video_detail", "Button-click_floatbutton_audio_mode_close", extras)
        }
        view.findViewById<View>(R.id.viewTime)?.setOnClickWithTracking {
            // A dialog needs an activity, so the click is ignored when none is active. The float
            // view is hidden while the dialog is open and shown again on a choice or on cancel.
            val activity = AppContext.instance?.currentActiveActivity ?: return@setOnClickWithTracking
            floatView?.visibility = View.GONE
            AlertDialog.Builder(activity)
                    .setTitle(R.string.video_play_countdown_stop)
                    .setSingleChoiceItems(countdownArray.map { it.title }.toTypedArray(), countdownItemIndex) { di, which ->
                        countdownItemIndex = which
                        // For example, choosing "30:00" (which = 2) sets countdown to 1800 and
                        // shows the time formatted from 1,800,000 ms.
                        countdown = countdownArray[countdownItemIndex].count
                        floatView?.timeTextView?.text = TimeFormatter.formatTime(countdown * 1000)
                        if (which > 0) {
                            countdownEnabled = true
                            floatView?.timeTextView?.visibility = View.VISIBLE // 显示倒计时
                            // Picking a timer also resumes playback so the countdown can start
                            // running.
                            player.play() // 播放
                        } else {
                            countdownEnabled = false
                            floatView?.timeTextView?.visibility = View.GONE // 隐藏倒计时
                        }
                        di?.dismiss()
                        floatView?.visibility = View.VISIBLE
                    }
                    .setCancelable(true)
                    .setOnCancelListener {
                        floatView?.visibility = View.VISIBLE
                    }
                    .create().show()
        }
        // Tapping the view body hands playback back to the full player.
        view.setOnClickWithTracking {
            if (!::dataSource.isInitialized) {
                return@setOnClickWithTracking
            }
            player.position?.let {
                // Stores the current position on the file object so the player screen can start
                // from there.
                dataSource.current.fileObject.priorityPlayCursor = it.toInt()
            }
            // Falls back to the service as the launch context when no activity is active.
            VideoPlayerActivity.launch(AppContext.instance?.currentActiveActivity ?: this, dataSource)
            stopSelf()
            SpmUtil.click("smartdrive.b72100693", "Page_video_detail", "Button-click_floatbutton_audio_mode", dataSource.current.fileObject.buildExtras())
        }
        floatView = view
        floatView?.addToWindow(application)

        // Hides the float view while the app is in the background; the listener is removed in
        // onDestroy.
        val lifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        lifecycleMonitor.registerAppStateListener(appStateListener)

        // Registers for logout cleanup, which reaches onLogout and stops the service.
        PanModuleCacheDataManager.addCacheData(this) // 登出清理资源

        subscription.addAll(
                RxBusUtil.listen(FileRecyclingEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (!::dataSource.isInitialized) {
                                return@subscribe
                            }
                            // Stops when any recycled file matches the file now playing.
                            for (meta in it.metaList) {
                                if (dataSource.current.fileObject.fileId == meta.fileId) {
                                    stopSelf()
                                    break
                                }
                            }
                        }
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TraceUtil.info("Player AudioMode", "FloatWindowService", "onStartCommand")
        // A null intent or an unknown action falls through. ACTION_START with no pending source is
        // ignored.
        when (intent?.action) {
            ACTION_START -> {
                bundleDataSource?.let {
                    dataSource = it
                    bundleDataSource = null
                    player.play(this, it)
                }
            }
            ACTION_STOP -> {
                stopSelf()
            }
        }
        // The service is not recreated after being killed, since its source exists only in memory.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        TraceUtil.info("Player AudioMode", "FloatWindowService", "onDestroy")
        player.release()
        floatView?.removeFromWindow(application)
        PanNetworkCallback.removeNetworkChangedCallback(TAG)
        // countDownFlow is subscribed when the service object is constructed, so it ticks from
        // creation until this dispose.
        countDownFlow.dispose()
        subscription.dispose()
        PanModuleCacheDataManager.removeCacheData(this)
        val lifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        lifecycleMonitor.unregisterAppStateListener(appStateListener)
        // 注销系统媒体控件
        MediaSessionManager.getInstance().unregister(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return MyBinder()
    }

    override fun onLogout() {
        stopSelf()
    }

    /**
     * 网络状态改变
     */
    override fun onNetWorkStateChanged(isNetworkConnect: Boolean, isWifiConnect: Boolean, isMobileConnect: Boolean, isVPN: Boolean) {
        if (!::dataSource.isInitialized) {
            return
        }
        // Warns only for a non-local source without Wi-Fi. If isLocal() is not false, no toast is
        // shown.
        if (dataSource.current.currentPlaySource?.isLocal() == false && !isWifiConnect) {
            if (isMobileConnect) {
                CustomToast.showImmersiveToast(R.string.network_non_wifi_alert_tips_play_video)
            } else {
                CustomToast.showImmersiveToast(R.string.video_player_tip_network)
            }
        }
    }

    /**
     * Emits every second on the main thread but decrements only while the timer is enabled and the
     * player is playing, so paused time is not counted. For example, countdown 1 → 0 shows zero,
     * and the next tick takes it to -1 and pauses. After that, ticks change nothing until a new
     * item is chosen.
     */
    private val countDownFlow = Flowable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (countdownEnabled && player.isPlaying) {
                    if (countdown >= 0) {
                        countdown--
                        if (countdown < 0) {
                            player.pause() // 时间到，暂停
                        }
                        floatView?.timeTextView?.text = TimeFormatter.formatTime(countdown * 1000)
                    }
                }
            }
            .subscribe()

    /**
     * Shows the float view only while the app is in the foreground.
     */
    private val appStateListener = object : APPStateListener {

        override fun onEnterForeground() {
            floatView?.visibility = View.VISIBLE
        }

        override fun onEnterBackground() {
            floatView?.visibility = View.GONE
        }
    }
}
