package com.mivano.databox.mediaplayer.video

import com.mivano.databox.mediaplayer.video.widget.VideoPlayerControllerListener
import kotlinx.coroutines.CoroutineScope

/**
 * 播放下一集：the coroutine body that the control view's "next" tap launches.
 */
internal class PlayNextAction(
    private val activity: VideoPlayerActivity,
    private val listener: VideoPlayerControllerListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        playNext(activity, listener)
    }
}
