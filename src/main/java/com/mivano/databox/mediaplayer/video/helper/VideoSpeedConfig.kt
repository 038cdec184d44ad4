/*
 * Looks up the speed level whose rate exactly equals the float, or returns null.
 */
package com.mivano.databox.mediaplayer.video.helper

object VideoSpeedConfig {

    @JvmStatic
    fun speedLevelByValue(speed: Float): VideoSpeedLevel? {
        return VideoSpeedLevel.values().find { it.value == speed }
    }

}
