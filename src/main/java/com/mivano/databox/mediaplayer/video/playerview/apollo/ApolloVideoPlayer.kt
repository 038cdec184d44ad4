/*
 * Plays a VideoPlaySource in a frame that puts a texture view under a subtitle view. A start
 * releases the current kernel player, then builds and configures a new one. That player opens once
 * both it and a surface texture exist, so whichever of startPlay and onSurfaceTextureAvailable
 * runs last opens it. Kernel callbacks drive mCurrentState and report each change to mListener; a
 * quality switch reuses the start path with isSwitchQuality raised until the new player is
 * prepared or fails. Speed, scale mode and subtitle offset live in fields, so they survive
 * restarts, and release frees player, surface and texture.
 */
package com.mivano.databox.mediaplayer.video.playerview.apollo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.util.Consumer

import com.MelvaLor.Apollo.ApolloPlayAction
import com.MelvaLor.Apollo.MediaPlayer
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.RefererHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.video.PlayerState
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayer
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayerView
import com.mivano.databox.mediaplayer.video.playerview.VideoScaleMode
import com.mivano.databox.mediaplayer.video.playerview.youku.SubtitleView
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleType
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import com.mivano.databox.mediaplayer.video.util.PlayerMonitor

/**
 * Bridges the Apollo media player to IVideoPlayer. The picture goes to a NiceTextureView; each
 * start builds a new MediaPlayer on the kept surface.
 */
