/*
 * Wraps the YoukuPlayer library behind the app's IVideoPlayer contract, as a view that holds the
 * player's render view with a subtitle overlay on top. Commands such as startPlay, play, pause and
 * switchQuality call the player directly, and for local transitions they update mCurrentState and
 * notify mListener. The player's own callbacks arrive through ykEventListener, which posts each
 * state change to the view's UI thread before it updates mCurrentState and the listener. A quality
 * switch is tracked by isSwitchQuality from switchQuality until the first real frame, an error or
 * a data failure. Speed and scale mode are kept in fields and applied again every time playback
 * really starts.
 */
package com.mivano.databox.mediaplayer.video.playerview.youku

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.util.Consumer

import com.mivano.common.log.RobotAlarmUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.RefererHelper
import com.mivano.common.util.DebugUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.video.PlayerState
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayer
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayerView
import com.mivano.databox.mediaplayer.video.playerview.VideoScaleMode
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleType
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import com.mivano.databox.mediaplayer.video.util.PlayerMonitor
import com.youku.playerservice.axp.axpinterface.PlayDefinition
import com.youku.playerservice.axp.playinfo.PlayInfoResult
import com.youku.playerservice.axp.resize.ResizeView
import com.youku.youkuplayer.YKEventListener
import com.youku.youkuplayer.YoukuPlayer
import com.youku.youkuplayer.data.PlayParam
import com.youku.youkuplayer.data.YKPlayerConfig

/**
 * One object serves as both the view and the player; mCurrentState, mListener, initAudioManager
 * and releaseAudioManager are inherited, not declared here.
 */
class YoukuVideoPlayer(context: Context, application: Application) : IVideoPlayerView(context), IVideoPlayer {

    companion object {

        /**
         * Reason string sent with PlayerState.ERROR when onError gets one of the codes grouped as
         * decode failures, so listeners can tell them apart from the plain numeric reasons.
         */
        const val ERROR_CODE_DECODE_FAILED = "ERROR_CODE_DECODE_FAILED"

    }

    /**
     * The delegate is lazy, but init reads mMediaPlayer at once, so the player is actually built
     * during construction. Ads are disabled, the network type is HTTP, and player logs are on only
     * in debug builds.
     */
    private val mMediaPlayerDelegate = lazy {
        YKPlayerConfig(application.applicationContext).let {
            it.setNetworkType(PlayDefinition.NetworkType.HTTP)
            it.setDisableAd(true)
            it.setShowLog(DebugUtil.isDebug())
            YoukuPlayer.create(application, it, null)
        }
    }

    private val mMediaPlayer by mMediaPlayerDelegate

    /**
     * Set only through updateCurrentFileObject and used only in error reports to PlayerMonitor.
     */
    private var fileObject: VideoFileObject? = null

    /**
     * Source of the last accepted startPlay. A blank source is rejected before this is assigned,
     * so it keeps the previous value. Used for replay after completion and for the super-HD
     * choice.
     */
    private var playSource: VideoPlaySource? = null

    /**
     * Added unchanged to currentPosition whenever the subtitle view asks for the position, with no
     * unit conversion. For example, position 10000 with offset 2 gives 10002. stopCurrentVideo
     * resets it to 0.
     */
    private var subtitleTimeOffset = 0

    /**
     * Requested speed, kept so onRealVideoStart can apply it again to each new playback that
     * startPlay begins.
     */
    private var playSpeed = 1F

    /**
     * Built during init by addView. Its listener computes the position on every query, so a new
     * subtitleTimeOffset takes effect at once.
     */
    private val subtitleViewDelegate = lazy {
        SubtitleView(context).also {
            it.configSimpleListener(object : SubtitleView.SimpleListener {
                override val playerPosition: Int
                    get() = currentPosition + subtitleTimeOffset
            })
        }
    }

    private val subtitleView by subtitleViewDelegate

