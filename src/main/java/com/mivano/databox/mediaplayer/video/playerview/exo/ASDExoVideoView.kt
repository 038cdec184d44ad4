/*
 * Wraps a Media3 ExoPlayer in a PlayerView to serve as one IVideoPlayerView implementation. The
 * init block builds both. It registers a listener that turns ExoPlayer playback states and errors
 * into PlayerState values, stores them in mCurrentState and reports them through mListener. It
 * then attaches the view full-size with the built-in controls hidden. The start and
 * source-switching methods load a MediaItem from the source's URL path, prepare it, then set
 * playWhenReady. Speed, duration, position and size queries read straight from the player.
 * getTracks and selectTrack list track groups of one type and steer selection through
 * track-selection parameters, and release frees the player.
 */
package com.mivano.databox.mediaplayer.video.playerview.exo

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup

import androidx.core.util.Consumer
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Player.COMMAND_GET_TRACKS
import androidx.media3.common.Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.mediaplayer.video.PlayerState
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayer
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayerView
import com.mivano.databox.mediaplayer.video.playerview.VideoScaleMode
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleType

class ASDExoVideoView(context: Context) : IVideoPlayerView(context) {

    @JvmField
    val playerView: PlayerView
    @JvmField
    val player: ExoPlayer

    @JvmField
    var fileObject: VideoFileObject? = null

    /**
     * The player and its listener are built before the view is given the player, so the listener
     * is in place for the first state change.
     */
    init {
        playerView = PlayerView(context)
        player = ExoPlayer.Builder(context).build().also {
            it.addListener(object: Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            mCurrentState = PlayerState.BUFFERING_PLAYING
                            mListener?.onPlayStateChanged(
                                mCurrentState,
                                null
                            )
                        }
                        Player.STATE_ENDED -> {
                            mCurrentState = PlayerState.COMPLETED
                            mListener?.onPlayStateChanged(
                                mCurrentState,
                                null
                            )
                        }
                        Player.STATE_IDLE -> {
                            mCurrentState = PlayerState.IDLE
                            mListener?.onPlayStateChanged(
                                mCurrentState,
                                null
                            )
                        }
                        // Each READY report sends PREPARED and then PLAYING back-to-back. Because
                        // the player returns to READY after every buffering stretch, listeners see
                        // both values again each time.
                        Player.STATE_READY -> {
                            mCurrentState = PlayerState.PREPARED
                            mListener?.onPlayStateChanged(
                                mCurrentState,
                                null
                            )

                            mCurrentState = PlayerState.PLAYING
                            mListener?.onPlayStateChanged(
                                mCurrentState,
                                null
                            )
                        }
                    }
                }

