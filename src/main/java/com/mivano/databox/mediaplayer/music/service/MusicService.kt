/*
 * Runs audio playback as an Android service that hands media-session commands to the shared
 * AudioPlayController and closes itself on stop, logout, or when the file now playing is recycled.
 * onCreate registers the service with MediaSessionManager and PanModuleCacheDataManager and starts
 * three subscriptions, and onDestroy undoes all of this and releases the player. While audio
 * plays, two timers save the playback position through HistoryHelper, one every 5 seconds with a
 * true flag and one every 30 seconds without it. The companion start sets up the data source
 * before sending ACTION_START, which onStartCommand turns into startPlay.
 */
package com.mivano.databox.mediaplayer.music.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.floatingview.FloatingView
import com.mivano.common.launch.IPanModuleAssociated
import com.mivano.common.launch.PanModuleCacheDataManager
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.mediaplayer.music.AudioPlayerActivity
import com.mivano.databox.mediaplayer.music.helper.HistoryHelper
import com.mivano.databox.mediaplayer.music.player.AudioPlayController
import com.mivano.databox.mediaplayer.service.AbstractAudioService
import com.mivano.databox.mediaplayer.service.MediaSessionManager
import com.mivano.databox.mediaplayer.video.util.PlayerLog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class MusicService : AbstractAudioService(), IPanModuleAssociated {
    @JvmField
    val subscription = CompositeDisposable()

    /**
     * Gives bound clients a direct reference to this service instance; each onBind call returns a
     * new binder.
     */
    inner class PlayerBinder : Binder() {
        fun getService() = this@MusicService
    }

    override fun onBind(intent: Intent?): PlayerBinder {
        return PlayerBinder()
    }

    override fun getNotificationContentIntent(): PendingIntent {
        val intent = Intent(this, AudioPlayerActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent,
        // and FLAG_IMMUTABLE is required by newer Android versions.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onMediaSessionPlay() {
        AudioPlayController.player.restart()
    }

    override fun onMediaSessionPause() {
        AudioPlayController.player.pause()
    }

    override fun onMediaSessionSkipToNext() {
        AudioPlayController.playNext()
    }

    override fun onMediaSessionSkipToPrevious() {
        AudioPlayController.playPrevious()
    }

    override fun onMediaSessionStop() {
        // Ending the service leads to onDestroy, which releases the player.
        stopSelf()
    }

    override fun onMediaSessionSeekTo(pos: Long) {
        // The Long position is narrowed to Int because the player's seekTo takes an Int.
        AudioPlayController.player.seekTo(pos.toInt())
    }

    override fun onCreate() {
        super.onCreate()
        MediaSessionManager.getInstance().register(this)
        PanModuleCacheDataManager.addCacheData(this)

        // All three subscriptions share one CompositeDisposable, so the single dispose call in
        // onDestroy cancels every one of them.
        subscription.addAll(
            RxBusUtil.listen(FileRecyclingEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event ->
                        val currentAudio = AudioPlayController.dataSource.currentAudio
                        // Stops at the first recycled file whose fileId equals the current
                        // audio's, because stopping once is enough.
                        for (meta in event.metaList) {
                            if (currentAudio?.fileId == meta.fileId) {
                                stopSelf()
                                break
                            }
                        }
                    },
            Flowable.interval(5, TimeUnit.SECONDS)
                    .filter{
                        // Ticks that arrive while paused or stopped are dropped, so no position is
                        // saved then.
                        AudioPlayController.player.isPlaying
                    }
                    .map {
                        AudioPlayController.player.currentPosition
                    }
                    .doOnNext { position ->
                        val audio = AudioPlayController.dataSource.currentAudio
                        audio?.let {
                            TraceUtil.trace("[Music] ", "播放中，5秒记录一次本地进度")
                            // This save passes true, while the 30-second save uses HistoryHelper's
                            // default for that argument.
                            HistoryHelper.updatePlayCursor(it, position, true)
                        }
                    }
                    .subscribe(),
            Flowable.interval(30, TimeUnit.SECONDS)
                    .filter{
                        AudioPlayController.player.isPlaying
                    }
                    .map {
                        AudioPlayController.player.currentPosition
                    }
                    .doOnNext { position ->
                        val audio = AudioPlayController.dataSource.currentAudio
                        audio?.let {
                            TraceUtil.trace("[Music] ", "播放中，30秒记录一次云端进度")
                            HistoryHelper.updatePlayCursor(audio, position)
                        }
                    }
                    .subscribe()
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.run {
            // An intent with no action, or with an unknown action, does nothing here.
            action?.run {
                when (this) {
                    Companion.ACTION_START -> {
                        AudioPlayController.startPlay()
                    }
                    Companion.ACTION_STOP -> {
                        stopSelf()
                    }
                    else -> {
                    }
                }
            }
        }
        // START_NOT_STICKY stops the system from recreating the service after it is killed, so
        // playback restarts only through a new start call.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        TraceUtil.trace("[Music] ", "Music Service onDestroy")
        // Disposing first stops the timers from reading the player after release.
        subscription.dispose()
        AudioPlayController.release()
        PanModuleCacheDataManager.removeCacheData(this)
        MediaSessionManager.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onLogout() {
        // Logout ends playback by stopping the service.
        stopSelf()
    }

    companion object {
        const val ACTION_START = "action_start"
        const val ACTION_STOP = "action_stop"

        @JvmStatic
        fun stopIfNeed() {
            PlayerLog.info("关闭服务 音乐播放")
            val context = ContextUtils.getContext()
            context?.let {
                val intent = Intent(context, MusicService::class.java)
                it.stopService(intent)
            }
        }

        /**
         * Removes the floating view, then sends ACTION_STOP through startService. With no context
         * given, it falls back to the current active activity and then to the application context.
         */
        fun stop(context: Context? = null) {
            FloatingView.get().remove()
            val ctx = context
                    ?: (AppContext.getInstance()?.currentActiveActivity ?: AppContext.get())
            val intent = Intent(ctx, MusicService::class.java)
            intent.action = Companion.ACTION_STOP
            ctx.startService(intent)
        }

        fun start(context: Context, music: AudioFileObject, playList: List<AudioFileObject>) {
            // The data source must hold this track and list before ACTION_START arrives, so that
            // startPlay has audio to play.
            AudioPlayController.dataSource.initAudio(music, playList)
            val intent = Intent(context, MusicService::class.java)
            intent.action = Companion.ACTION_START
            context.startService(intent)
        }

    }
}
