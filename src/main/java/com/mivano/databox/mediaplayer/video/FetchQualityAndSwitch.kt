/*
 * Asks the current data source for its quality and, only on success, switches the player to it
 * without changing source; failures are ignored.
 */
package com.mivano.databox.mediaplayer.video

import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayer

class FetchQualityAndSwitch(
    private val activity: VideoPlayerActivity,
    private val player: IVideoPlayer
) {
    suspend fun fetchAndSwitch() {
        // Skips the fetch once the activity is closing.
        if (activity.isFinishing) return

        activity.dataSource.current.fetchCurrentQuality(true).onSuccess {
            player.switchSameSource(it)
        }
    }
}
