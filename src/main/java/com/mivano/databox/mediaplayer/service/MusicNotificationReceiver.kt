/*
 * Receives the media-button broadcasts sent by the notification's buttons and turns their key
 * codes into AudioPlayController calls.
 */
package com.mivano.databox.mediaplayer.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.mivano.databox.mediaplayer.music.player.AudioPlayController

class MusicNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // A null intent or any other action is ignored.
        when (intent?.action) {
            Intent.ACTION_MEDIA_BUTTON -> {
                // A missing extra yields null, which handleKeyEvent ignores.
                val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                handleKeyEvent(keyEvent)
            }
        }
    }

    fun handleKeyEvent(keyEvent: KeyEvent?) {
        // Play/pause and stop go straight to the player, while next and previous go through the
        // controller, which chooses the track; any other key code does nothing.
        when (keyEvent?.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                AudioPlayController.player.playOrPause()
            }

            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                AudioPlayController.playNext()
            }

            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                AudioPlayController.playPrevious()
            }

            KeyEvent.KEYCODE_MEDIA_STOP -> {
                AudioPlayController.player.pause()
            }
        }
    }
}
