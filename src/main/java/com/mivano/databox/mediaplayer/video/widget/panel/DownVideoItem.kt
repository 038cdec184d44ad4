/*
 * Holds one download row's play source, labels and downloaded state.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

data class DownVideoItem(val downloaded: Boolean, val playSource: VideoPlaySource, val title: String, val subtitle: String)
