package com.mivano.databox.mediaplayer.video

import kotlinx.coroutines.CoroutineScope

/**
 * 投屏进度更新：while casting, the cast target's position is saved as the play cursor.
 */
internal class ProgressChangedAction(
    private val activity: VideoPlayerActivity,
    private val position: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlayCursorUpdate(activity, position).update()
    }
}
