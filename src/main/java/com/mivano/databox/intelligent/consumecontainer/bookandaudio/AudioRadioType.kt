package com.mivano.databox.intelligent.consumecontainer.bookandaudio

import com.mivano.databox.intelligent.R

/**
 * Two audio filters, each pairing a title string resource with a filter key; RADIO_BUTTON_LIST
 * sets their display order.
 */
enum class AudioRadioType (
    val titleResId: Int,
    val filterType: String
    ) {
    ALL(R.string.audio_all, "audio_all"),
    LISTENING(R.string.audio_listening, "audio_listening");

    companion object {
        val RADIO_BUTTON_LIST: List<AudioRadioType> = listOf(
            ALL,
            LISTENING
        )
    }
}
