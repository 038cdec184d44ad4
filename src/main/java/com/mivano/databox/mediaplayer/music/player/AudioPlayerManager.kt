/*
 * Drives audio playback for one AudioFileObject at a time on a MediaPlayer, and keeps the system
 * media session, audio focus and play history in step with it. start() rebuilds the player,
 * fetches the playable URL off a coroutine and prepares it asynchronously; the listener objects
 * then move the shared `state` through PREPARING, PLAYING, buffering, PAUSED, COMPLETED or ERROR.
 * Every state change goes through the `state` setter, which fires onPlayerStateChanged and posts
 * to stateLiveData. Audio focus is requested when playback starts or resumes and is given up on
 * focus loss or release. A 500 ms ticker keeps the media session position current while the UI
 * observes progressLiveData.
 */
package com.mivano.databox.mediaplayer.music.player

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import com.MelvaLor.Apollo.MediaPlayer
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.TraceUtil.trace
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.music.helper.HistoryHelper
import com.mivano.databox.mediaplayer.music.helper.MediaUrlUpdateHelper
import com.mivano.databox.mediaplayer.music.helper.artist
import com.mivano.databox.mediaplayer.music.helper.coverUrl
import com.mivano.databox.mediaplayer.music.helper.title
import com.mivano.databox.mediaplayer.service.MediaSessionManager
import com.mivano.databox.mediaplayer.video.PlayerState
import com.mivano.databox.uikit.widgets.playspeed.PlayerSpeedView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class AudioPlayerManager {
    /**
     * Non-null only while audio focus is held; initAudioManager and releaseAudioManager use null
     * as the "no focus requested" marker.
     */
    private var audioManager: AudioManager? = null
    /**
     * Replaced on every start(); openMediaPlayer compares against this reference to drop URL
     * results meant for an older player.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * 获取当前播放的音频
     */
    var currentAudio: AudioFileObject? = null
        private set

    /**
     * 监听mediaPlayer的缓冲百分比，用于更新UI的seekbar
     */
    var bufferPercent = 0
        private set

    /**
     * Called synchronously from the `state` setter on whatever thread changed the state, before
     * the LiveData post is delivered.
     */
    var onPlayerStateChanged: ((AudioPlayerManager, PlayerState) -> Unit)? = null

    @SuppressLint("RestrictedApi")
    fun start(audioFile: AudioFileObject?, force: Boolean = false) {
        // The same fileId is ignored unless force is true; restart() passes force to replay a
        // finished or failed track.
        if (audioFile == null || (audioFile.fileId == currentAudio?.fileId && !force)) return
        // dispatch media element to MediaSession callback
        MediaSessionManager.getInstance().updateMetaData(
            audioFile.coverUrl,
            audioFile.title,
            audioFile.artist,
            audioFile.duration
        )
        // initMediaPlayer calls release(), which abandons audio focus, so initAudioManager has to
        // run after it to request focus again.
        initMediaPlayer(audioFile)
        openMediaPlayer(audioFile)
        initAudioManager()
    }

    fun initAudioManager() {
        // Focus is requested only once per held AudioManager; a second call while focus is held
        // does nothing.
        if (audioManager == null) {
            audioManager = ContextUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager?.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    fun releaseAudioManager() {
        if (audioManager != null) {
            audioManager?.abandonAudioFocus(audioFocusChangeListener)
            audioManager = null
        }
    }

    private val audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {//音频焦点监听
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                // Transient and permanent loss are handled the same way: pause and drop focus.
                // restart() requests focus again when it finds no AudioManager.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {//短暂的失去焦点
                    TraceUtil.trace("AudioPlayerManager", " 暂停播放")
                    pause()
                    releaseAudioManager()
                }
                AudioManager.AUDIOFOCUS_LOSS -> {//完全失去焦点
                    TraceUtil.trace("AudioPlayerManager", " 停止播放")
                    pause()
                    releaseAudioManager()
                }
                AudioManager.AUDIOFOCUS_GAIN -> {//重新获得焦点
                    TraceUtil.trace("AudioPlayerManager", " 恢复播放")
                    // restart() only resumes from PAUSED or BUFFERING_PAUSED, or replays from
                    // COMPLETED or ERROR; in other states it just logs.
                    restart()
                }
            }
        }
    }

    fun forward() {
        // Skips 30 s ahead, capped at the duration. For example, at 100000 ms in a 120000 ms track
        // it seeks to 120000. restart() then resumes only if the player was paused.
        seekTo(min(currentPosition.toLong() + 30000, duration.toInt().toLong()).toInt())
        restart()
    }

    fun backward() {
        // Goes back 15 s, floored at 0. At 10000 ms, 10000 - 15000 = -5000 is clamped to 0.
        seekTo(max(currentPosition.toLong() - 15000, 0).toInt())
        restart()
    }

    fun updateSpeed(lastSpeedIndex: Int?) {
        // A null index or the current index does nothing. Otherwise the index is saved for later
        // players and applied to the live one at once.
        if (lastSpeedIndex != null && lastSpeedIndex != speedIndex) {
            speedIndex = lastSpeedIndex
            PreferenceUtils.setUserInt(PREFS_KEY_PLAY_SPEED, lastSpeedIndex)
            mediaPlayer?.setOption(
                "rw.instance.set_playback_speed",
                PlayerSpeedView.speedData[speedIndex].first.toString())
        }
    }

    fun initMediaPlayer(audioFile: AudioFileObject) {
        // Saves the previous track's cursor, stops it and clears currentAudio before the new
        // player is built.
        release()
        mediaPlayer = MediaPlayer(ContextUtils.getContext()).apply {
            /**
             * 启用audioMode
             */
            setOption("rw.instance.enable_audio_mode", "true")

            /**
             * 启用精准seek
             */
            setOption("rw.instance.enable_precise_seek", "1")

            /**
             * 设置倍速
             */
            setOption(
                "rw.instance.set_playback_speed",
                PlayerSpeedView.speedData[speedIndex].first.toString()
            )
            setOnPreparedListener(onPreparedListener)
            setOnCompletionListener(onCompletionListener)
            setOnErrorListener(onErrorListener)
            setOnInfoListener(onInfoListener)
            setOnBufferingUpdateListener(onBufferingUpdateListener)
            // Reports the "an_play_dur" value from the player's statistics map along with the
            // file's extras. The lambda returns false.
            setStatisticHelper {
                run {
                    SpmUtil.click(
                        "smartdrive.b72017005",
                        "Page_audio_detail",
                        "Button-audio_playtime",
                        hashMapOf<String, String?>(
                            "value" to it["an_play_dur"]
                        ).apply {
                            putAll(audioFile.buildExtras())
                        }
                    )
                    false
                }
            }
        }
        // Set after release() has already moved the state to CLOSE, so observers see CLOSE and
        // then IDLE.
        state = PlayerState.IDLE
    }

    fun openMediaPlayer(audioFile: AudioFileObject) {
        val player = mediaPlayer
        // The coroutine runs on the main thread, so the listeners and state writes below stay on
        // the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val result = MediaUrlUpdateHelper.getAudioUrl(audioFile)
            // If start() built a newer player while the URL was loading, this result belongs to a
            // stale request and is dropped.
            if (player !== mediaPlayer) return@launch
            if (result == null) {
                CustomToast.showToast(ContextUtils.getString(R.string.preview_audio_url_failed))
                return@launch
            }
            val audioUrl = result.first
            val fromCache = result.second
            try {
                mediaPlayer?.let {
                    // currentAudio is set only once a URL has been obtained. While the fetch is
                    // pending it stays null from release().
                    currentAudio = audioFile
                    it.setDataSource(
                        ContextUtils.getContext(),
                        Uri.parse(audioUrl),
                        hashMapOf("User-Agent" to "Apollo-yunpan-${MediaPlayer.getVersionString()};Android")
                    )
                    it.prepareAsync()
                    state = PlayerState.PREPARING
                    // Warns about data use, with the formatted file size, only on a non-Wi-Fi
                    // network when the URL did not come from cache.
                    if (NetworkUtil.isNetworkAvailable() && !NetworkUtil.isWifi() && !fromCache) {
                        CustomToast.showToast(
                            String.format(
                                ContextUtils.getString(
                                    R.string.preview_audio_tip
                                ), SizeUtil.getFormatSize(audioFile.size)
                            )
                        )
                    }
                    trace(TAG, "STATE_PREPARING")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                trace(TAG, "打开播放器发生错误", e)
                // A setDataSource or prepareAsync failure leaves the player in ERROR, from which
                // playOrPause/restart replays the track.
                state = PlayerState.ERROR
            }
        }
    }

    /**
     * 播放逻辑
     */
    val onPreparedListener =
        MediaPlayer.OnPreparedListener { mp ->
            state = PlayerState.PREPARED
            // Playback starts right away in onPrepared, so observers see PREPARED and then PLAYING
            // back to back.
            trace(TAG, "onPrepared ——> STATE_PREPARED")
            mp.start()
            state = PlayerState.PLAYING
            trace(TAG, "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING")
            // Resumes from the saved history position after start. A missing or zero position
            // keeps playback at the beginning.
            HistoryHelper.readHistoryHistoryPosition(currentAudio)?.let {
                if (it > 0) {
                    mp.seekTo(it)
                }
            }
        }

    /**
     * 播放完成逻辑
     */
    val onCompletionListener =
        MediaPlayer.OnCompletionListener { _: MediaPlayer? ->
            HistoryHelper.updatePlayCursor(currentAudio, currentAudio?.duration?.toInt())
            state = PlayerState.COMPLETED
            trace(TAG, "onCompletion ——> STATE_COMPLETED")
        }

    /**
     * 播放错误逻辑
     */
    val onErrorListener =
        MediaPlayer.OnErrorListener { _: MediaPlayer?, what: Int, extra: Int
            ->
            if (what == -38 || what == Int.MIN_VALUE || extra == -38 || extra == Int.MIN_VALUE) {
                // These codes are consumed without changing state or logging. Returning true marks
                // every error as handled.
                return@OnErrorListener true
            } else {
                state = PlayerState.ERROR
                trace(TAG, "onError ——> STATE_ERROR ———— what：$what, extra: $extra")
            }
            true
        }

    /**
     * 播放信息的监听
     */
    val onInfoListener =
        MediaPlayer.OnInfoListener { _: MediaPlayer?, what: Int, _: Int, _: Long, _: String?, _: HashMap<*, *>? ->
            val state = state
            when (what) {
                // 开始缓冲
                701 -> {
                    // Buffering that starts while paused stays paused. In any other state,
                    // including PREPARING, it counts as buffering while playing.
                    if (state === PlayerState.PAUSED || state === PlayerState.BUFFERING_PAUSED) {
                        this.state = PlayerState.BUFFERING_PAUSED
                        trace(
                            TAG,
                            "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED"
                        )
                    } else {
                        this.state = PlayerState.BUFFERING_PLAYING
                        trace(
                            TAG,
                            "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING"
                        )
                    }
                }
                // 缓冲结束
                702 -> {
                    // Buffering end only leaves the two buffering states. It maps each one back to
                    // its PLAYING or PAUSED counterpart and ignores every other state.
                    if (state === PlayerState.BUFFERING_PLAYING) {
                        this.state = PlayerState.PLAYING
                        trace(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING")
                    }
                    if (state === PlayerState.BUFFERING_PAUSED) {
                        this.state =
                            PlayerState.PAUSED
                        trace(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED")
                    }
                }
            }
            true
        }

    /**
     * 监听mediaPlayer的缓冲百分比，用于更新UI的seekbar
     */
    val onBufferingUpdateListener =
        MediaPlayer.OnBufferingUpdateListener { _: MediaPlayer?, percent: Int ->
            trace(TAG, "onBufferingUpdate ——> percent: ", percent)
            bufferPercent = percent
        }

    /**
     * 暂停 / 恢复状态切换
     */
    fun playOrPause() {
        // Preparing and buffering states fall through both branches, so a tap during
        // BUFFERING_PLAYING does nothing.
        if (isPlaying) {
            pause()
        } else if (isPaused || isError || isCompleted) {
            restart()
        }
    }

    fun restart() {
        // Requests focus again after a focus loss or release() has cleared audioManager.
        if (audioManager == null) {
            initAudioManager()
        }
        if (state === PlayerState.PAUSED) {
            mediaPlayer?.let {
                it.start()
                this.state =
                    PlayerState.PLAYING
                trace(TAG, "STATE_PLAYING")
            }
        } else if (state === PlayerState.BUFFERING_PAUSED) {
            mediaPlayer?.let {
                it.start()
                this.state =
                    PlayerState.BUFFERING_PLAYING
                trace(TAG, "STATE_BUFFERING_PLAYING")
            }
        } else if (state === PlayerState.COMPLETED || state === PlayerState.ERROR) {
            /** 错误状态或播放完毕再次点击时，从头开始播放 */
            start(currentAudio, true)
        } else {
            trace(TAG, "MediaPlayer在state == ${state}时不能调用restart()方法.")
        }
        // Pushed after every branch, including the logged no-op, so the media session reflects the
        // current state.
        MediaSessionManager.getInstance()
            .updatePlaybackState(isPlaying, currentPosition.toLong(), currentSpeed)
    }

    fun pause() {
        if (state === PlayerState.PLAYING) {
            mediaPlayer?.let {
                it.pause()
                this.state =
                    PlayerState.PAUSED
                trace(TAG, "STATE_PAUSED")
            }
        }
        // A separate check rather than else-if. After the first branch sets PAUSED it cannot
        // match, so at most one pause runs.
        if (state === PlayerState.BUFFERING_PLAYING) {
            mediaPlayer?.let {
                it.pause()
                this.state =
                    PlayerState.BUFFERING_PAUSED
                trace(TAG, "STATE_BUFFERING_PAUSED")
            }
        }
        MediaSessionManager.getInstance()
            .updatePlaybackState(isPlaying, currentPosition.toLong(), currentSpeed)
    }

    val isIdle: Boolean
        get() = state === PlayerState.IDLE

    val isPreparing: Boolean
        get() = state === PlayerState.PREPARING

    val isPrepared: Boolean
        get() = state === PlayerState.PREPARED

    val isBufferingPlaying: Boolean
        get() = state === PlayerState.BUFFERING_PLAYING

    val isBufferingPaused: Boolean
        get() = state === PlayerState.BUFFERING_PAUSED

    /**
     * The initializer sets the backing field without running the setter. That is why
     * stateLiveData, declared below, is not yet needed at that point.
     */
    var state: PlayerState = PlayerState.IDLE
        set(value) {
            field = value
            onPlayerStateChanged?.invoke(this, value)
            // postValue is asynchronous, so several quick changes may reach LiveData observers as
            // only the last one.
            stateLiveData.postValue(value)
        }

    /**
     * Built from the initial IDLE state. Any state assignment placed earlier in initialization
     * would reach the setter before this exists.
     */
    val stateLiveData = MutableLiveData(state)
    val isPlaying: Boolean
        get() = state === PlayerState.PLAYING

    val isPaused: Boolean
        get() = state === PlayerState.PAUSED

    val isError: Boolean
        get() = state === PlayerState.ERROR

    val isCompleted: Boolean
        get() = state === PlayerState.COMPLETED

    fun seekTo(pos: Int) {
        mediaPlayer?.seekTo(pos)
    }

    val duration: Long
        get() = mediaPlayer?.duration ?: 0

    val currentPosition: Int
        get() = mediaPlayer?.currentPosition ?: 0

    fun release() {
        TraceUtil.trace("[Music] ", "mediaPlayer release")
        //记录播放进度
        HistoryHelper.updatePlayCursor(currentAudio, mediaPlayer?.currentPosition)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        // CLOSE is set even when no player existed, so every call notifies observers.
        state =
            PlayerState.CLOSE
        currentAudio = null
        releaseAudioManager()
    }

    /**
     * Uses the key literal because PREFS_KEY_PLAY_SPEED is declared below and is not yet
     * initialized when this initializer runs. The default index is 1.
     */
    var speedIndex = PreferenceUtils.getUserInt("media_player_speed", 1)
        private set
    private val PREFS_KEY_PLAY_SPEED = "media_player_speed"
    val currentSpeed: Float
        get() = PlayerSpeedView.speedData[speedIndex].first

    /**
     * LiveDataReactiveStreams subscribes only while the LiveData has active observers, so these
     * ticks and their media-session updates run only while observed. Each emitted value is the
     * tick count, not the playback position.
     */
    val progressLiveData: LiveData<Long> =
        LiveDataReactiveStreams.fromPublisher(
            Flowable
                .interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (mediaPlayer != null) {
                        // update media session play state
                        MediaSessionManager.getInstance()
                            .updatePlaybackState(
                                isPlaying,
                                currentPosition.toLong(),
                                currentSpeed,
                                false
                            )
                    }
                }
        )

    companion object {
        private const val TAG = "[Apollo Player] "
    }
}
