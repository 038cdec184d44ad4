/*
 * Lists the video scale modes, each tagged with a string code.
 */
package com.mivano.databox.mediaplayer.video.playerview

enum class VideoScaleMode(val spmValue: String) {
    ASPECT_FIT("1"), //宽高比自适应
    RESIZE_FILL("2"), //拉伸全屏
    ASPECT_CROP("3"), //裁切宽高至全屏
}
