/*
 * Suspending callback that moves the view onto a display source outside the QHD, FHD and FHD_SUPER
 * levels for its multi-screen mode.
 */
package com.mivano.databox.mediaplayer.video.widget

import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

import kotlinx.coroutines.CoroutineScope

class DealTrialTimerTickSwitch(private val view: VideoPlayControlView) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val dataSource: VideoPlayDataSource = this.view.dataSource
        val sources = dataSource.current.getDisplaySources(view.mIsMultiScreen)
        // With sources [FHD, X], where X is any other level, X is chosen; with [QHD, FHD] it falls
        // back to FHD as the last entry; an empty list makes last() throw.
        val source: VideoPlaySource = sources.firstOrNull {  source ->
            source.quality !== VideoQualityLevel.QHD && source.quality !== VideoQualityLevel.FHD && source.quality !== VideoQualityLevel.FHD_SUPER }
            ?: sources.last()
        this.view.switchQuality(source, false, true)
    }
}
