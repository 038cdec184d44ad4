/*
 * Parsed playlist: ordered segments, with total duration summing their seconds.
 */
package com.mivano.databox.mediaplayer.m3u8

class M3U8 {
    val tsList = mutableListOf<M3U8Ts>()

    val duration: Float
        get() = tsList.map { it.seconds }.sum()
}
