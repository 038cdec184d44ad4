/*
 * Enumerates the three playlist play modes: loop, single loop and random loop.
 */
package com.mivano.databox.videoplayer.playlist

enum class PlayMode {
    LOOP,
    SINGLE_LOOP,
    RANDOM_LOOP
}
