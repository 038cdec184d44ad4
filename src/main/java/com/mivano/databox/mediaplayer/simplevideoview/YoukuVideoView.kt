/*
 * A video view that hosts a Youku player inside a wrapper layout and runs its own controls:
 * play/pause, retry, a seek bar with position and duration labels, and an orientation toggle.
 * startPlay creates the player, registers the event listener and fetches a play source in a
 * lifecycle coroutine. Player callbacks are posted to the UI thread and end in setPlayState, which
 * sets the visibility of the loading, play/pause and retry controls. Position updates flow from
 * the player into setPosition unless the user is dragging the seek bar. stopPlay reports play time
 * and then removes, stops and releases the player, and it runs again on detach.
 */
package com.mivano.databox.mediaplayer.simplevideoview

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filecore.spm.buildVideoExtras
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.playerview.youku.normalConfig
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.mivano.databox.mediaplayer.video.util.NiceUtil
import com.youku.playerservice.axp.axpinterface.PlayDefinition
import com.youku.youkuplayer.IYoukuPlayer
import com.youku.youkuplayer.YKEventListener
import com.youku.youkuplayer.YoukuPlayer
import com.youku.youkuplayer.data.PlayParam
import com.youku.youkuplayer.data.YKPlayerConfig

import kotlinx.coroutines.launch

class YoukuVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IVideoPlayView(context, attrs, defStyleAttr) {
    /**
     * Null until startPlay and again after stopPlay; every use goes through a safe call, so the
     * controls do nothing while it is null.
     */
    var player: IYoukuPlayer? = null
    /**
     * Set in startPlay and read for retry, as the duration fallback and for analytics extras.
     */
    var video: VideoFileObject? = null
    private val playerWrapper by lazy { findViewById<RelativeLayout>(R.id.playerWrapper) }
    private val btnPlayPause by lazy { findViewById<FrameLayout>(R.id.btnPlayPause) }
    private val btnPlayPauseImg by lazy { findViewById<ImageView>(R.id.btnPlayPauseImg) }
    private val loadingView by lazy { findViewById<FrameLayout>(R.id.loadingView) }
    private val btnRetry by lazy { findViewById<LinearLayout>(R.id.btnRetry) }
    internal val tvPosition by lazy { findViewById<TextView>(R.id.tvPosition) }
    internal val tvDuration by lazy { findViewById<TextView>(R.id.tvDuration) }
    private val seekBar by lazy { findViewById<SeekBar>(R.id.seekBar) }
    private val btnFullScreen by lazy { findViewById<ImageView>(R.id.btnFullscreen) }
    private val bottomBar by lazy { findViewById<LinearLayout>(R.id.bottomBar) }
    override var isLandscape = false
        set(isLandscape) {
            field = isLandscape
            // In landscape the bottom bar sits flush with the bottom; otherwise it is lifted by 16
            // + 56 = 72 dp, converted to pixels.
            bottomBar.updateLayoutParams<RelativeLayout.LayoutParams> {
                bottomMargin = if (isLandscape) 0 else context.dp2px(16f + 56f)
            }
        }
    /**
     * True from touch start to touch stop on the seek bar; while it is set, onPositionChange drops
     * player updates so they don't move the thumb under the user's finger.
     */
    var isSeeking = false
    /**
     * Records that pauseIfNeed paused a started player, so a later VISIBLE only resumes playback
     * this view itself paused.
     */
    private var resumeIfNeed = false
    private var playState = PlayState.IDLE
    /**
     * Last position passed to setPosition; retry uses it as the start time.
     */
    private var position = 0L