                // Any playback error becomes ERROR. The exception itself is not passed on, and the
                // second argument stays null.
                override fun onPlayerError(error: PlaybackException) {
                    mCurrentState = PlayerState.ERROR
                    mListener?.onPlayStateChanged(
                        mCurrentState,
                        null
                    )
                }
            })
        }
        // With useController off, Media3 shows no control bar of its own. The view is added with
        // MATCH_PARENT in both directions.
        playerView.also {
            it.useController = false
            addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.player = player
        }
    }

    /**
     * If the player cannot report tracks, Tracks.EMPTY is used, so the result is an empty list
     * rather than a failure. For example, with two audio groups and one text group loaded,
     * getTracks() returns the two audio groups. Each call returns a fresh list.
     */
    fun getTracks(trackType: Int = C.TRACK_TYPE_AUDIO): ArrayList<Tracks.Group> {
        val tracks = if (player.isCommandAvailable(COMMAND_GET_TRACKS)) {
            player.currentTracks
        } else {
            Tracks.EMPTY
        }
        val result = tracks.groups.filter {
            it.type == trackType
        }
        return ArrayList<Tracks.Group>(result)
    }

    /**
     * Returns silently, with nothing changed, when the player does not allow track-selection
     * changes.
     */
    fun selectTrack(group: Tracks.Group, trackType: Int = group.type) {
        if (!player.isCommandAvailable(COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            return
        }

        // Building on the current parameters keeps every other track type's settings. Re-enabling
        // the type undoes any earlier disabling, and clearing its overrides drops a previous
        // selection of that type before the new one is added.
        val builder = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(trackType, false)
            .clearOverridesOfType(trackType)

        for (index in 0 until group.length) {
            builder.addOverride(TrackSelectionOverride(group.mediaTrackGroup, index))
        }

        // Only this assignment applies the new selection to the player.
        player.trackSelectionParameters = builder.build()
    }

    override fun updateCurrentFileObject(fileObject: VideoFileObject?) {
        this.fileObject = fileObject
    }

    override fun getDebugName(): String {
        return "exo"
    }

    /**
     * The seek happens after prepare and takes milliseconds, widened from Int to Long. Playback
     * begins once the player reaches READY.
     */
    override fun start(source: VideoPlaySource, position: Int) {
        val mediaItem = MediaItem.fromUri(source.getVideoUrl().path)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.seekTo(position.toLong())
        player.playWhenReady = true
    }

    /**
     * Unlike start, this issues no seek. Playback resumes only when shouldPause is false;
     * otherwise the new item is prepared and held paused.
     */
    override fun switchQuality(source: VideoPlaySource, shouldPause: Boolean, byTrialEnd: Boolean, position: Long) {
        val mediaItem = MediaItem.fromUri(source.getVideoUrl().path)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = !shouldPause
    }

    /**
     * Loads the source the same way as start but without a seek, and always resumes playback.
     */
    override fun switchSameSource(source: VideoPlaySource) {
        val mediaItem = MediaItem.fromUri(source.getVideoUrl().path)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * Changing only playWhenReady does not change the playback state, so the listener above
     * reports nothing for play or pause.
     */
    override fun play() {
        player.playWhenReady = true
    }

    override fun pause() {
        player.playWhenReady = false
    }

    /**
     * stop moves the player to STATE_IDLE, which the listener reports as IDLE. The player can
     * still be prepared again afterwards.
     */
    override fun stopCurrentVideo() {
        player.stop()
    }

    override fun seekTo(pos: Int) {
        player.seekTo(pos.toLong())
    }

    override fun captureCurrentFrame(): Bitmap? {
        return null
    }

    override fun getYoukuStatisPlayDuration(): Long {
        return 0
    }

    override fun getSubtitleOffset(): Int {
        return 0
    }

    override fun updateSubtitleOffset(millis: Int) {
    }

    override fun updateSubtitleBottomMargin(px: Int) {
    }

    override fun setSubtitleSize(size: Float) {
    }

    override fun playExternalSubtitle(filePath: String, subtitleType: SubtitleType) {
    }

    override fun stopSubtitle() {
    }

    override fun destroySubtitle() {
    }

    override fun setApolloPlayEndStatisticCallback(callback: Consumer<MutableMap<String, String>>) {
    }

    override fun setEnhanceAbility(enableEnhance: Boolean) {
    }

    override fun getSpeed(): Float {
        return player.playbackParameters.speed
    }

    /**
     * While the duration is unknown, the player returns C.TIME_UNSET, a negative value.
     */
    override fun getDuration(): Long {
        return player.duration
    }

    /**
     * The position in milliseconds is truncated from Long to Int.
     */
    override fun getCurrentPosition(): Int {
        return player.currentPosition.toInt()
    }

    /**
     * withSpeed changes only the speed and keeps the current pitch setting.
     */
    override fun setSpeed(speed: Float) {
        player.playbackParameters = player.playbackParameters.withSpeed(speed)
    }

    override fun isSwitchingQuality(): Boolean {
        return false
    }

    /**
     * videoFormat is null until a video track is selected, which gives 0. getVideoHeight follows
     * the same rule.
     */
    override fun getVideoWidth(): Int {
        return player.videoFormat?.width ?: 0
    }

    override fun getVideoHeight(): Int {
        return player.videoFormat?.height ?: 0
    }

    /**
     * A null mode, or any mode not listed, leaves the current resize mode unchanged.
     */
    override fun setVideoScaleMode(mode: VideoScaleMode?) {
        when(mode) {
            VideoScaleMode.ASPECT_FIT -> {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
            VideoScaleMode.RESIZE_FILL -> {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
            VideoScaleMode.ASPECT_CROP -> {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
            else -> {}
        }
    }

    override fun onRefreshPlayInfo(consumer: Consumer<IVideoPlayer>?) {
    }

    /**
     * After release, the player must not be used again, so this should be the last call made on
     * this view.
     */
    override fun release() {
        player.release()
    }
}
