/*
 * Builds the second info line of an audio row from its listening state and total duration, and
 * hands recycle-bin rows to the base holder. The text is a status part (not listened, listened
 * with a percent, or finished), then a divider string, then the formatted duration.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.widget.TextView
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.R

internal open class ListAudioViewHolder : ListBaseViewHolder() {
    override fun refreshFileNormalSecondInfo(
            tvSecond: TextView?,
            documentItem: DocumentItem?
    ) {
        if (tvSecond == null || documentItem == null) {
            return
        }
        if (isRecycleBin) {
            super.refreshFileNormalSecondInfo(tvSecond, documentItem)
            return
        }

        // With no context, or when the file object is not an AudioFileObject, the text is left
        // unchanged.
        val context = tvSecond.context ?: return
        val fileObject: FileObject = documentItem.fileObject
        if (fileObject is AudioFileObject) {
            var secondInfo = ""
            val playCursor = fileObject.playCursor
            // Raising the duration to at least 1 keeps the division below from dividing by zero.
            val duration = fileObject.duration.coerceAtLeast(1L)
            // The percent is truncated and never below 1; for example, playCursor 30 and duration
            // 120 give 3000 / 120 = 25.
            val progress = ((playCursor * 100 / duration).toInt()).coerceAtLeast(1)
            secondInfo = when {
                // A zero cursor with a nonzero lastPlayedAtSeconds gives progress 1, so that row
                // shows the listened branch instead.
                playCursor == 0L && fileObject.lastPlayedAtSeconds == 0L -> {
                    context.getString(R.string.audio_not_listened) + context.getString(R.string.divide)
                }
                // Since progress is at least 1, this covers 1 to 99; a cursor at or past the
                // duration gives 100 or more and falls through to finished.
                progress in 0..99 -> {
                    try {
                        val audioListenedString = context.getString(R.string.audio_listened)
                        try {
                            secondInfo = audioListenedString + progress
                            try {
                                secondInfo += context.getString(R.string.percent)
                                secondInfo += context.getString(R.string.divide)
                                secondInfo
                            } catch (e: Exception) {
                                secondInfo
                            }
                        } catch (e: Exception) {
                            audioListenedString
                        }
                    } catch (e: Exception) {
                        secondInfo
                    }
                }
                else -> {
                    context.getString(R.string.audio_listen_finished) + context.getString(R.string.divide)
                }
            }
            secondInfo += TimeFormatter.formatTime(fileObject.duration)
            tvSecond.text = secondInfo
        }
    }
}
