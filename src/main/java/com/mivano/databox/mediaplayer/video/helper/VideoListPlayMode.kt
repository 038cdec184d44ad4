/*
 * Lists the three episode play modes with their menu text, icon and tracking value.
 */
package com.mivano.databox.mediaplayer.video.helper

import com.mivano.databox.mediaplayer.R

/**
 * 选集模式
 */
enum class VideoListPlayMode(val menuText: String, val iconRes: Int, val spmValue: String) {
    AUTO_LIST("自动连播", R.drawable.ic_repeat, "next"),
    SINGLE_LOOP("单集循环", R.drawable.ic_repeat_1, "loop"),
    CURRENT_STOP("播完暂停", R.drawable.ic_playlist, "pause");

    fun getNext(): VideoListPlayMode {
        val values = VideoListPlayMode.values()
        // Wraps through the values: AUTO_LIST → SINGLE_LOOP → CURRENT_STOP → AUTO_LIST, since (2 +
        // 1) % 3 = 0.
        var next = values[(ordinal + 1) % values.size]
        return next
    }
}