    /**
     * Every state change here runs inside post, so mCurrentState and the listener are touched on
     * the view's UI thread whatever thread the player calls back on.
     */
    private val ykEventListener = object : YKEventListener() {
        // Ends a pending quality switch as failed, then reports ERROR with a null reason. Unlike
        // onError, it does not record skipToPosition.
        override fun onDataFail(error: Int, msg: String, data: Any) {
            TraceUtil.trace("[Youku Player] ", "onDataFail, " + msg)
            post {
                if (isSwitchQuality) {
                    mListener?.onPlayerSwitchQualityEnd(false, playSource)
                    isSwitchQuality = false
                }
                mCurrentState = PlayerState.ERROR
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
        }

        override fun onDataReady(result: PlayInfoResult?) {
            super.onDataReady(result)
            TraceUtil.trace("[Youku Player] ", "onDataReady")
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            super.onVideoSizeChanged(width, height)
            TraceUtil.trace("[Youku Player] ", "onVideoSizeChanged", ", height: ", height, ", width: ", width)
        }

        // The player settings run at once on the callback, and the state updates are posted. The
        // listener gets PREPARED and then PLAYING back to back. If the start asked to pause, the
        // flag is cleared to null and the player is paused, but mCurrentState stays PLAYING until
        // the player's onPause posts PAUSED.
        override fun onRealVideoStart() {
            TraceUtil.trace("[Youku Player] ", "onRealVideoStart", ", height: ", videoHeight, ", width: ", videoWidth)
            setPlayerSpeed(playSpeed)
            // Applies again the mode remembered by setVideoScaleMode; null means none was ever
            // recorded.
            scaleMode?.let { setVideoScaleMode(it) }
            // A super-HD source turns on both 60 fps rendering and enhancement. Any other source
            // turns both off, so settings from an earlier super-HD video do not carry over.
            if (playSource?.enableSuperHD == true) {
                setRenderHighFps(true)
                setEnhanceAbility(true)
            } else {
                setRenderHighFps(false)
                setEnhanceAbility(false)
            }
            post {
                if (isSwitchQuality) {
                    mListener?.onPlayerSwitchQualityEnd(true, playSource)
                    isSwitchQuality = false
                }
                mCurrentState = PlayerState.PREPARED
                mListener?.onPlayStateChanged(mCurrentState, null)
                mCurrentState = PlayerState.PLAYING
                mListener?.onPlayStateChanged(mCurrentState, null)
                if (shouldPauseWhenPrepared == true) {
                    shouldPauseWhenPrepared = null
                    mMediaPlayer.pause()
                }
            }
        }

        override fun onStart() {
            super.onStart()
            TraceUtil.trace("[Youku Player] ", "onStart")
            post {
                mCurrentState = PlayerState.PLAYING
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
        }

        override fun onPause() {
            TraceUtil.trace("[Youku Player] ", "onPause")
            post {
                mCurrentState = PlayerState.PAUSED
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
        }

        override fun onComplete() {
            TraceUtil.trace("[Youku Player] ", "onComplete")
            post {
                mCurrentState = PlayerState.COMPLETED
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
        }

        // The PlayerMonitor report at the end runs at once on the callback thread, outside post,
        // and covers every code, including the refresh case.
        override fun onError(errorCode: Int) {
            TraceUtil.trace("[Youku Player] ", "onError: ", errorCode)
            post {
                if (errorCode == 31403) {
                    // Segment download failed: ask for fresh play info instead of reporting an error
                    TraceUtil.info("Youku Player", "ts download fails", "errorCode = ", errorCode)
                    mOnRefreshPlayInfoCallback?.accept(this@YoukuVideoPlayer)
                } else {
                    if (isSwitchQuality) {
                        mListener?.onPlayerSwitchQualityEnd(false, playSource)
                        isSwitchQuality = false
                    }
                    // Records where playback failed; the next accepted startPlay resets it to 0.
                    skipToPosition = currentPosition
                    mCurrentState = PlayerState.ERROR
                    // These codes are reported as decode failures
                    when (errorCode) {
                        // Any other code reaches the listener as its decimal text; for example,
                        // 40001 becomes "40001".
                        11016, 11306, 16002, 16018, 30001, 16013, 16014 -> mListener?.onPlayStateChanged(
                            mCurrentState,
                            ERROR_CODE_DECODE_FAILED
                        )
                        else -> mListener?.onPlayStateChanged(mCurrentState, errorCode.toString())
                    }
                }
            }
            PlayerMonitor.reportYoukuError(fileObject, playSource?.getVideoUrl(), currentPosition, errorCode)
        }

        // Always reports BUFFERING_PLAYING, overwriting whatever state was current.
        override fun onStartLoading() {
            TraceUtil.trace("[Youku Player] ", "onStartLoading")
            post {
                mCurrentState = PlayerState.BUFFERING_PLAYING
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
        }

        // Restores the state that buffering interrupted. BUFFERING_PAUSED becomes PAUSED, ERROR
        // and PAUSED stay as they are, and every other state becomes PLAYING. The listener is
        // notified in every case.
        override fun onEndLoading() {
            TraceUtil.trace("[Youku Player] ", "onEndLoading")
            post {
                if (mCurrentState == PlayerState.BUFFERING_PAUSED) {
                    mCurrentState = PlayerState.PAUSED
                } else if (mCurrentState != PlayerState.ERROR && mCurrentState != PlayerState.PAUSED) {
                    mCurrentState = PlayerState.PLAYING
                }
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
        }

    }

    /**
     * The player view (-1, -1 fills the parent) is added before the subtitle view, so subtitles
     * draw above the video. The fields declared after this block get their initial values only
     * after it runs, so anything assigned to them here would be overwritten.
     */
    init {
        mCurrentState = PlayerState.IDLE
        mMediaPlayer.addPlayerEventListener(ykEventListener)
        initAudioManager()
        addView(mMediaPlayer.view, -1, -1)
        // Subtitles sit centred at the bottom, with 20dp side margins and a 12dp bottom margin;
        // updateSubtitleBottomMargin later changes only the bottom one.
        addView(subtitleView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER
                leftMargin = dp2px(context, 20f)
                rightMargin = dp2px(context, 20f)
                bottomMargin = dp2px(context, 12f)
            })
    }

    /**
     * Restarts at the current position without pausing and without marking a quality switch, so no
     * switch start or end events are sent.
     */
    override fun switchSameSource(source: VideoPlaySource) {
        PlayerLog.info("内核同源切换视频")
        startPlay(source, currentPosition, false)
    }

    /**
     * Stored as well as applied, so the speed survives into the next start.
     */
    override fun setSpeed(speed: Float) {
        playSpeed = speed
        setPlayerSpeed(speed)
    }

    private fun setPlayerSpeed(speed: Float) {
        mMediaPlayer.setPlaySpeed(speed)
    }

    override fun isSwitchingQuality() = isSwitchQuality

    /**
     * The listener hears about the start before the flag is set. The flag is cleared by
     * onRealVideoStart on success, or on failure by onError, onDataFail or a blank source.
     */
    override fun switchQuality(optionItem: VideoPlaySource, shouldPause: Boolean, byTrialEnd: Boolean,
        position: Long) {
        PlayerLog.info("内核切换视频")
        mListener?.onPlayerSwitchQualityStart(optionItem, byTrialEnd)
        isSwitchQuality = true
        // The Long position is narrowed with toInt, which keeps only the low 32 bits, so it must
        // fit in an Int.
        startPlay(optionItem, position.toInt(), shouldPause)
    }

    override fun start(source: VideoPlaySource, position: Int) {
        PlayerLog.info("内核播放视频")
        startPlay(source, position, false)
    }

    /**
     * With no URL and no downloaded path, only a quality switch in progress is ended; playSource
     * and the pause request stay as they were.
     */
    fun startPlay(source: VideoPlaySource, position: Int, shouldPause: Boolean) {
        if (source.url.isBlank() && source.downloadedPath.isNullOrBlank()) {
            RobotAlarmUtil.alarm("youku start play url blank")
            if (isSwitchQuality) {
                mListener?.onPlayerSwitchQualityEnd(false, source)
                isSwitchQuality = false
            }
            return
        }
        playSource = source
        // Each start builds a fresh PlayParam from normalConfig, and attaches the current access
        // token as Authorization and the app referer as downloader headers.
        PlayParam().normalConfig().also {
            it.addDownloaderHeader("Authorization", AccountModuleApi.instance.getAccessToken())
            it.addDownloaderHeader("Referer", RefererHelper.get())
            // The position goes in unchanged as the start time, widened to Long.
            it.startTime = position.toLong()
            val videoUrl = source.getVideoUrl()
            var url = videoUrl.path
            // A local file is passed as path with isLocalPlay set; a remote one is passed as url.
            if (videoUrl.isLocal) {
                it.path = url
                it.isLocalPlay = true
            } else {
                // Redirect links get one extra query parameter: ".../v2/redirect?id=7" becomes
                // ".../v2/redirect?id=7&xFormat=unknown". The matched text already contains "?",
                // so "&" is the right joiner. Other URLs pass unchanged.
                if (url.contains("v2/redirect?id=")) url += "&xFormat=unknown"
                it.url = url
            }
            PlayerLog.info("playVideo url = ${it.url}")
            // Set before playVideo, so the onRealVideoStart for this start sees its request; false
            // never triggers a pause.
            shouldPauseWhenPrepared = shouldPause
            mMediaPlayer.playVideo(it)
        }
        // Runs after playVideo has been issued and clears any failure position left by onError.
        skipToPosition = 0
        PlayerMonitor.reportYoukuStartCount()
    }

    /**
     * Only PAUSED, BUFFERING_PAUSED, COMPLETED and ERROR lead to any action; every other state
     * only logs.
     */
    override fun play() {
        when (mCurrentState) {
            PlayerState.PAUSED -> {
                mMediaPlayer.start()
                mCurrentState = PlayerState.PLAYING
                mListener?.onPlayStateChanged(mCurrentState, null)
                TraceUtil.trace("[Youku Player] ", "STATE_PLAYING")
            }
            PlayerState.BUFFERING_PAUSED -> {
                mMediaPlayer.start()
                mCurrentState = PlayerState.BUFFERING_PLAYING
                mListener?.onPlayStateChanged(mCurrentState, null)
                TraceUtil.trace("[Youku Player] ", "STATE_BUFFERING_PLAYING")
            }
            PlayerState.COMPLETED -> {
                // The listener gets PREPARING, but mCurrentState itself stays until the new
                // start's callbacks arrive. Replay begins at 0 without pausing; with no
                // playSource, nothing restarts.
                mListener?.onPlayStateChanged(PlayerState.PREPARING, null)
                playSource?.let { startPlay(it, 0, false) }
            }
            PlayerState.ERROR -> {
                // The player is not restarted here. The registered refresh callback is handed this
                // player to fetch new play info; with none registered, only the PREPARING notice
                // goes out.
                mListener?.onPlayStateChanged(PlayerState.PREPARING, null)
                mOnRefreshPlayInfoCallback?.accept(this)
            }
            else -> TraceUtil.trace("[Youku Player] ", "NiceVideoPlayer在mCurrentState == $mCurrentState" + "时不能调用restart()方法.")

        }
    }

    /**
     * The two checks never both act: once the first sets PAUSED, the second no longer matches. Any
     * other state leaves the player untouched.
     */
    override fun pause() {
        if (mCurrentState == PlayerState.PLAYING) {
            mMediaPlayer.pause()
            mCurrentState = PlayerState.PAUSED
            mListener?.onPlayStateChanged(mCurrentState, null)
            TraceUtil.trace("[Youku Player] ", "STATE_PAUSED")
        }

        if (mCurrentState == PlayerState.BUFFERING_PLAYING) {
            mMediaPlayer.pause()
            mCurrentState = PlayerState.BUFFERING_PAUSED
            mListener?.onPlayStateChanged(mCurrentState, null)
            TraceUtil.trace("[Youku Player] ", "STATE_BUFFERING_PAUSED")
        }
    }

    /**
     * Clears the subtitle offset so the next video starts unshifted; mCurrentState is not changed
     * here.
     */
    override fun stopCurrentVideo() {
        subtitleTimeOffset = 0
        mMediaPlayer.stop()
    }

    override fun seekTo(pos: Int) {
        mMediaPlayer.seekTo(pos.toLong(), true)
    }

    override fun getDuration(): Long {
        return mMediaPlayer.duration
    }

    override fun getCurrentPosition(): Int {
        return mMediaPlayer.currentPosition.toInt()
    }

    /**
     * Reads the speed back from the player rather than from playSpeed.
     */
    override fun getSpeed(): Float {
        return mMediaPlayer.playSpeed.toFloat()
    }

    /**
     * Invoked by onError for code 31403 and by play() in the ERROR state; a later registration
     * replaces the earlier one.
     */
    private var mOnRefreshPlayInfoCallback: Consumer<IVideoPlayer>? = null
    override fun onRefreshPlayInfo(consumer: Consumer<IVideoPlayer>) {
        mOnRefreshPlayInfoCallback = consumer
    }

    /**
     * Returns -1 when the player has no statistics object.
     */
    override fun getYoukuStatisPlayDuration(): Long {
        return mMediaPlayer.statisInfo?.currentPlayDuraion ?: -1
    }

    /**
     * Acts, and records scaleMode, only when the player's view is a ResizeView. ASPECT_FIT,
     * ASPECT_CROP and RESIZE_FILL map to cut modes 0, 1 and 2; any other mode is recorded without
     * changing the cut mode.
     */
    override fun setVideoScaleMode(mode: VideoScaleMode) {
        (mMediaPlayer.view as? ResizeView)?.apply {
            when (mode) {
                VideoScaleMode.ASPECT_FIT -> {
                    setVideoCutMode(0)
                }
                VideoScaleMode.ASPECT_CROP -> {
                    setVideoCutMode(1)
                }
                VideoScaleMode.RESIZE_FILL -> {
                    setVideoCutMode(2)
                }
                else -> {}
            }
            this@YoukuVideoPlayer.scaleMode = mode
        }
    }

    /**
     * The flag goes in as 1 or 0; the second argument is always 0.
     */
    override fun setEnhanceAbility(enableEnhance: Boolean) {
        mMediaPlayer.setEnhanceAbility(if (enableEnhance) 1 else 0, 0)
    }

    override fun getVideoHeight(): Int {
        return mMediaPlayer.videoHeight
    }

    override fun getVideoWidth(): Int {
        return mMediaPlayer.videoWidth
    }

    /**
     * Reads the frame from the TextureView inside the ResizeView at the video's own size. Returns
     * null when the views are of other types, or when getBitmap throws, which is logged.
     */
    override fun captureCurrentFrame(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = ((mMediaPlayer.view as? ResizeView)?.videoView as? TextureView)?.getBitmap(
                mMediaPlayer.videoWidth,
                mMediaPlayer.videoHeight
            )
        } catch (e: Exception) {
            TraceUtil.error("[Youku Player] ", "getBitmap", e)
        }
        return bitmap
    }

    private fun getGetFPS() {
        TraceUtil.trace("fps info: " + (mMediaPlayer.doAction("getParameterString", mapOf("key" to 2032))?.toString() ?: ""))
    }

    /**
     * The result is true only when the cast to YoukuPlayer succeeds; the fps passed is 60 for high
     * and 0 otherwise.
     */
    fun setRenderHighFps(highFps: Boolean): Boolean {
        return (mMediaPlayer as? YoukuPlayer)?.apply {
            setRenderFps(if (highFps) 60 else 0)
        } != null
    }

    override fun playExternalSubtitle(filePath: String, subtitleType: SubtitleType) {
        subtitleView.setSubtitleUrl(filePath, subtitleType)
        subtitleView.startSubtitle()
    }

    /**
     * Clears the shown text as well as stopping, so no stale line stays on screen.
     */
    override fun stopSubtitle() {
        subtitleView.apply {
            setText("")
            stopSubtitle()
        }
    }

    override fun destroySubtitle() {
        subtitleView.destroySubtitle()
    }

    override fun setSubtitleSize(size: Float) {
        subtitleView.setTextSize(size)
    }

    /**
     * The cast relies on the FrameLayout.LayoutParams given in init. Assigning layoutParams again
     * makes the view request a new layout with the new margin.
     */
    override fun updateSubtitleBottomMargin(px: Int) {
        subtitleView.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin = px
            }
        }

    }

    override fun getSubtitleOffset() = subtitleTimeOffset

    override fun updateSubtitleOffset(second: Int) {
        subtitleTimeOffset = second
    }

    override fun getDebugName() = "Youku"

    override fun updateCurrentFileObject(fileObject: VideoFileObject?) {
        this.fileObject = fileObject
    }

    /**
     * Undoes init in reverse order: the audio manager, then the player view, then the player
     * itself. The subtitle view stays attached, and the state returns to IDLE.
     */
    override fun release() {
        releaseAudioManager()
        removeView(mMediaPlayer.view)
        mMediaPlayer.release()
        mCurrentState = PlayerState.IDLE
        Runtime.getRuntime().gc()
    }

    override fun setApolloPlayEndStatisticCallback(callback: Consumer<Map<String, String>>) {
    }

    /**
     * True from switchQuality until its outcome is reported; isSwitchingQuality exposes it.
     */
    private var isSwitchQuality = false
    /**
     * Failure position recorded by onError and reset to 0 by each accepted startPlay.
     */
    private var skipToPosition = 0
    /**
     * True only between a startPlay that asks to pause and the onRealVideoStart that consumes it;
     * null and false both mean no pause.
     */
    private var shouldPauseWhenPrepared: Boolean? = null
    /**
     * Last mode applied through a ResizeView, applied again on each real start.
     */
    private var scaleMode: VideoScaleMode? = null

}
