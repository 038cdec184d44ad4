/*
 * Suspending callback that asks the view's data source to reload its video list through
 * forceLoadVideoList.
 */
package com.mivano.databox.mediaplayer.video.widget

import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource

import kotlinx.coroutines.CoroutineScope

class OpenPlaylistForceLoader(private val view: VideoPlayControlView) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val dataSource: VideoPlayDataSource = view.dataSource
        dataSource.forceLoadVideoList()
    }
}
