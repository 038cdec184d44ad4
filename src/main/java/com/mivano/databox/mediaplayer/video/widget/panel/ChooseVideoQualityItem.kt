/*
 * Holds one quality row: its play source, its labels, whether it is downloaded, and a selection
 * flag the adapter rewrites.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

data class ChooseVideoQualityItem(
    val downloaded: Boolean,
    val playSource: VideoPlaySource,
    val title: String,
    val subtitle: String,
    var isSelected: Boolean
)
