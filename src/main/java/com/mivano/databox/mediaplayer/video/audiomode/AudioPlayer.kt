/*
 * Plays a file's audio through the Apollo MediaPlayer held by a nested KernelPlayer, and mirrors
 * metadata and play state into MediaSessionManager. The outer AudioPlayer builds a KernelPlayer on
 * each play(context, dataSource) call, passing it the source URL, resume cursor and speed, and
 * forwards play, pause and release to it. KernelPlayer pushes every lifecycle change into a
 * BehaviorProcessor. A subscription reduces that stream to a playing flag and reports it, with
 * position and speed, to the media session. When a segment download reports -403, a runnable built
 * here fetches the current quality again on a main-thread scope and swaps the URL in place.
 */
package com.mivano.databox.mediaplayer.video.audiomode

import android.content.Context
import android.net.Uri
import android.util.Log
import com.MelvaLor.Apollo.ApolloPlayAction
import com.MelvaLor.Apollo.MediaPlayer
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.RefererHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.mediaplayer.service.MediaSessionManager
import com.mivano.databox.mediaplayer.video.PlayerState
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import io.reactivex.processors.BehaviorProcessor
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AudioPlayer {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later URL
     * refreshes can still launch.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Null until play(context, dataSource) runs, so every forwarding member below does nothing
     * before then.
     */
    private var _player: KernelPlayer? = null

    val isPlaying
        get() = _player?.isPlaying ?: false
    /**
     * Nullable: null when no KernelPlayer exists, and 0 when one exists but holds no MediaPlayer.
     */
    val position
        get() = _player?.position

    fun play() {
        _player?.play()
    }

    fun pause() {
        _player?.pause()
    }

    /**
     * Stopping the kernel also disposes its state subscription. Cancelling the job afterwards
     * cancels any URL refresh coroutine still running.
     */
    fun release() {
        _player?.stop()
        job.cancel()
    }

    fun play(context: Context, dataSource: VideoPlayDataSource) {
        // Metadata is pushed before playback starts, using the current file's name and duration.
        // The first and third arguments are passed as null.
        MediaSessionManager.getInstance().updateMetaData(null, dataSource.current.fileObject.name, null, dataSource.current.fileObject.duration)
        val kernelPlayer = KernelPlayer()
        val source = dataSource.current.currentPlaySource
        val url = source?.url ?: ""

        kernelPlayer.play(
            context,
            url,
            dataSource.current.fileObject.priorityPlayCursor,
            dataSource.playSpeed
        )

        kernelPlayer.apply {
            // The info listener runs this for code 625 with kernel code -403. It reads
            // dataSource.current and _player when it runs, not when it is built, so it targets
            // whatever item and player are current then.
            refreshPlayUrlRunnable = Runnable {
                scope.launch {
                    val result = dataSource.current.fetchCurrentQuality()
                    // A failed fetch is ignored, and playback keeps the old URL.
                    if (result.isSuccess) {
                        val playSource = result.getOrThrow()
                        _player?.switchSameSource(playSource.url)
                        TraceUtil.info("Player AudioMode","switch_same_source","url = ",playSource.url)
                    }
                }
            }
        }
        _player = kernelPlayer
    }

    /**
     * Owns one MediaPlayer and its state stream. After stop() the MediaPlayer is null and the
     * subscription is disposed, so play() and pause() do nothing from then on.
     */
    inner class KernelPlayer {

        private var mediaPlayer: MediaPlayer? = null

        /**
         * A BehaviorProcessor keeps its latest value. Before the first onNext that value is null,
         * which is read as IDLE.
         */
        val currentState
            get() = stateFlow.value ?: PlayerState.IDLE
        val isPlaying
            get() = stateFlow.value == PlayerState.PLAYING
        val duration: Long
            get() = mediaPlayer?.duration?.toLong() ?: 0L
        val position: Long
            get() = mediaPlayer?.currentPosition?.toLong() ?: 0L
        /**
         * Reads the speed back from the player option string. It falls back to 1.0 when there is
         * no MediaPlayer or the option is null.
         */
        val playbackSpeed: Float
            get() = mediaPlayer?.getOption("rw.instance.set_playback_speed")?.toFloat()
                ?: 1.0f

        var refreshPlayUrlRunnable: Runnable? = null

        //播放器播放状态
        val stateFlow = BehaviorProcessor.create<PlayerState>()

        /**
         * Duplicates are removed before the map, not after it. So PREPARING → PREPARED → PLAYING
         * gives three separate true updates. Position and speed are read at the moment each update
         * is emitted.
         */
        val disposable = stateFlow.distinctUntilChanged()
            .map {
                it == PlayerState.PLAYING ||
                        it == PlayerState.PREPARED ||
                        it == PlayerState.PREPARING ||
                        it == PlayerState.BUFFERING_PLAYING
            }
            .subscribe({
                TraceUtil.trace("[Apollo Player] ", "isPlaying", it.toString())
                MediaSessionManager.getInstance().updatePlaybackState(it, position, playbackSpeed)
            }, {
                Log.e("[Apollo Player] ", it.message, it)
            })


        /**
         * mediaPlayer is nulled so later calls become no-ops. The subscription is then disposed,
         * so no further session updates are sent.
         */
        fun stop() {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            disposable.dispose()
        }

        /**
         * The player passes the request URL under "key_url". Authorization is added only for
         * live-transcode URLs, while Referer is added to every request.
         */
        private val updateHeaderAction = object : ApolloPlayAction<MediaPlayer, MutableMap<String, String>, MutableMap<String, String>>() {
            override fun execute(
                mediaPlayer: MediaPlayer?,
                params: MutableMap<String, String>?,
                headers: MutableMap<String, String>?
            ): Boolean {
                val url = params?.get("key_url")
                if (url?.contains("/v2/file/live_transcode") == true) {
                    TraceUtil.info("Player AudioMode", "live_transcode", "304 transcoding")
                    headers?.put(
                        "Authorization",
                        AccountModuleApi.getInstance().getAccessToken()
                    )
                }
                headers?.put("Referer", RefererHelper.get())

                return true
            }
        }

        //视频播放过程中出错时回调
        private val mOnErrorListener = MediaPlayer.OnErrorListener { _, _, _ ->
            stateFlow.onNext(PlayerState.ERROR)
            // ERROR maps to false in the subscription, so the session is told playback has
            // stopped.
            true
        }

        private val mOnInfoListener =
            MediaPlayer.OnInfoListener { mp, what, extra, what_kernel, arg1, arg2 ->
                when (what) {
                    625 -> {
                        TraceUtil.info("Apollo Player", "ts download fails", "errorCode = ", what_kernel)
                        //ts分片下载失败且错误码为-403时，刷新播放地址
                        if (what_kernel == -403L) {
                            refreshPlayUrlRunnable?.run()
                        }
                    }
                    701 -> {
                        // Buffering start keeps the paused or playing side. PAUSED and
                        // BUFFERING_PAUSED become BUFFERING_PAUSED. Anything else, including
                        // PREPARING, becomes BUFFERING_PLAYING, which maps to true.
                        if (currentState == PlayerState.PAUSED || currentState == PlayerState.BUFFERING_PAUSED) {
                            stateFlow.onNext(PlayerState.BUFFERING_PAUSED)
                            TraceUtil.trace("[Apollo Player] ", "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED")
                        } else {
                            stateFlow.onNext(PlayerState.BUFFERING_PLAYING)
                            TraceUtil.trace("[Apollo Player] ", "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING")
                        }
                    }
                    702 -> {
                        // The second check re-reads currentState after the first onNext. That
                        // state is PLAYING by then, so the check cannot match too. Any state other
                        // than the two buffering ones is left unchanged.
                        if (currentState == PlayerState.BUFFERING_PLAYING) {
                            stateFlow.onNext(PlayerState.PLAYING)
                            TraceUtil.trace("[Apollo Player] ", "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING")

                        }
                        if (currentState == PlayerState.BUFFERING_PAUSED) {
                            stateFlow.onNext(PlayerState.PAUSED)
                            TraceUtil.trace("[Apollo Player] ", "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED")
                        }
                    }
                }
                true
            }

        //播放完成回调
        private val mOnCompletionListener = MediaPlayer.OnCompletionListener {
            stateFlow.onNext(PlayerState.COMPLETED)
        }

        /**
         * A non-positive speed, including the default -1, leaves the player's own speed unset.
         * startTime is only used when it is above 0.
         */
        fun play(context: Context, url: String, startTime: Int = 0, speed: Float = -1f) {

            val mp = MediaPlayer(context)
            //开启音频模式
            mp.setOption("rw.instance.enable_audio_mode", "true")
            //精准seek
            mp.setOption("rw.instance.enable_precise_seek", "1")

            mp.setApolloAction("UPDATE_HEADER", updateHeaderAction)
            mp.setOnErrorListener(mOnErrorListener)
            mp.setOnCompletionListener(mOnCompletionListener)
            mp.setOnInfoListener(mOnInfoListener)
            if (speed > 0) {
                mp.setOption("rw.instance.set_playback_speed", speed.toString())
            }
            // The seek is issued after start(), so the resume point is applied to a player that is
            // already running. PREPARED and PLAYING are both emitted here.
            mp.setOnPreparedListener {
                stateFlow.onNext(PlayerState.PREPARED)
                it.start()
                stateFlow.onNext(PlayerState.PLAYING)
                if (startTime > 0) {
                    it.seekTo(startTime)
                }
            }

            // PREPARING maps to true, so the session reports playing while the source is still
            // loading.
            stateFlow.onNext(PlayerState.PREPARING)
            val headers = hashMapOf("User-Agent" to ("Apollo-yunpan-" + MediaPlayer.getVersionString() + ";" + "Android"))

            mp.setDataSource(context, Uri.parse(url), headers)
            mp.prepareAsync()

            // Assigned only after prepareAsync. The prepared listener works on its own argument,
            // not on this field.
            mediaPlayer = mp
        }

        /**
         * Replaces the URL on the same instance without emitting any state change.
         */
        fun switchSameSource(url: String) {
            mediaPlayer?.setOption("rw.instance.switch_same_source", url)
        }

        /**
         * Only PAUSED and BUFFERING_PAUSED resume. COMPLETED and every other state leave the
         * player untouched.
         */
        fun play() {
            mediaPlayer?.let { mp ->
                when {
                    currentState == PlayerState.PAUSED -> {
                        mp.start()
                        stateFlow.onNext(PlayerState.PLAYING)
                    }
                    currentState == PlayerState.BUFFERING_PAUSED -> {
                        mp.start()
                        stateFlow.onNext(PlayerState.BUFFERING_PLAYING)
                    }
                    currentState == PlayerState.COMPLETED -> {
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * There are two separate checks. Once PLAYING becomes PAUSED, the second check sees PAUSED
         * and skips. So at most one pause runs, and BUFFERING_PLAYING becomes BUFFERING_PAUSED.
         */
        fun pause() {
            mediaPlayer?.let { mp ->
                when {
                    currentState == PlayerState.PLAYING -> {
                        mp.pause()
                        stateFlow.onNext(PlayerState.PAUSED)
                    }
                }
                when {
                    currentState == PlayerState.BUFFERING_PLAYING -> {
                        mp.pause()
                        stateFlow.onNext(PlayerState.BUFFERING_PAUSED)
                    }
                }
            }
        }
    }

}
