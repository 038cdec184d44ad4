/*
 * Lists audio files for the combined container through the shared file adapter, using its own row
 * layout and holder class. The holder's second line is built from listening state and total
 * duration. It reads not listened, listened with a percentage, or finished, and every state is
 * followed by a divider string and the formatted duration.
 */
package com.mivano.databox.intelligent.consumecontainer.bookandaudio

import android.content.Context
import android.view.View
import androidx.core.util.Consumer
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.consumecontainer.ConsumeAllFileAdapter
import com.mivano.databox.intelligent.consumecontainer.ConsumeAllFileListHolder

class ConsumeAllAudioAdapter(
    data: MutableList<AudioFileObject> = arrayListOf(),
    onClickListener: Consumer<AudioFileObject>? = null
) :
    ConsumeAllFileAdapter<AudioFileObject, ConsumeAllAudioAdapter.Companion.AudioListHolder>(
        data,
        ConsumeAllAudioAdapter.Companion.AudioListHolder::class.java
    ) {
    override val itemResourceId: Int
        get() = R.layout.item_consume_list_audio

    companion object {
        class AudioListHolder(item: View) : ConsumeAllFileListHolder<AudioFileObject>(item) {
            override fun bindSecondText(
                item: AudioFileObject,
                context: Context,
                holder: ConsumeAllFileListHolder<AudioFileObject>
            ) {
                var secondText = ""

                // Duration is floored at 1 to avoid dividing by zero, and the result is floored at
                // 1; e.g. cursor 30 of duration 120 gives 30*100/120 = 25, and cursor 0 gives 1.
                val progress =
                    (item.playCursor * 100 / item.duration.coerceAtLeast(1L)).toInt()
                        .coerceAtLeast(1)
                // A file counts as not listened only when both the cursor and the last-played time
                // are zero; a zero cursor with a last-played time gets progress 1 and takes the
                // next branch.
                if (item.playCursor == 0L && item.lastPlayedAtSeconds == 0L) {
                    // 未收听
                    secondText = context.getString(R.string.audio_not_listened)
                    secondText += context.getString(R.string.divide)
                } else if (progress in 0..99) {
                    // 听过，显示播放进度
                    try {
                        secondText = context.getString(R.string.audio_listened)
                        secondText += progress
                        secondText += context.getString(R.string.percent)
                        secondText += context.getString(R.string.divide)
                    } catch (e: Exception) {
                        // ignore
                    }

                } else {
                    // 已听完
                    secondText = context.getString(R.string.audio_listen_finished)
                    secondText += context.getString(R.string.divide)
                }
                // Appended in all three branches, after the divider.
                secondText += TimeFormatter.formatTime(item.duration)

                (holder as? AudioListHolder)?.tvSecond?.text = secondText
            }
        }
    }
}
