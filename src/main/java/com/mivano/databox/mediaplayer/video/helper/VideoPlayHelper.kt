/*
 * Decides the player engine: debug builds ask an optional delegate handler, which defaults to true
 * when none is set, and other builds invert a gray-config switch.
 */
package com.mivano.databox.mediaplayer.video.helper

import com.mivano.common.CommonModuleDelegate
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.util.DebugUtil

class VideoPlayHelper {

    companion object {
        fun useYoukuPlayer(): Boolean = when {
            DebugUtil.isDebug() -> CommonModuleDelegate.useYoukuPlayerHandle?.invoke() ?: true
            else -> !GrayCenter.getBoolean("video-play", "use-apollo-android")
        }

    }
}
