package com.mivano.databox.mediaplayer.music.playlist

/**
 * The audio playlist's order; its name is what the preferences keep.
 */
enum class PlayMode {
    LOOP,
    SINGLE_LOOP,
    SHUFFLE_LOOP
}
