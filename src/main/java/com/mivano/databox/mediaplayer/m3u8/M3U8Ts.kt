/*
 * One playlist segment: its URI, its duration and its local cache name, ordered by URI.
 */
package com.mivano.databox.mediaplayer.m3u8

class M3U8Ts(var fullFileName: String, val seconds: Float) : Comparable<M3U8Ts> {

    val simpleFileName: String by lazy {
        // Strips the query and the path, so a/seg1.ts?k=1 gives seg1.ts.
        fullFileName.split('?').first().split('/').last()
    }

    val tempCacheName: String by lazy {
        "$simpleFileName.download"
    }

    override fun compareTo(other: M3U8Ts): Int = fullFileName.compareTo(other.fullFileName)
}
