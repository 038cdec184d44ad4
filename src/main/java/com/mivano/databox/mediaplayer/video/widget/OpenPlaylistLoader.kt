/*
 * Suspending callback that asks the view's data source to load its video list through
 * loadVideoListIfNeed.
 */
package com.mivano.databox.mediaplayer.video.widget

import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource

import kotlinx.coroutines.CoroutineScope

class OpenPlaylistLoader(private val view: VideoPlayControlView) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val dataSource: VideoPlayDataSource = view.dataSource
        dataSource.loadVideoListIfNeed()
    }
}
