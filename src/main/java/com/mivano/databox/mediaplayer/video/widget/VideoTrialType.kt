/*
 * Two constants, Speed and QUD, with no behaviour of their own.
 */
package com.mivano.databox.mediaplayer.video.widget

enum class VideoTrialType {
    Speed, QUD
}
