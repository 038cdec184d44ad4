/*
 * Resolves a subtitle item against the video file to a URL and type, then hands both to the
 * control view's player on the main thread.
 */
package com.mivano.databox.mediaplayer.video.widget

import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleHelper
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleItem
import com.mivano.databox.mediaplayer.video.util.PlayerLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlaySubtitleCoroutine(
    private val subtitleItem:SubtitleItem,
    private val fileObject: VideoFileObject,
    private val view: VideoPlayControlView
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A null pair from the helper ends the call without touching the player.
        val urlPair = SubtitleHelper.getSubtitleUrl(subtitleItem,fileObject)
            ?:return

        val subtitleUrl = urlPair.first
        val subtitleType = urlPair.second

        // An empty URL skips both the log and the player call.
        if(subtitleUrl.isNotEmpty()) {
            PlayerLog.info("设置字幕:$subtitleUrl")
            // Only the player call runs on the main dispatcher; a null videoPlayer makes it a
            // no-op.
            withContext(Dispatchers.Main) {
                view.videoPlayer?.playExternalSubtitle(subtitleUrl, subtitleType)
            }
        }
    }
}
