/*
 * Shows recent audio files through the generic MediaRecentlyAdapter. It passes in the data list,
 * the holder class the base adapter creates rows from, and the consumer that is called for a
 * tapped item.
 */
package com.mivano.databox.intelligent.consumecontainer.bookandaudio

import android.view.View

import androidx.core.util.Consumer

import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.intelligent.consumecontainer.MediaRecentlyAdapter

class ConsumeRecentlyAudioAdapter(
    data: MutableList<AudioFileObject>,
    recentItemListener: Consumer<AudioFileObject>,
) : MediaRecentlyAdapter<AudioFileObject, ConsumeRecentlyAudioAdapter.AudioItemHolder>(
    data,
    AudioItemHolder::class.java,
    recentItemListener
) {

    class AudioItemHolder(itemView: View) : MediaRecentlyAdapter.Companion.MediaRecentlyHolder(itemView)
}