class ApolloVideoPlayer(context: Context) : IVideoPlayerView(context), IVideoPlayer,
    TextureView.SurfaceTextureListener {

    /**
     * The only kernel player; it is replaced on each startPlay and is null before the first start
     * and after release, so every call on it is null-safe.
     */
    private var mMediaPlayer: MediaPlayer? = null
    private val textureView = NiceTextureView(context)
    /**
     * Kept while the texture view detaches and reattaches; set once by onSurfaceTextureAvailable
     * and cleared only by release.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Built once from surfaceTexture and handed to every new player, so a restart needs no new
     * surface.
     */
    private var surface: Surface? = null

    private var fileObject: VideoFileObject? = null
    private var playSource: VideoPlaySource? = null
    /**
     * Milliseconds to seek to once prepared; 0 or less means playback starts from the beginning.
     */
    private var startPosition = 0
    /**
     * Set by startPlay and used once in onPreparedListener, so a quality switch can land paused.
     */
    private var shouldPauseWhenPrepared = false
    /**
     * True from switchQuality until the new player's prepared or error callback, which reports the
     * switch end as success or failure.
     */
    private var isSwitchQuality = false
    /**
     * Applied to each new player in startPlay, so a chosen speed survives restarts.
     */
    private var playSpeed = 1F
    /**
     * Added to currentPosition for subtitle timing and reset by stopCurrentVideo.
     */
    private var subtitleTimeOffset = 0
    private var scaleMode = VideoScaleMode.ASPECT_FIT
    /**
     * Last size from the kernel; it stays 0 until the first size callback, and 0 turns off the fit
     * sizing and the crop math.
     */
    private var mVideoWidth = 0
    private var mVideoHeight = 0

    /**
     * Set by onRefreshPlayInfo; called after a -403 ts download failure and by play() in the ERROR
     * state.
     */
    private var mOnRefreshPlayInfoCallback: Consumer<IVideoPlayer>? = null
    private var playEndStatisticCallback: Consumer<Map<String, String>>? = null

    private val subtitleView = SubtitleView(context).also {
        it.configSimpleListener(object : SubtitleView.SimpleListener {
            // Subtitles follow the player clock shifted by the offset: position 10000 with offset
            // 2 makes the subtitle view read 10002.
            override val playerPosition: Int
                get() = currentPosition + subtitleTimeOffset
        })
    }

    // Adds the access token to live-transcode requests and the Referer to every request.
    private val updateHeaderAction =
        object : ApolloPlayAction<MediaPlayer, MutableMap<String, String>, MutableMap<String, String>>() {
            override fun execute(
                mediaPlayer: MediaPlayer?,
                params: MutableMap<String, String>?,
                headers: MutableMap<String, String>?
            ): Boolean {
                val url = params?.get("key_url")
                if (url?.contains("/v2/file/live_transcode") == true) {
                    headers?.put("Authorization", AccountModuleApi.getInstance().getAccessToken())
                }
                headers?.put("Referer", RefererHelper.get())
                // Headers are only added when the map is non-null, and the action always returns
                // true.
                return true
            }
        }

    private val onPreparedListener = MediaPlayer.OnPreparedListener { mp ->
        TraceUtil.trace("[Apollo Player] ", "onPrepared")
        mCurrentState = PlayerState.PREPARED
        mListener?.onPlayStateChanged(mCurrentState, null)
        mp.start()
        // Seeks only for positive positions, so a replay from COMPLETED (position 0) plays from
        // the top without a seek.
        if (startPosition > 0) {
            mp.seekTo(startPosition)
        }
        // The switch is reported as finished only after the new stream has been started.
        if (isSwitchQuality) {
            isSwitchQuality = false
            mListener?.onPlayerSwitchQualityEnd(true, playSource)
        }
        // State becomes PLAYING before the deferred pause, because pause() acts only in PLAYING or
        // BUFFERING_PLAYING and would otherwise ignore the request.
        mCurrentState = PlayerState.PLAYING
        mListener?.onPlayStateChanged(mCurrentState, null)
        if (shouldPauseWhenPrepared) {
            shouldPauseWhenPrepared = false
            pause()
        }
    }

    private val onCompletionListener = MediaPlayer.OnCompletionListener {
        TraceUtil.trace("[Apollo Player] ", "onCompletion")
        // Completion only moves to COMPLETED; play() then restarts the same source from 0.
        mCurrentState = PlayerState.COMPLETED
        mListener?.onPlayStateChanged(mCurrentState, null)
    }

    private val onErrorListener = MediaPlayer.OnErrorListener { _, what, extra ->
        TraceUtil.trace("[Apollo Player] ", "onError: ", what, ", extra: ", extra)
        // A pending quality switch is ended as failed before the ERROR state, so the listener sees
        // the switch end first; the error code goes out as the state extra and is reported with
        // file, url and position.
        if (isSwitchQuality) {
            isSwitchQuality = false
            mListener?.onPlayerSwitchQualityEnd(false, playSource)
        }
        mCurrentState = PlayerState.ERROR
        mListener?.onPlayStateChanged(mCurrentState, what.toString())
        PlayerMonitor.reportApolloError(fileObject, playSource?.getVideoUrl(), currentPosition, what, extra)
        true
    }

    private val onInfoListener = MediaPlayer.OnInfoListener { _, what, _, kernelWhat, _, _ ->
        when (what) {
            // 开始渲染
            3 -> {
                // A render start while paused, for example after a deferred pause, must not flip
                // the state back to PLAYING.
                if (mCurrentState != PlayerState.PAUSED) {
                    mCurrentState = PlayerState.PLAYING
                    mListener?.onPlayStateChanged(mCurrentState, null)
                }
            }
            // 开始缓冲
            701 -> {
                // Buffering keeps whether the user paused: PAUSED or BUFFERING_PAUSED becomes
                // BUFFERING_PAUSED, and every other state becomes BUFFERING_PLAYING.
                mCurrentState = if (mCurrentState == PlayerState.PAUSED || mCurrentState == PlayerState.BUFFERING_PAUSED) {
                    PlayerState.BUFFERING_PAUSED
                } else {
                    PlayerState.BUFFERING_PLAYING
                }
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
            // 缓冲结束
            702 -> {
                // Buffering end returns to the matching steady state; any other state is left as
                // it is.
                if (mCurrentState == PlayerState.BUFFERING_PLAYING) {
                    mCurrentState = PlayerState.PLAYING
                    mListener?.onPlayStateChanged(mCurrentState, null)
                } else if (mCurrentState == PlayerState.BUFFERING_PAUSED) {
                    mCurrentState = PlayerState.PAUSED
                    mListener?.onPlayStateChanged(mCurrentState, null)
                }
            }
            // ts 分片下载失败，-403 时刷新播放地址
            625 -> {
                TraceUtil.info("Apollo Player", "ts download fails", "errorCode = ", kernelWhat)
                // Other kernel codes for this event are only logged.
                if (kernelWhat == -403L) {
                    mOnRefreshPlayInfoCallback?.accept(this)
                }
            }
        }
        true
    }

    private val onVideoSizeChangedListener = MediaPlayer.OnVideoSizeChangedListener { _, width, height ->
        mVideoWidth = width
        mVideoHeight = height
        // A new size reapplies the scale mode, since both the fit sizing and the crop scale depend
        // on it.
        applyScaleMode()
    }

    init {
        // State is IDLE until the first start.
        mCurrentState = PlayerState.IDLE
        initAudioManager()
        // Set before the view is attached, so the first onSurfaceTextureAvailable is not missed.
        textureView.surfaceTextureListener = this
        addView(textureView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        ))
        // Added second so it draws above the picture; updateSubtitleBottomMargin later changes
        // only its bottom margin.
        addView(subtitleView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER
            leftMargin = dp2px(context, 20f)
            rightMargin = dp2px(context, 20f)
            bottomMargin = dp2px(context, 12f)
        })
    }

    override fun start(source: VideoPlaySource, position: Int) {
        PlayerLog.info("内核播放视频")
        startPlay(source, position, false)
    }

    /**
     * Releases the previous player and prepares a new one; it opens once the surface exists.
     */
    private fun startPlay(source: VideoPlaySource, position: Int, shouldPause: Boolean) {
        // Fields are set before the player is built, because openMediaPlayer and the prepared
        // callback read them.
        playSource = source
        startPosition = position
        shouldPauseWhenPrepared = shouldPause
        // The old player is released first, so only one kernel player holds the surface.
        mMediaPlayer?.release()
        mMediaPlayer = MediaPlayer(context.applicationContext).also { mp ->
            mp.setOption(ApolloConst.Option.INSTANCE_RW_ENABLE_PRECISE_SEEK, "1")
            // The kept speed is reapplied, since the new player starts at its default.
            mp.setOption(ApolloConst.Option.INSTANCE_RW_PLAYBACK_SPEED, playSpeed.toString())
            mp.setApolloAction("UPDATE_HEADER", updateHeaderAction)
            mp.setOnPreparedListener(onPreparedListener)
            mp.setOnCompletionListener(onCompletionListener)
            mp.setOnErrorListener(onErrorListener)
            mp.setOnInfoListener(onInfoListener)
            mp.setOnVideoSizeChangedListener(onVideoSizeChangedListener)
            // Only the play-duration entry is forwarded; when it is missing the callback gets an
            // empty map.
            mp.setStatisticHelper { stats ->
                val playDuration = stats["an_play_dur"]
                playEndStatisticCallback?.accept(
                    if (playDuration == null) emptyMap() else mapOf("an_play_dur" to playDuration)
                )
                true
            }
        }
        mCurrentState = PlayerState.PREPARING
        mListener?.onPlayStateChanged(mCurrentState, null)
        // Returns without opening when the surface texture is not ready; onSurfaceTextureAvailable
        // opens it later.
        openMediaPlayer()
        PlayerMonitor.reportApolloStartCount()
    }

    private fun openMediaPlayer() {
        // Any missing piece defers opening: no player, no texture yet, or no source.
        val mp = mMediaPlayer ?: return
        val texture = surfaceTexture ?: return
        val source = playSource ?: return
        val videoUrl = source.getVideoUrl()
        // Local paths become file URIs; other paths are parsed as given.
        val uri = if (videoUrl.isLocal) Uri.fromFile(java.io.File(videoUrl.path)) else Uri.parse(videoUrl.path)
        val headers = hashMapOf("User-Agent" to ("Apollo-yunpan-" + MediaPlayer.getVersionString() + ";" + "Android"))
        PlayerLog.info("playVideo url = ${videoUrl.path}")
        mp.setDataSource(context.applicationContext, uri, headers)
        // The surface is reused across players; only the first open creates it.
        surface = surface ?: Surface(texture)
        mp.setSurface(surface)
        // Preparation is async, and onPreparedListener starts playback.
        mp.prepareAsync()
    }

    override fun switchSameSource(source: VideoPlaySource) {
        PlayerLog.info("内核同源切换视频")
        playSource = source
        // Only the kernel option changes; the player, state and position stay as they are.
        mMediaPlayer?.setOption(ApolloConst.Option.INSTANCE_RW_SWITCH_SAME_SOURCE, source.getVideoUrl().path)
    }

    override fun switchQuality(source: VideoPlaySource, shouldPause: Boolean, byTrialEnd: Boolean, position: Long) {
        PlayerLog.info("内核切换视频")
        // The listener hears of the switch before the restart, and isSwitchQuality is set before
        // startPlay so the new player's prepared or error callback ends it.
        mListener?.onPlayerSwitchQualityStart(source, byTrialEnd)
        isSwitchQuality = true
        startPlay(source, position.toInt(), shouldPause)
    }

    override fun isSwitchingQuality() = isSwitchQuality

    override fun play() {
        when (mCurrentState) {
            PlayerState.PAUSED -> {
                mMediaPlayer?.start()
                mCurrentState = PlayerState.PLAYING
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
            PlayerState.BUFFERING_PAUSED -> {
                mMediaPlayer?.start()
                // Resuming during buffering keeps the buffering state; the buffering-end info then
                // moves it to PLAYING.
                mCurrentState = PlayerState.BUFFERING_PLAYING
                mListener?.onPlayStateChanged(mCurrentState, null)
            }
            // A finished video replays the same source from 0.
            PlayerState.COMPLETED -> playSource?.let { startPlay(it, 0, false) }
            // After an error, play asks the owner for fresh play info instead of resuming.
            PlayerState.ERROR -> {
                // Only the listener is told PREPARING here; mCurrentState stays ERROR until a
                // later start changes it.
                mListener?.onPlayStateChanged(PlayerState.PREPARING, null)
                mOnRefreshPlayInfoCallback?.accept(this)
            }
            else -> TraceUtil.trace("[Apollo Player] ", "play() ignored in state $mCurrentState")
        }
    }

    override fun pause() {
        // Pauses only from a playing state; paused, preparing, idle, completed and error states
        // are left unchanged.
        if (mCurrentState == PlayerState.PLAYING) {
            mMediaPlayer?.pause()
            mCurrentState = PlayerState.PAUSED
            mListener?.onPlayStateChanged(mCurrentState, null)
        } else if (mCurrentState == PlayerState.BUFFERING_PLAYING) {
            mMediaPlayer?.pause()
            mCurrentState = PlayerState.BUFFERING_PAUSED
            mListener?.onPlayStateChanged(mCurrentState, null)
        }
    }

    /**
     * The subtitle offset is per video, so stopping clears it.
     */
    override fun stopCurrentVideo() {
        subtitleTimeOffset = 0
        // State goes to IDLE after the stop; the player object is kept until the next start
        // releases it.
        mMediaPlayer?.stop()
        mCurrentState = PlayerState.IDLE
        mListener?.onPlayStateChanged(mCurrentState, null)
    }

    override fun seekTo(position: Int) {
        // Seeks without a state change; before the first start it does nothing.
        mMediaPlayer?.seekTo(position)
    }

    /**
     * Returns 0 when there is no player.
     */
    override fun getDuration(): Long = mMediaPlayer?.duration ?: 0L

    override fun getCurrentPosition(): Int = mMediaPlayer?.currentPosition ?: 0

    override fun setSpeed(speed: Float) {
        playSpeed = speed
        // Stored for later players and applied now if a player exists.
        mMediaPlayer?.setOption(ApolloConst.Option.INSTANCE_RW_PLAYBACK_SPEED, speed.toString())
    }

    override fun getSpeed() = playSpeed

    override fun getVideoWidth() = mVideoWidth

    override fun getVideoHeight() = mVideoHeight

    override fun setVideoScaleMode(mode: VideoScaleMode) {
        scaleMode = mode
        applyScaleMode()
    }

    /**
     * Fit keeps the video's aspect ratio inside the view; fill stretches it over the view; crop
     * scales it to cover the view, cutting the overflow.
     */
    private fun applyScaleMode() {
        // Fit sizes the view to the video and clears any crop matrix; with no video size yet, the
        // view fills its space.
        if (scaleMode == VideoScaleMode.ASPECT_FIT) {
            textureView.setTransform(null)
            textureView.adaptVideoSize(mVideoWidth, mVideoHeight)
            return
        }
        // Other modes let the view fill its parent, then compute after layout through post, so
        // width and height are current.
        textureView.adaptVideoSize(0, 0)
        textureView.post {
            val viewWidth = textureView.width.toFloat()
            val viewHeight = textureView.height.toFloat()
            if (scaleMode == VideoScaleMode.ASPECT_CROP && mVideoWidth > 0 && mVideoHeight > 0 && viewWidth > 0 && viewHeight > 0) {
                // Crop example: a 1000x1000 view and a 2000x1000 video give scale max(0.5, 1.0) =
                // 1.0, so the matrix scales x by 2 and y by 1 about the center, and half the width
                // falls outside the view.
                val scale = maxOf(viewWidth / mVideoWidth, viewHeight / mVideoHeight)
                textureView.setTransform(Matrix().apply {
                    setScale(scale * mVideoWidth / viewWidth, scale * mVideoHeight / viewHeight, viewWidth / 2, viewHeight / 2)
                })
            } else {
                // Fill, or crop before the sizes are known, uses no matrix, so the picture
                // stretches to the view.
                textureView.setTransform(null)
            }
        }
    }

    /**
     * Has no effect for this player.
     */
    override fun setEnhanceAbility(enable: Boolean) {
    }

    override fun captureCurrentFrame(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Captures at the video's own size when known, else at the view's size; on failure the
            // error is logged and null is returned.
            bitmap = if (mVideoWidth > 0 && mVideoHeight > 0) {
                textureView.getBitmap(mVideoWidth, mVideoHeight)
            } else {
                textureView.bitmap
            }
        } catch (e: Exception) {
            TraceUtil.error("[Apollo Player] ", "getBitmap", e)
        }
        return bitmap
    }

    override fun playExternalSubtitle(filePath: String, subtitleType: SubtitleType) {
        subtitleView.setSubtitleUrl(filePath, subtitleType)
        subtitleView.startSubtitle()
    }

    override fun stopSubtitle() {
        subtitleView.apply {
            // The text is cleared first so the last line does not stay on screen.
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

    override fun updateSubtitleBottomMargin(px: Int) {
        subtitleView.apply {
            // The params are the FrameLayout ones set in init; assigning them back triggers a new
            // layout.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin = px
            }
        }
    }

    override fun getSubtitleOffset() = subtitleTimeOffset

    override fun updateSubtitleOffset(second: Int) {
        // Takes effect at the subtitle view's next position read, without a restart.
        subtitleTimeOffset = second
    }

    override fun getDebugName() = "Apollo"

    override fun updateCurrentFileObject(fileObject: VideoFileObject?) {
        this.fileObject = fileObject
    }

    override fun onRefreshPlayInfo(consumer: Consumer<IVideoPlayer>) {
        mOnRefreshPlayInfoCallback = consumer
    }

    override fun setApolloPlayEndStatisticCallback(callback: Consumer<Map<String, String>>) {
        playEndStatisticCallback = callback
    }

    // Apollo has no Youku play statistics.
    override fun getYoukuStatisPlayDuration() = IVideoPlayer.YOUKU_STAT_PLAY_DURATION_IDLE

    override fun release() {
        // Frees the player before the surface and texture, then clears each field so later calls
        // do nothing and onSurfaceTextureDestroyed lets the view free its texture.
        releaseAudioManager()
        mMediaPlayer?.release()
        mMediaPlayer = null
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
        mCurrentState = PlayerState.IDLE
    }

    /**
     * The first texture is kept and may open a start that was waiting for it; later callbacks,
     * after the view is reattached, get the kept texture back.
     */
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val current = surfaceTexture
        if (current == null) {
            surfaceTexture = texture
            openMediaPlayer()
        } else {
            // The kept texture is handed back, so playback keeps its surface.
            textureView.setSurfaceTexture(current)
        }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        // A resized view needs the crop matrix recomputed.
        applyScaleMode()
    }

    /**
     * Returning false while a texture is kept stops TextureView from releasing it, so the surface
     * outlives detaching; after release it returns true.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = surfaceTexture == null

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
}
