/*
 * Immutable pairing of a countdown option's display title with its count.
 */
package com.mivano.databox.mediaplayer.video.audiomode

data class CountdownItem(val title: String, val count: Long)
