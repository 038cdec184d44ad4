/*
 * Plays a VideoFileObject inside a custom view. It fetches a playable URL, builds a player, adds a
 * texture view and opens the player once that texture's surface exists, then drives the loading,
 * play/pause and retry controls from the player's callbacks. Control runs from startPlay to
 * fetchUrlAndPlay, then initMediaPlayer, initTextureView and addTextureView, then
 * onSurfaceTextureAvailable and openMediaPlayer, and finally the prepared callback, which starts
 * playback. While the view is attached to a window, a 500 ms timer copies the player position into
 * the seek bar and time label. The player, Surface and SurfaceTexture are shared fields that
 * stopPlay releases together, and it also runs on detach.
 */
package com.mivano.databox.mediaplayer.simplevideoview

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.MelvaLor.Apollo.ApolloPlayAction
import com.MelvaLor.Apollo.MediaPlayer
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.network.RefererHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.mivano.databox.mediaplayer.video.playerview.apollo.NiceTextureView
import com.mivano.databox.mediaplayer.video.util.NiceUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

class ApolloVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IVideoPlayView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    /**
     * The initial false does not run the setter, so the bottom bar keeps its layout margin until
     * the first assignment. After that, landscape sets a margin of 0 and portrait sets 72 dp.
     */
    override var isLandscape: Boolean = false
        set(value) {
            field = value
            val params = bottomBar.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = if (value) 0 else context.dp2px(72f)
            bottomBar.layoutParams = params
        }
    /**
     * The lazy views are looked up only on first use, which comes after init has inflated the
     * layout into this view.
     */
    private val playerWrapper by lazy {
        findViewById<RelativeLayout>(R.id.playerWrapper)
    }
    /**
     * This is null until initMediaPlayer runs, and again after stopPlay or a successful fetch.
     * Every use goes through ?. so those gaps do nothing.
     */
    private var player: MediaPlayer? = null
    private var playUrl: String? = null
    private var mTextureView: NiceTextureView? = null
    private var mSurfaceTexture: SurfaceTexture? = null
    private var mSurface: Surface? = null
    private var playState = PlayState.IDLE

    // 监听视频状态时展示的view
    private val btnPlayPause: FrameLayout by lazy { findViewById(R.id.btnPlayPause) }
    private val btnPlayPauseImg: ImageView by lazy { findViewById(R.id.btnPlayPauseImg) }
    private val loadingView: FrameLayout by lazy { findViewById(R.id.loadingView) }
    private val btnRetry: LinearLayout by lazy { findViewById(R.id.btnRetry) }
    private val btnRetryTextView: TextView by lazy { findViewById(R.id.btnRetryTextView) }
    private val tvPosition: TextView by lazy { findViewById(R.id.tvPosition) }
    private val tvDuration: TextView by lazy { findViewById(R.id.tvDuration) }
    private val seekBar: SeekBar by lazy { findViewById(R.id.seekBar) }
    private val btnFullScreen: ImageView by lazy { findViewById(R.id.btnFullscreen) }

    private val bottomBar: LinearLayout by lazy { findViewById(R.id.bottomBar) }

    /**
     * The video last passed to startPlay. Retry, the seek listener and the analytics extras read
     * it.
     */
    private var video: VideoFileObject? = null
    /**
     * The last position shown by setPosition. Retry passes it as the start time, so a failed video
     * restarts from there.
     */
    private var position = 0L
    /**
     * Set only when pauseIfNeed actually paused a playing video, so a video the user paused stays
     * paused when the view shows again.
     */
    private var resumeIfNeed = false
    private var countDownFlow: Disposable? = null
    /**
     * The offset the prepared callback seeks to right after start. fetchUrlAndPlay always sets it,
     * 0 by default.
     */
    private var playStartTime: Long? = null
    /**
     * Chooses the retry message in setPlayState. Player errors clear it to null.
     */
    private var failedStateException: PanException? = null
    /**
     * True while the user drags the thumb, so the timer does not overwrite the thumb or the label.
     */
    private var isSeeking = false
    private val progressBarListener by lazy {
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // 计算时间并修改显示的当前时间（不额外请求）
                    if (video != null) {
                        // This is integer math on the duration. For example, a duration of 120000
                        // at progress 25 gives 120000 * 25 / 100 = 30000. Only the label changes
                        // here, and the seek itself waits for the finger to lift.
                        val newPosition = playerDuration * progress / 100
                        tvPosition.text = TimeFormatter.formatTime(newPosition)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                if (video == null) return
                val duration = playerDuration
                if (duration > 0) {
                    // Progress is a percentage of the duration. For a duration of 120000 and
                    // progress 25, this gives 30000f, truncated to 30000 for seekTo. A duration of
                    // 0 skips the seek.
                    val newPosition = duration * seekBar.progress / 100f
                    player?.seekTo(newPosition.toInt())
                    video.buildExtras().let { SpmUtil.click("smartdrive.b12769451", "Page_video_detail_from_picture", "Button-video_progress", it) }
                }
            }
        }
    }

    /**
     * The player's duration is used when a player exists. Otherwise the video's own duration is
     * used, then 0, so callers must treat 0 as unknown.
     */
    private val playerDuration: Long
        get() {
            return player?.duration?.toLong() ?: video?.duration ?: 0L
        }

    init {
        // Inflating must come before any lazy view is touched, because each lookup searches this
        // inflated tree.
        LayoutInflater.from(context).inflate(R.layout.item_preview_play_control, this, true)
        seekBar.setOnSeekBarChangeListener(progressBarListener)

        // Does nothing when no player exists. It starts playback only when the player reports
        // itself playable, so a tap before preparing is ignored.
        btnPlayPause.setOnClickWithTracking {
            if (player != null) {
                if (player?.isPlaying == true) {
                    player?.pause()
                    setPlayState(PlayState.Paused)

                    video.buildExtras()
                        .let { SpmUtil.click("smartdrive.b12769451", "Page_video_detail_from_picture", "Button-video_pause", it) }
                } else {
                    if (player?.isPlayable == true) {
                        player?.start()
                        setPlayState(PlayState.Playing)

                        video.buildExtras()
                            .let { SpmUtil.click("smartdrive.b12769451", "Page_video_detail_from_picture", "Button-video_play", it) }
                    }
                }
            }
        }

        btnRetry.setOnClickWithTracking {
            video?.let {
                fetchUrlAndPlay(it, position)
            }
        }


        btnFullScreen.setOnClickWithTracking {
            val activity = NiceUtil.scanForActivity(context) ?: return@setOnClickWithTracking
            // Any requested orientation other than portrait, such as unspecified, falls to the
            // else branch and becomes portrait. The listener is told first, and then isLandscape
            // moves the bottom bar.
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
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

    /**
     * Maps each state to which of loading, play/pause and retry is visible. IDLE falls into the
     * else branch and looks like Loading.
     */
    private fun setPlayState(value: PlayState) {
        playState = value
        when (playState) {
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

            PlayState.Loading -> {
                loadingView.visibility = View.VISIBLE
                btnPlayPause.visibility = View.GONE
                btnRetry.visibility = View.GONE
            }

            PlayState.Failed -> {
                loadingView.visibility = View.GONE
                btnPlayPause.visibility = View.GONE
                btnRetry.visibility = View.VISIBLE
                // When the exception is null, as after a player error, the retry text keeps
                // whatever it showed last.
                if (failedStateException != null) {
                    when (failedStateException?.code) {
                        "VideoPreviewWaitAndRetry" -> btnRetryTextView.setText(R.string.video_player_error_message_transcoding)
                        "NotFound.VideoPreviewInfo" -> btnRetryTextView.setText(R.string.video_player_error_message_no_preview)
                        "ExceedCapacityForbidden" -> btnRetryTextView.setText(R.string.video_player_error_exceed_capacity_forbidden)
                        else -> btnRetryTextView.setText(R.string.video_player_error_message_default)
                    }
                }
            }
            else -> {
                loadingView.visibility = View.VISIBLE
                btnPlayPause.visibility = View.GONE
                btnRetry.visibility = View.GONE
            }
        }
    }

    /**
     * The UI update is posted to this view's message queue, so it runs after the current work
     * finishes. For a value of 30000 and a duration of 120000, progress becomes (30000 * 100f) /
     * 120000 = 25. It is skipped while the duration is unknown.
     */
    private fun setPosition(value: Long) {
        this.position = value
        this.post {
            playerDuration.let {
                if (it > 0) {
                    seekBar.progress = ((value * 100f) / it).toInt()
                    tvPosition.text = TimeFormatter.formatTime(value)
                }
            }
        }
    }

    private val mOnPreparedListener =
        MediaPlayer.OnPreparedListener { mp ->
            tvDuration.text = TimeFormatter.formatTime(playerDuration)
            // Playback starts first and then seeks to playStartTime, which is 0 for a fresh play
            // and the saved position for a retry.
            mp.start()
            playStartTime?.let { mp.seekTo(it.toInt()) }
        }

    private val mOnCompletionListener =
        MediaPlayer.OnCompletionListener { _ ->
            setPlayState(PlayState.Paused)
            // Shows the play icon before the listener is told, so replay works from the same
            // button.
            listener?.onPlayComplete()
        }

    private val mOnErrorListener =
        MediaPlayer.OnErrorListener { _, _, _ ->

            failedStateException = null
            setPlayState(PlayState.Failed)
            true
        }

    private val mOnInfoListener =
        MediaPlayer.OnInfoListener { mp, what, _, _, _, _ ->
            when (what) {
                // 开始渲染
                3 -> {
                    setPlayState(PlayState.Playing)
                }
                // 开始缓冲
                701 -> {
                    setPlayState(PlayState.Loading)
                }
                // 缓冲结束
                702 -> {
                    // When buffering ends, the player decides the state. Playing shows the pause
                    // icon, playable but stopped shows Paused, and anything else counts as a
                    // failure.
                    if (mp?.isPlaying == true) {
                        setPlayState(PlayState.Playing)
                    } else {
                        if (mp?.isPlayable == true) {
                            setPlayState(PlayState.Paused)
                        } else {
                            failedStateException = null
                            setPlayState(PlayState.Failed)
                        }
                    }
                }
            }
            true
        }

    /**
     * Passes the decoded frame size to the texture view so it can resize itself to fit.
     */
    private val mOnVideoSizeChangedListener =
        MediaPlayer.OnVideoSizeChangedListener { _, width, height ->
            mTextureView?.adaptVideoSize(width, height)
        }

    /**
     * Called every 500 ms by the timer. It updates only while playing and not during a drag.
     */
    fun updateCurrentPlayPosition() {
        player?.run {
            if (!isSeeking && isPlaying)
                setPosition(currentPosition.toLong())
        }
    }

    override fun startPlay(video: VideoFileObject) {
        // 获取不到 Activity 时不播放
        val activity = NiceUtil.scanForActivity(context) ?: return
        this.video = video
        fetchUrlAndPlay(video)
    }

    /**
     * Runs only while a lifecycle owner is found; otherwise nothing happens. On success the old
     * player is released and dropped so initMediaPlayer builds a new one. A failure that is not a
     * PanException leaves the retry text as it was.
     */
    fun fetchUrlAndPlay(video: VideoFileObject, startTime: Long = 0) {
        this.playStartTime = startTime
        // The URL request runs in the owner's lifecycle scope, so it is tied to that lifecycle.
        // Its result is handled back in this coroutine.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val result = VideoPlayItem.getPlaySourceForAlbum(video)
            if (result.isSuccess) {
                playUrl = result.getOrNull()?.url
                player?.release()
                player = null
                initMediaPlayer()
                initTextureView()
                addTextureView()
            }
            result.exceptionOrNull()?.let {
                failedStateException = it as? PanException
                setPlayState(PlayState.Failed)
            }
        }
    }


    /**
     * Releases the player before its Surface and SurfaceTexture, and removes the texture view so
     * the next addTextureView starts clean. setPosition(0) runs after the player is gone, so the
     * posted update uses the video's own duration to reset the bar.
     */
    override fun stopPlay() {
        setPosition(0)
        player?.let {
            it.release()
            player = null
        }
        playerWrapper.removeView(mTextureView)
        mSurface?.let {
            it.release()
            mSurface = null
        }
        mSurfaceTexture?.let {
            it.release()
            mSurfaceTexture = null
        }
    }

    override fun onFullScreenStateChange(isFullScreen: Boolean) {
        // Ignored while hidden. Otherwise the controls are hidden in full screen and shown outside
        // it.
        if (visibility != View.VISIBLE) return
        this.findViewById<RelativeLayout>(R.id.controlWrapper)?.visibility = if (isFullScreen) View.GONE else View.VISIBLE
    }

    fun pauseIfNeed() {
        if (player?.isPlaying == true) {
            player?.pause()
            resumeIfNeed = true
        }
    }

    fun resumeIfNeed() {
        if (resumeIfNeed) {
            player?.start()
            resumeIfNeed = false
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // GONE is not handled, so it neither pauses nor resumes.
        when (visibility) {
            View.VISIBLE -> {
                resumeIfNeed()
            }

            View.INVISIBLE -> {
                pauseIfNeed()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each attach starts a new timer, and detach disposes it. The ticks are moved to the main
        // thread because they update views.
        countDownFlow = Flowable.interval(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateCurrentPlayPosition() }
            .subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching releases all playback resources and drops the listener, so a view that is
        // attached again needs a new startPlay.
        stopPlay()
        countDownFlow?.dispose()
        listener = null
    }

    fun initMediaPlayer() {
        // Building happens only when no player exists. fetchUrlAndPlay sets player to null first
        // so that a new one is made.
        if (player == null) {
            val mediaPlayer = MediaPlayer(context.applicationContext)

            mediaPlayer.setOption("rw.instance.enable_precise_seek", "1")
            // This action fills the request headers for each URL. It always adds Referer, and adds
            // the account's Authorization only for URLs containing the live_transcode path.
            mediaPlayer.setApolloAction("UPDATE_HEADER", object : ApolloPlayAction<MediaPlayer, MutableMap<String, String>, MutableMap<String, String>>() {
                override fun execute(mediaPlayer: MediaPlayer?, input: MutableMap<String, String>?, output: MutableMap<String, String>?): Boolean {
                    val url = input?.get("key_url")
                    url?.let {
                        if (it.contains("/v2/file/live_transcode")) {
                            output?.put("Authorization", AccountModuleApi.getInstance().getAccessToken())
                        }
                    }
                    output?.put("Referer", RefererHelper.get())
                    return true
                }
            })
            // 监听
            mediaPlayer.setOnPreparedListener(mOnPreparedListener)
            mediaPlayer.setOnCompletionListener(mOnCompletionListener)
            mediaPlayer.setOnErrorListener(mOnErrorListener)
            mediaPlayer.setOnInfoListener(mOnInfoListener)
            mediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener)

            player = mediaPlayer
        }
    }

    /**
     * Needs both a player and a URL. It is called from the texture callback, so it runs only after
     * the surface exists.
     */
    fun openMediaPlayer() {
        player ?: return
        playUrl ?: return
        try {
            val header = HashMap<String, String>().also {
                it["User-Agent"] = "Apollo-yunpan-" + MediaPlayer.getVersionString() + ";Android"
            }
            player?.setDataSource(context.applicationContext, Uri.parse(playUrl), header)

            // The Surface is made once from the kept SurfaceTexture and reused by later players
            // until stopPlay releases it.
            mSurface ?: let {
                mSurface = Surface(mSurfaceTexture)
            }
            player?.setSurface(mSurface)

            // Preparing is asynchronous. Playback begins in the prepared callback, and only
            // IOException from these calls is turned into the Failed state.
            player?.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            failedStateException = null
            setPlayState(PlayState.Failed)
        }
    }

    fun initTextureView() {
        // The texture view is created once and this view listens to its surface events. stopPlay
        // removes it but does not clear the field, so the same view is added again.
        if (mTextureView == null) {
            mTextureView = NiceTextureView(context).also {
                it.setSurfaceTextureListener(this)
            }
        }
    }

    fun addTextureView() {
        // Removing first avoids adding a view that still has a parent. Index 0 places the video
        // beneath the controls.
        playerWrapper.removeView(mTextureView)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        playerWrapper.addView(mTextureView, 0, params)
    }

    /**
     * The first texture is kept and opens the player. Later ones are replaced by the kept texture, so
     * playback keeps its Surface, and the new player is opened on it.
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val current = mSurfaceTexture
        if (current == null) {
            mSurfaceTexture = surfaceTexture
            openMediaPlayer()
        } else {
            mTextureView?.surfaceTexture = current
            openMediaPlayer()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    /**
     * Returning false while a texture is kept tells TextureView not to release it, so it can be
     * attached again later. It returns true only when no texture is kept.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = mSurfaceTexture == null

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    /**
     * IDLE is the starting state before any play request.
     */
    enum class PlayState { IDLE, Loading, Playing, Paused, Failed }
}