    private val progressBarListener by lazy {
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val video = video ?: return
                if (fromUser) {
                    // Only previews the label; the player is not seeked until the touch ends.
                    // Progress is treated as a percentage with Long math, e.g. duration 200000 and
                    // progress 25 give 50000.
                    val position = playerDuration * progress / 100
                    tvPosition.text = TimeFormatter.formatTime(position)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                val video = video ?: return
                val duration = playerDuration
                // With an unknown duration of 0 the seek and the analytics click are both skipped,
                // rather than seeking to 0.
                if (duration > 0) {
                    // Float math, then truncation: 200000 * 25 / 100f = 50000f, which seeks to
                    // 50000.
                    val seekTo = duration * seekBar.progress / 100f
                    player?.seekTo(seekTo.toLong(), true)

                    SpmUtil.click(
                        "smartdrive.b12769451",
                        "Page_video_detail_from_picture",
                        "Button-video_progress",
                        video.buildExtras()
                    )
                }
            }
        }
    }

    internal enum class PlayState {
        IDLE, Loading, Playing, Paused, Failed
    }

    init {
        // The lazy view fields below look up children that exist only after this inflation, so
        // none may be read earlier.
        LayoutInflater.from(context).inflate(R.layout.item_preview_play_control, this, true)
        seekBar.setOnSeekBarChangeListener(progressBarListener)
        btnPlayPause.setOnClickWithTracking {
            val player = player ?: return@setOnClickWithTracking
            // Paused is checked before started; if the player is neither, for example while
            // loading, a click does nothing. The icon is changed later by the player callbacks,
            // not here.
            if (player.isPaused) {
                player.start()
                SpmUtil.click(
                    "smartdrive.b12769451",
                    "Page_video_detail_from_picture",
                    "Button-video_play",
                    video.buildExtras()
                )
            } else if (player.isStarted) {
                player.pause()
                SpmUtil.click(
                    "smartdrive.b12769451",
                    "Page_video_detail_from_picture",
                    "Button-video_pause",
                    video.buildExtras()
                )
            }
        }
        btnRetry.setOnClickWithTracking {
            val video = video ?: return@setOnClickWithTracking
            // Fetches a fresh play source and restarts from the last reported position on the
            // existing player; if the player is null, playVideo is skipped.
            fetchUrlAndPlay(video, dataSourcePosition = position)
        }
        btnFullScreen.setOnClickWithTracking {
            val activity = NiceUtil.scanForActivity(context) ?: return@setOnClickWithTracking
            // Portrait switches to landscape, and any other requested orientation, unspecified
            // included, switches to portrait. The listener is told before isLandscape moves the
            // bottom bar.
            val isFullScreen = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (isFullScreen) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                listener?.onOrientationChanged(true)
                isLandscape = true
            } else {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                listener?.onOrientationChanged(false)
                isLandscape = false
            }
        }
    }

    internal fun setPlayState(playState: PlayState) {
        this.playState = playState
        // Each state fixes the visibility of all three controls. Only Playing and Paused change
        // the icon, so the other states keep whichever icon was last shown.
        when (playState) {
            PlayState.IDLE, PlayState.Loading -> {
                loadingView.visibility = View.VISIBLE
                btnPlayPause.visibility = View.GONE
                btnRetry.visibility = View.GONE
            }
            PlayState.Playing -> {
                btnPlayPauseImg.setImageResource(R.drawable.ic_pause_fill)
                loadingView.visibility = View.GONE
                btnPlayPause.visibility = View.VISIBLE
                btnRetry.visibility = View.GONE
            }
            PlayState.Paused -> {
                btnPlayPauseImg.setImageResource(R.drawable.ic_play_fill)
                loadingView.visibility = View.GONE
                btnPlayPause.visibility = View.VISIBLE
                btnRetry.visibility = View.GONE
            }
            PlayState.Failed -> {
                loadingView.visibility = View.GONE
                btnPlayPause.visibility = View.GONE
                btnRetry.visibility = View.VISIBLE
            }
        }
    }

    internal val playerDuration: Long
        get() = player?.duration ?: video?.duration ?: 0L

    internal fun setPosition(position: Long) {
        this.position = position
        // The field is stored at once, but the widgets are updated in a post. Example: position
        // 30000 of 120000 gives progress 30000 * 100f / 120000 = 25. A duration of 0 leaves the
        // widgets unchanged.
        post {
            val duration = playerDuration
            if (duration > 0) {
                seekBar.progress = (position * 100f / duration).toInt()
                tvPosition.text = TimeFormatter.formatTime(position)
            }
        }
    }

    private val ykEventListener by lazy {
        object : YKEventListener() {
            override fun onRealVideoStart() {
                TraceUtil.trace("[Youku Player] ", "onRealVideoStart")
                post {
                    // The duration label is only set here, once real playback has begun.
                    tvDuration.text = TimeFormatter.formatTime(playerDuration)
                    setPlayState(PlayState.Playing)
                }
            }

            override fun onDataFail(error: Int, msg: String?, data: Any?) {
                // Only traced; the failed state comes from onError or from a failed source fetch.
                TraceUtil.trace("[Youku Player] ", "onDataFail")
            }

            override fun onStart() {
                super.onStart()
                TraceUtil.trace("[Youku Player] ", "onStart")
                post {
                    setPlayState(PlayState.Playing)
                }
            }

            override fun onPause() {
                TraceUtil.trace("[Youku Player] ", "onPause")
                post {
                    setPlayState(PlayState.Paused)
                }
            }

            override fun onComplete() {
                TraceUtil.trace("[Youku Player] ", "onComplete")
                post {
                    setPlayState(PlayState.Paused)
                    listener?.onPlayComplete()
                }
            }

            override fun onPositionChange(position: Int) {
                super.onPositionChange(position)
                if (isSeeking) return
                // Not wrapped in post here, because setPosition posts its widget updates itself.
                setPosition(position.toLong())
            }

            override fun onError(what: Int) {
                TraceUtil.trace("[Youku Player] ", "onError: ", what)
                post {
                    setPlayState(PlayState.Failed)
                }
            }

            override fun onStartLoading() {
                TraceUtil.trace("[Youku Player] ", "onStartLoading")
                post {
                    setPlayState(PlayState.Loading)
                }
            }

            override fun onEndLoading() {
                TraceUtil.trace("[Youku Player] ", "onEndLoading")
                post {
                    // Ending a load restores Paused or Playing from the player's own flag; if the
                    // player was released in the meantime, nothing changes.
                    val player = player ?: return@post
                    setPlayState(if (player.isPaused) PlayState.Paused else PlayState.Playing)
                }
            }
        }
    }

    fun tryReportYoukuPlayTrack() {
        // Returns silently when there is no player or no statistics. stopPlay calls this before
        // releasing the player so the statistics can still be read.
        val statisInfo = player?.statisInfo ?: return
        SpmUtil.click(
            "smartdrive.b12769451",
            "Page_video_detail_from_picture",
            "Button-video_playtime",
            mapOf(
                "value" to "${statisInfo.currentPlayDuraion}"
            ) + video.buildVideoExtras()
        )
    }

    override fun startPlay(video: VideoFileObject) {
        // Without a host activity it returns before storing the video or creating a player.
        val activity = NiceUtil.scanForActivity(context) ?: return
        this@YoukuVideoView.video = video
        val config = YKPlayerConfig(activity.applicationContext)
        config.networkType = PlayDefinition.NetworkType.HTTP
        config.disableAd = true
        config.setShowLog(DebugUtil.isDebug())
        val player = YoukuPlayer.create(activity.application, config, null)
        // The listener is attached before playVideo so the first loading and start callbacks are
        // received.
        player.addPlayerEventListener(ykEventListener)
        // The player view fills the wrapper.
        playerWrapper.addView(player.view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Assigned before the fetch, because the coroutine reads this field when the source
        // arrives.
        this.player = player
        fetchUrlAndPlay(video, 0)
    }

    private fun fetchUrlAndPlay(video: VideoFileObject, dataSourcePosition: Long = 0) {
        // With no lifecycle owner nothing is launched and no failed state is shown. On success,
        // the player is read when the result arrives, so a stop in between skips playback.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            VideoPlayItem.getPlaySourceForAlbum(video).onSuccess {
                val param = PlayParam().normalConfig()
                param.url = it.url
                // 0 on first start, the last reported position on retry.
                param.setStartTime(dataSourcePosition)
                player?.playVideo(param)
            }.onFailure {
                setPlayState(PlayState.Failed)
            }
        }
    }

    override fun stopPlay() {
        // Runs first because the statistics come from the player. The posted seek bar reset from
        // setPosition(0) runs after the player is cleared, so it uses the video's duration; if
        // that is 0, the bar keeps its old value.
        tryReportYoukuPlayTrack()
        setPosition(0L)
        player?.let {
            playerWrapper.removeView(it.view)
            it.stop()
            it.release()
        }
        player = null
    }

    override fun onFullScreenStateChange(isFullScreen: Boolean) {
        // Ignored while this view is not visible. In full screen the whole control wrapper is
        // hidden.
        if (visibility != VISIBLE) return
        findViewById<View>(R.id.controlWrapper)?.setVisibility((if (isFullScreen) View.GONE else View.VISIBLE))
    }

    private fun pauseIfNeed() {
        // Pauses only a player that is started, and marks it for resume.
        player?.takeIf { it.isStarted }?.let {
            it.pause()
            resumeIfNeed = true
        }
    }

    private fun resumeIfNeed() {
        if (resumeIfNeed) {
            player?.start()
            resumeIfNeed = false
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // GONE matches neither branch, so it neither pauses nor resumes.
        when (visibility) {
            VISIBLE -> {
                resumeIfNeed()
            }
            INVISIBLE -> {
                pauseIfNeed()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Playback stops before the listener is cleared, so callbacks posted by stopPlay can still
        // reach it. No listener is called after detach.
        stopPlay()
        listener = null
    }
}
