/*
 * Subtitle file formats the player can be given, plus UNKNOWN.
 */
package com.mivano.databox.mediaplayer.video.subtitle

enum class SubtitleType {
    SRT, VTT, ASS, UNKNOWN
}
