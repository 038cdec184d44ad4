package com.mivano.databox.mediaplayer.music.player

/**
 * 定时器item
 */
data class CountdownItem(val type: CountdownType, val  count: Long)
