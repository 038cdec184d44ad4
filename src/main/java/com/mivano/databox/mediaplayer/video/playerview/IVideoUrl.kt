/*
 * Pairs a media path with a flag saying whether it is local.
 */
package com.mivano.databox.mediaplayer.video.playerview

data class IVideoUrl(
    val path: String,
    val isLocal: Boolean,
)
