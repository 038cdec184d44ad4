/*
 * Base Android view for a video player: a FrameLayout that holds the player's current PlayerState
 * and listener, and wraps the system AudioManager for music-stream volume. Each state query
 * compares mCurrentState with one PlayerState value, so subclasses drive all of them by assigning
 * that field. Volume calls work only between initAudioManager, which fetches the service and
 * requests audio focus, and releaseAudioManager. Outside that window the getters return 0 and
 * setVolume does nothing.
 */
package com.mivano.databox.mediaplayer.video.playerview

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mivano.databox.mediaplayer.video.PlayerState
import com.mivano.databox.mediaplayer.video.util.PlayerLog

abstract class IVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), IVideoPlayer {

    /**
     * Starts at IDLE and this class never changes it, so subclasses must assign it for the is*
     * checks to report any other state.
     */
    @JvmField
    var mCurrentState = PlayerState.IDLE

    var mListener: IVideoPlayerListener? = null
        /**
         * With the private setter, outside code can replace the listener only through setListener.
         */
        private set
    override fun setListener(listener: IVideoPlayerListener) {
        mListener = listener
    }

    var audioManager: AudioManager? = null

    fun initAudioManager() {
        // This guard makes repeat calls do nothing, so focus is requested once per init and
        // release cycle.
        if (audioManager == null) {
            audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager?.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    fun releaseAudioManager() {
        if (audioManager != null) {
            audioManager?.abandonAudioFocus(null)
            // Clearing the field lets a later initAudioManager fetch the service and request focus
            // again.
            audioManager = null
        }
    }

    override fun setVolume(volume: Int) {
        PlayerLog.info("media_debug setVolume: $volume")
        // A flags value of 0 asks for no volume UI or sound when the level changes.
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC, volume,
            0
        )
        PlayerLog.info("media_debug setVolume result: ${audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0}")
    }

    override fun getMaxVolume(): Int {
        val result = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        PlayerLog.info("media_debug getMaxVolume: $result")
        return result
    }

    override fun getVolume(): Int {
        val result = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        PlayerLog.info("media_debug getVolume: $result")
        return result
    }

    override fun getVolumeProgress(): Int {
        // For example, volume 7 of max 15 gives 7/15*100 = 46.67, truncated to 46. A max of 0, as
        // when there is no audio manager, returns 0 instead of dividing by zero.
        val max = maxVolume
        return if (max == 0) {
            0
        } else {
            (volume * 1f / max * 100).toInt()
        }
    }

    override fun isIdle(): Boolean {
        return mCurrentState == PlayerState.IDLE
    }

    override fun isPreparing(): Boolean {
        return mCurrentState == PlayerState.PREPARING
    }

    override fun isPrepared(): Boolean {
        return mCurrentState == PlayerState.PREPARED
    }

    override fun isBufferingPlaying(): Boolean {
        return mCurrentState == PlayerState.BUFFERING_PLAYING
    }

    override fun isBufferingPaused(): Boolean {
        return mCurrentState == PlayerState.BUFFERING_PAUSED
    }

    override fun isPlaying(): Boolean {
        return mCurrentState == PlayerState.PLAYING
    }

    override fun isPaused(): Boolean {
        return mCurrentState == PlayerState.PAUSED
    }

    override fun isError(): Boolean {
        return mCurrentState == PlayerState.ERROR
    }

    override fun isCompleted(): Boolean {
        return mCurrentState == PlayerState.COMPLETED
    }
}
