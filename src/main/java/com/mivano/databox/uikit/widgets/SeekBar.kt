/*
 * Turns a SeekBar's change callbacks into a cold Flow of SeekBarChangeEvent. The listener is
 * attached on collection and detached when the collector cancels. Every progress change is sent,
 * marked unsettled while a drag is in progress, plus one settled event when the drag ends.
 */
package com.mivano.databox.uikit.widgets

import android.widget.SeekBar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

@Suppress("EXPERIMENTAL_API_USAGE")
fun SeekBar.seekBarChangedFlow() = callbackFlow<SeekBarChangeEvent> {
    val listener = object : SeekBar.OnSeekBarChangeListener {
        var isTouching = false
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            Timber.i("onProgressChanged: $progress")
            // settled is true when no drag is active, e.g. for a programmatic progress change.
            trySendBlocking(SeekBarChangeEvent(progress, !isTouching, fromUser))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isTouching = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isTouching = false
            // Final value of the drag, always marked settled and from the user.
            trySendBlocking(SeekBarChangeEvent(seekBar?.progress ?: 0, !isTouching, true))
        }
    }
    setOnSeekBarChangeListener(listener)
    // Detaching sets the listener to null, so any listener set meanwhile is dropped too.
    awaitClose { setOnSeekBarChangeListener(null) }
}
