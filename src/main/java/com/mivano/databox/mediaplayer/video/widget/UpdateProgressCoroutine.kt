/*
 * Starts list preloading when a video longer than three minutes has under three minutes left.
 */
package com.mivano.databox.mediaplayer.video.widget

internal class UpdateProgressCoroutine(
    private val duration: Long,
    private val view: VideoPlayControlView
) {
    suspend operator fun invoke() {
        // Example: with a 600000 ms duration, loading starts once the position passes 420000 ms.
        if (duration > 3 * 60 * 1000 && (duration - view.mCurrentPosition) < 3 * 60 * 1000) {    //距离三分钟预加载
            view.dataSource.loadVideoListIfNeed()
        }
    }
}
