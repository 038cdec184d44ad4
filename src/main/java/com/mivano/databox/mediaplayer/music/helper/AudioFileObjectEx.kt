/*
 * Extension properties that pick display values for an audio file from its preview metadata,
 * falling back when that metadata is missing or blank.
 */
package com.mivano.databox.mediaplayer.music.helper

import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.mediaplayer.R

/**
 * A missing or blank metadata title falls back to the file name; for example, a title of "  "
 * gives name.
 */
val AudioFileObject.title: String?
    get() = audioPreviewMetaData?.audioMusicMetas?.title?.let {
        if (it.isNotBlank()) {
            audioPreviewMetaData.audioMusicMetas.title
        } else {
            name
        }
    } ?: name

val AudioFileObject.artist: String?
    get() = audioPreviewMetaData?.audioMusicMetas?.artist?.let {
        if (it.isNotBlank()) {
            audioPreviewMetaData.audioMusicMetas.artist
        } else {
            // A blank artist and a missing artist both resolve to the localized unknown-artist
            // string.
            AppContext.get().getString(R.string.audio_player_unknown_artist)
        }
    } ?: AppContext.get().getString(R.string.audio_player_unknown_artist)

/**
 * A missing cover URL yields an empty string rather than null.
 */
val AudioFileObject.coverUrl: String
    get() = audioPreviewMetaData?.audioMusicMetas?.coverUrl ?: ""
