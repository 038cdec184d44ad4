/*
 * Exposes audio playback state to the banner as LiveData. playing is built by passing
 * PlayingStateMapper to AudioPlayerManager.state.I3. currentAudio wraps the publisher from
 * AudioPlayerTracker.
 */
package com.mivano.databox.biz.home.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import com.mivano.databox.idl.`object`.file.AudioFileObject
import com.mivano.databox.videoplayer.PlayerState
import unnamed.AudioPlayerManager
import unnamed.AudioPlayerTracker
import unnamed.e54

class AudioPlayerBannerViewModel : ViewModel() {
    private val _playing: LiveData<Boolean> = LiveDataReactiveStreams.fromPublisher(
           AudioPlayerManager.state.I3(PlayingStateMapper))
    private val _currentAudio = LiveDataReactiveStreams.fromPublisher(AudioPlayerTracker.currentAudio)

    val playing: LiveData<Boolean> =  _playing
    val currentAudio: LiveData<AudioFileObject> = _currentAudio

    private object PlayingStateMapper: e54<PlayerState,Boolean> {
        override fun apply(state: PlayerState): Boolean {
            // States are compared by reference, and any state other than PAUSED, ERROR or CLOSE
            // counts as playing and shows the banner.
            return state !== PlayerState.PAUSED  &&
                    state !== PlayerState.ERROR &&
                    state !== PlayerState.CLOSE
        }
    }
}
