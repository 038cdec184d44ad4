/*
 * Three subtitle text sizes, from small to large.
 */
package com.mivano.databox.mediaplayer.video.subtitle

enum class SubtitleSize {
    SMALL, MEDIUM, LARGE
}
