/*
 * Runs the player page's controls and keeps them in step with a player kernel or a cast device.
 * init must run first: it sets the data source, both listeners and every click handler, and it
 * needs the context to be a VideoPlayerActivity. start hands a source to videoPlayer and starts a
 * one-second loop that copies position and duration into the seek bar and both listeners. The
 * kernel reports back through onPlayStateChanged and the switch-quality calls. While
 * mIsMultiScreen is set, play, pause, seek and quality changes go to castManager instead of the
 * local player, and release ends the loop and the cast manager.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.VideoPlayerControllerBinding
import com.mivano.databox.mediaplayer.video.PlayerState
import com.mivano.databox.mediaplayer.video.VideoPlayScreenMode
import com.mivano.databox.mediaplayer.video.VideoPlayerActivity
import com.mivano.databox.mediaplayer.video.VideoPlayerControlViewListener
import com.mivano.databox.mediaplayer.video.dlna.CastClient
import com.mivano.databox.mediaplayer.video.helper.TrialStatus
import com.mivano.databox.mediaplayer.video.helper.VideoOptionHelper
import com.mivano.databox.mediaplayer.video.helper.VideoSpeedLevel
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayerView
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleItem
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleType
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import com.mivano.databox.mediaplayer.video.util.buttonText
import com.mivano.databox.mediaplayer.video.widget.panel.MultiScreenPanel
import com.mivano.databox.mediaplayer.video.widget.panel.PlayListPanel
import com.mivano.databox.mediaplayer.video.widget.panel.VideoQualityOptionPanel
import com.mivano.databox.mediaplayer.video.widget.panel.VideoSpeedPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The player page's control layer over the player kernel: top and bottom bars, play state, progress,
 * quality, speed, play list and casting. Taps are reported to [mListener]; what the page itself does
 * (back, retry, seeking, casting panel) goes to the [Listener] given in [init].
 */
class VideoPlayControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onMultiScreenClick()
        fun onSpeedOptionUpdated(speed: Float)
        fun onSubtitleOptionClick(extra: Any?)
        fun onBackBtnClick(fromRemote: Boolean)
        fun onResetToNormalClick()
        fun onRetryClick()
        fun onPipClick()
        fun onAudioClick()
        fun onSeekToPosition(position: Int)
        fun onPositionUpdated(position: Int, duration: Int)
        fun onEnterVideoHideFullScreen(extra: Any?)
        fun onExitVideoHideFullScreen(extra: Any?)
        fun onNoteCreateClick(start: Long?, timeStamp: Long?)
        fun onNoteListClick()
        fun onNotePlayClick(position: Int)
    }

    val binding: VideoPlayerControllerBinding =
        VideoPlayerControllerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set only by init; reading it before init throws.
     */
    lateinit var dataSource: VideoPlayDataSource
        private set

    private var listener: Listener? = null

    /**
     * Built in init from the host activity; taps and play events are reported to it.
     */
    lateinit var mListener: VideoPlayerControllerListener

    var videoPlayer: IVideoPlayerView? = null
        private set

    /**
     * Last known position in ms; written by the progress loop, seek bar releases and start, and
     * read by retry, casting and the continue toast.
     */
    var mCurrentPosition: Long = 0L

    var mCurrentSpeed: VideoSpeedLevel = VideoSpeedLevel.L100

    /**
     * True between enterMultiScreen and resetToNormal; while set, play, pause, seek and quality
     * changes go to castManager.
     */
    var mIsMultiScreen: Boolean = false
        private set

    /**
     * Source last started or switched to; start() falls back to it, and the quality panel opens
     * only when it is set.
     */
    private var currentQuality: VideoPlaySource? = null

    /**
     * Moves to inTrial when a trial is granted and to trialEnd after a switch forced by the end of
     * a trial; passed to the quality panel.
     */
    private var qualityTrialStatus = TrialStatus.noTrial

    private var screenMode = VideoPlayScreenMode.MODE_NORMAL

    /**
     * Set while the user drags the seek bar, so the progress loop does not move the thumb.
     */
    private var isSeeking = false

    /**
     * The single progress loop; start replaces it and release cancels it.
     */
    private var progressJob: Job? = null

    val castManager by lazy(CastManagerProvider(context))

    fun init(dataSource: VideoPlayDataSource, listener: Listener) {
        this.dataSource = dataSource
        this.listener = listener
        // The cast throws if the view is not hosted by VideoPlayerActivity.
        mListener = VideoPlayerControlViewListener(context as VideoPlayerActivity)
        // A saved speed is restored only on an exact level match, e.g. 1.5 picks the level whose
        // value is 1.5; no match, or a value of 0 or less, keeps L100.
        if (dataSource.playSpeed > 0) {
            mCurrentSpeed = VideoSpeedLevel.values().firstOrNull { it.value == dataSource.playSpeed } ?: mCurrentSpeed
        }
        binding.btnSpeed.text = mCurrentSpeed.buttonText
        binding.btnBack.setOnClickWithTracking { listener.onBackBtnClick(false) }
        binding.btnPlayPause.setOnClickWithTracking { handlePlayOrPause() }
        binding.btnRetry.setOnClickWithTracking {
            mListener.onClickBtnRetry(mCurrentPosition)
            listener.onRetryClick()
        }
        binding.btnFullScreen.setOnClickWithTracking { mListener.onClickFullScreen() }
        binding.btnPip.setOnClickWithTracking { mListener.onClickPIP() }
        binding.btnCapture.setOnClickWithTracking { mListener.onClickScreenShot() }
        binding.btnNext.setOnClickWithTracking { mListener.onClickPlayNext() }
        binding.actionMore.setOnClickWithTracking { mListener.onClickTopBarMore() }
        binding.btnCast.setOnClickWithTracking {
            mListener.onClickOpenCastDevicePanel()
            listener.onMultiScreenClick()
        }
        binding.btnLock.setOnClickWithTracking {
            // The lock flips the button and hides both bars while locked; the listener is told
            // whether the controls are now unlocked.
            val lock = !binding.btnLock.isSelected
            binding.btnLock.isSelected = lock
            binding.btnLock.setImageResource(if (lock) R.drawable.ic_lock else R.drawable.ic_un_lock)
            binding.topBar.visibility = if (lock) View.GONE else View.VISIBLE
            binding.bottomBar.visibility = if (lock) View.GONE else View.VISIBLE
            mListener.onClickLock(!lock)
        }
        binding.btnQuality.setOnClickWithTracking { openQualityPanel() }
        binding.btnSpeed.setOnClickWithTracking { openSpeedPanel() }
        binding.btnPlaylist.setOnClickWithTracking { openPlayListPanel() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the time label here; loop updates set the label
                // themselves.
                if (fromUser) {
                    binding.tvPosition.text = formatTime(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                // Progress is in ms, because the loop sets max to the duration; the released
                // position is saved, then sent to the page listener to seek.
                mCurrentPosition = seekBar.progress.toLong()
                mListener.onGestureSeek()
                listener.onSeekToPosition(seekBar.progress)
            }
        })
        // Title, next button and progress start fresh for the current item.
        refreshCurrentVideo()
    }

    fun setVideoPlayer(player: IVideoPlayerView) {
        videoPlayer = player
        // The new player gets the current speed at once.
        player.setSpeed(mCurrentSpeed.value)
    }

    /**
     * Starts the current video at [position] (ms) from [source], or from the quality already chosen.
     */
    fun start(position: Int, source: VideoPlaySource? = null) {
        // With no source given and none chosen yet, nothing starts.
        val playSource = source ?: currentQuality ?: return
        currentQuality = playSource
        mCurrentPosition = position.toLong()
        // While casting, start only moves the cast device to the position; the local player and
        // the loop are left alone.
        if (mIsMultiScreen) {
            castManager.seekTo(position)
            return
        }
        videoPlayer?.start(playSource, position)
        // The progress loop starts only for local playback.
        startProgressUpdate()
    }

    fun setCurrentQuality(source: VideoPlaySource) {
        currentQuality = source
        // Written back to the current item so the choice stays with it.
        dataSource.current.currentPlaySource = source
        binding.btnQuality.text = source.buttonText
    }

    fun refreshCurrentVideo() {
        val fileObject = dataSource.current.fileObject
        binding.tvTitle.text = fileObject.name
        // The next button and label follow whether the data source has a next item.
        binding.btnNext.visibility = if (dataSource.next != null) View.VISIBLE else View.GONE
        binding.tvNextVideo.text = dataSource.next?.fileObject?.name
        mCurrentPosition = 0L
        binding.seekBar.progress = 0
        binding.tvPosition.text = formatTime(0L)
    }

    fun showPlaceHolderImageIfNeed() {
        val player = videoPlayer
        // The placeholder shows when there is no player or while it is idle or preparing;
        // onPlayStateChanged hides it on PLAYING.
        binding.ivPlaceholder.visibility =
            if (player == null || player.isIdle() || player.isPreparing()) View.VISIBLE else View.GONE
    }

    fun showContinuePositionToast() {
        // Nothing is shown at the start of a video.
        if (mCurrentPosition <= 0) {
            return
        }
        binding.tvContinuePositionToast.text =
            context.getString(R.string.video_player_continue_position, formatTime(mCurrentPosition))
        binding.tvContinuePositionToast.visibility = View.VISIBLE
        // Hidden again after TOAST_DURATION (3 s).
        postDelayed({ binding.tvContinuePositionToast.visibility = View.GONE }, TOAST_DURATION)
    }

    fun onPlayStateChanged(playState: PlayerState, extra: String, exception: PanException?) {
        PlayerLog.info("controller onPlayStateChanged: $playState, $extra")
        // The spinner shows for preparing and for both buffering states.
        val loading = playState == PlayerState.PREPARING || playState == PlayerState.BUFFERING_PLAYING ||
                playState == PlayerState.BUFFERING_PAUSED
        binding.centerLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnRetry.visibility = if (playState == PlayerState.ERROR) View.VISIBLE else View.GONE
        // The retry label shows the exception message when there is one; otherwise it keeps its
        // text.
        if (playState == PlayerState.ERROR && exception?.message != null) {
            binding.btnRetryTextView.text = exception.message
        }
        // Buffering while playing still shows the pause icon, matching handlePlayOrPause.
        val playing = playState == PlayerState.PLAYING || playState == PlayerState.BUFFERING_PLAYING
        binding.btnPlayPause.setImageResource(if (playing) R.drawable.ic_pause_fill else R.drawable.ic_play_fill)
        if (playState == PlayerState.PLAYING) {
            binding.ivPlaceholder.visibility = View.GONE
        }
        if (playState == PlayerState.COMPLETED) {
            mListener.onPlayComplete(dataSource.current)
        }
    }

    fun onPlayerSwitchQualityStart(source: VideoPlaySource, byTrialEnd: Boolean) {
        binding.videoQualitySwitchToast.visibility = View.VISIBLE
    }

    fun onPlayerSwitchQualityEnd(success: Boolean, source: VideoPlaySource?) {
        binding.videoQualitySwitchToast.visibility = View.GONE
        // Only a successful switch that carries a source changes the quality label; a failure only
        // hides the toast.
        if (success && source != null) {
            setCurrentQuality(source)
        }
    }

    /**
     * Switches the current video to [source]. Returns false when no play address is found for it.
     * [isSeamless] keeps the picture playing while the new stream loads; [byTrialEnd] marks a
     * switch forced by the end of a trial.
     */
    suspend fun switchQuality(source: VideoPlaySource, isSeamless: Boolean = true, byTrialEnd: Boolean = false): Boolean {
        // When no play source is found for the requested quality, returns false and changes
        // nothing.
        val newSource = dataSource.current.switchPlaySource(source, mIsMultiScreen) ?: return false
        if (mIsMultiScreen) {
            startCastSource(newSource)
        } else {
            videoPlayer?.switchQuality(newSource, byTrialEnd, isSeamless, mCurrentPosition)
        }
        // Saved as the preferred quality.
        VideoOptionHelper.savePreferQuality(newSource)
        setCurrentQuality(newSource)
        // A switch forced by the end of a trial closes the trial, so isQualityTrial turns false.
        if (byTrialEnd) {
            qualityTrialStatus = TrialStatus.trialEnd
        }
        return true
    }

    fun trialQualityFeature(trial: Boolean, businessCode: String?) {
        // Without a trial flag or a business code, nothing is requested.
        if (!trial || businessCode == null) {
            return
        }
        AccountModuleApi.getInstance().trialFeature(businessCode) {
            // The status changes only when the account module calls back.
            qualityTrialStatus = TrialStatus.inTrial
        }
    }

    fun isQualityTrial(): Boolean = qualityTrialStatus == TrialStatus.inTrial

    fun updateCurrentSpeed(level: VideoSpeedLevel) {
        mCurrentSpeed = level
        // Also stored in the data source, where init reads it back.
        dataSource.playSpeed = level.value
        binding.btnSpeed.text = level.buttonText
        videoPlayer?.setSpeed(level.value)
        listener?.onSpeedOptionUpdated(level.value)
    }

    fun trialSpeedFeature(isTrial: Boolean, feature: BusinessFeature?) {
        // No feature code means no trial request.
        val code = feature?.code ?: return
        if (isTrial) {
            AccountModuleApi.getInstance().trialFeature(code) {
                PlayerLog.info("倍速试用开始 $code")
            }
        }
    }

    fun playSubtitle(item: SubtitleItem?) {
        val fileObject = dataSource.current.fileObject
        // The selection is stored first, even when it is being cleared.
        dataSource.current.selectedSubtitleItem = item
        if (item == null) {
            videoPlayer?.stopSubtitle()
            return
        }
        // Loading runs on the IO dispatcher in the view's lifecycle scope; without a lifecycle
        // owner nothing starts.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            PlaySubtitleCoroutine(item, fileObject, this@VideoPlayControlView).invoke(this)
        }
    }

    fun playExternalSubtitle(filePath: String) {
        // Case-insensitive suffix check: "a.ASS" gives ASS, and any other file, including .vtt, is
        // treated as SRT.
        val type = if (filePath.lowercase(Locale.ROOT).endsWith(".ass")) SubtitleType.ASS else SubtitleType.SRT
        videoPlayer?.playExternalSubtitle(filePath, type)
    }

    fun handlePlayOrPause() {
        if (mIsMultiScreen) {
            // While casting, the device's own playing state decides.
            if (castManager.isPlaying) castManager.pause() else castManager.play()
            return
        }
        val player = videoPlayer ?: return
        // Buffering while playing counts as playing, so a tap during buffering pauses.
        if (player.isPlaying() || player.isBufferingPlaying()) {
            player.pause()
            mListener.onClickBtnPause()
        } else {
            player.play()
            mListener.onClickBtnPlay()
        }
    }

    fun handleMultiScreen() {
        val panel = MultiScreenPanel(context)
        val popupWindow = panel.showAsPopupWindow(this)
        panel.open(castManager) { client ->
            popupWindow.dismiss()
            mListener.onClickSelectDevice(client)
        }
    }

    fun enterMultiScreen() {
        mIsMultiScreen = true
        // The local player pauses so only the cast device plays.
        videoPlayer?.pause()
        binding.castControlView.visibility = View.VISIBLE
        binding.castControlView.tvTitle.text = dataSource.current.fileObject.name
    }

    fun resetToNormal() {
        if (mIsMultiScreen) {
            // The cast is stopped only if one was running.
            castManager.stop()
        }
        mIsMultiScreen = false
        binding.castControlView.visibility = View.GONE
    }

    fun startCast(client: CastClient, source: VideoPlaySource) {
        enterMultiScreen()
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Duration comes from the local player (0 if none) and the position from
            // mCurrentPosition, both cut to Int.
            castManager.startProj(
                client,
                dataSource.current.fileObject,
                source,
                (videoPlayer?.getDuration() ?: 0L).toInt(),
                mCurrentPosition.toInt()
            )
        }
    }

    private suspend fun startCastSource(source: VideoPlaySource) {
        // Without a current cast client, nothing is projected.
        val client = com.mivano.databox.mediaplayer.video.dlna.CastInstance.currentClient ?: return
        // Uses the cast device's own duration and position, so a quality change resumes where the
        // device is.
        castManager.startProj(client, dataSource.current.fileObject, source, castManager.getDuration(), castManager.getPosition())
    }

    fun onScreenModeChanged(mode: VideoPlayScreenMode) {
        screenMode = mode
        val fullScreen = mode == VideoPlayScreenMode.MODE_FULL_SCREEN
        binding.btnFullScreen.isSelected = fullScreen
        // The lock button shows only in full screen.
        binding.btnLock.visibility = if (fullScreen) View.VISIBLE else View.GONE
        binding.castControlView.updateLayout(fullScreen)
    }

    fun showScreenShot(bitmap: Bitmap, onShareClick: () -> Unit) {
        binding.ivScreenShot.setImageBitmap(bitmap)
        binding.screenShotContainer.visibility = View.VISIBLE
        binding.screenShotContainer.setOnClickWithTracking {
            binding.screenShotContainer.visibility = View.GONE
            onShareClick()
        }
        // The preview hides after 3 s unless it is tapped first.
        postDelayed({ binding.screenShotContainer.visibility = View.GONE }, TOAST_DURATION)
    }

    fun release() {
        progressJob?.cancel()
        progressJob = null
        // castManager is lazy, so this creates it if it was never used.
        castManager.release()
        // Without a player, later play-or-pause taps and progress ticks return early.
        videoPlayer = null
    }

    private fun openQualityPanel() {
        mListener.onClickOpenQualityPanel()
        // Without a chosen quality the panel does not open, though the click is still reported.
        val selected = currentQuality ?: return
        val panel = VideoQualityOptionPanel(context)
        val popupWindow = panel.showAsPopupWindow(this)
        panel.open(
            dataSource.current.fileObject,
            dataSource.current.getDisplaySources(mIsMultiScreen),
            selected,
            qualityTrialStatus,
            QualitySelectListener(this, popupWindow)
        )
    }

    private fun openSpeedPanel() {
        mListener.onClickOpenSpeedPanel()
        val panel = VideoSpeedPanel(context)
        val popupWindow = panel.showAsPopupWindow(this)
        // The trailing lambda saves the long-press speed chosen in the panel.
        panel.open(mCurrentSpeed, VideoOptionHelper.getLongPressSpeed(), SpeedPanelSelectAction(this, popupWindow)) {
            VideoOptionHelper.savePreferLongPressSpeed(it)
        }
    }

    private fun openPlayListPanel() {
        mListener.onClickOpenPlayList()
        val panel = PlayListPanel(context)
        val popupWindow = panel.showAsPopupWindow(this)
        panel.open(dataSource.current, dataSource.videoList, PlaylistItemSelectListener(this, popupWindow))
        // Playlist data loads in the view's lifecycle scope after the panel is shown.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = OpenPlaylistLoader(this))
    }

    private fun startProgressUpdate() {
        // Any running loop is cancelled so only one polls the player; without a lifecycle owner no
        // loop runs.
        progressJob?.cancel()
        progressJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            while (isActive) {
                updateProgress()
                delay(PROGRESS_INTERVAL)
            }
        }
    }

    private suspend fun updateProgress() {
        val player = videoPlayer ?: return
        val duration = player.getDuration()
        // Skips the tick while the duration is unknown (0 or less) or the user is dragging.
        if (duration <= 0 || isSeeking) {
            return
        }
        mCurrentPosition = player.getCurrentPosition().toLong()
        // Max is the duration in ms, so each tick the bar shows position over duration; both are
        // cut to Int.
        binding.seekBar.max = duration.toInt()
        binding.seekBar.progress = mCurrentPosition.toInt()
        binding.tvPosition.text = formatTime(mCurrentPosition)
        binding.tvDuration.text = formatTime(duration)
        listener?.onPositionUpdated(mCurrentPosition.toInt(), duration.toInt())
        mListener.onProgressChanged(mCurrentPosition, duration)
        UpdateProgressCoroutine(duration, this).invoke()
    }

    private fun formatTime(millis: Long): String {
        // Example: 3725000 ms is 3725 s, giving 1:02:05; 65000 ms gives 01:05, with hours left out
        // when they are zero.
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
        }
    }

    companion object {
        /**
         * Progress poll interval and toast display time, in ms.
         */
        private const val PROGRESS_INTERVAL = 1000L
        private const val TOAST_DURATION = 3000L
    }
}
