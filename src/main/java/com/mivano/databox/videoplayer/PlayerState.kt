/*
 * Playback states, with separate buffering states for playing and paused.
 */
package com.mivano.databox.videoplayer

enum class PlayerState {
    ERROR,
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    BUFFERING_PLAYING,
    BUFFERING_PAUSED,
    COMPLETED,
    CLOSE
}
