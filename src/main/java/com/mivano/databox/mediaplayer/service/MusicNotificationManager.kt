/*
 * Builds and posts the media-playback notification for an AbstractAudioService. The init block
 * creates the notification channel on Android O and later before anything is posted. showPlay
 * makes the service foreground with a playing-state notification. showPause drops foreground
 * status but keeps the notification and updates it under the same ID, and cancelAll removes it.
 * buildNotification fills in title, artist and art from the session metadata, and adds transport
 * buttons whose PendingIntents broadcast media-button key events to MusicNotificationReceiver.
 */
package com.mivano.databox.mediaplayer.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.mivano.databox.mediaplayer.R
import java.security.SecureRandom

class MusicNotificationManager(private val service: AbstractAudioService) {
    /**
     * One instance serves channel creation, updates and cancellation for the service.
     */
    private var notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(service)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; on older releases the builder ignores CHANNEL_ID.
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManagerCompat.IMPORTANCE_HIGH).apply {
                enableLights(false)
                enableVibration(false)
                // 媒体通知静音
                setSound(null, null)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun showPlay(mediaSession: MediaSessionCompat) {
        // startForeground posts the notification and promotes the service in one call; showPause
        // and cancelAll reach it through the shared NOTIFICATION_ID.
        service.startForeground(NOTIFICATION_ID, buildNotification(service, mediaSession, true))
    }

    fun showPause(mediaSession: MediaSessionCompat) {
        // Passing false keeps the notification on screen while paused, and notify then replaces it
        // with the paused-state icon.
        service.stopForeground(false)
        notificationManager.notify(NOTIFICATION_ID, buildNotification(service, mediaSession, false))
    }

    private fun buildNotification(context: Context, mediaSession: MediaSessionCompat, isPlaying: Boolean): Notification {
        // With no controller or no metadata, title and text become empty strings and no large icon
        // is set.
        val metadata: MediaMetadataCompat? = mediaSession.controller?.metadata
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentTitle(metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: "")
            .setContentText(metadata?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: "")
            .setLargeIcon(metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART))
            .setSmallIcon(R.drawable.ic_logo)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        // Previous and next buttons appear only when the service reports support; play/pause is
        // always added.
        val isSupportNextAction = service.notificationSupportNextAction()
        if (isSupportNextAction) {
            // 上一首
            builder.addAction(
                R.drawable.ic_notification_previous,
                "Previous",
                createPendingIntent(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
            )
        }
        // 播放暂停
        builder.addAction(
            if (isPlaying) R.drawable.ic_notification_pause else R.drawable.ic_corner_play,
            "Pause", createPendingIntent(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        )
        if (isSupportNextAction) {
            // 下一首
            builder.addAction(
                R.drawable.ic_notification_next,
                "Next", createPendingIntent(context, KeyEvent.KEYCODE_MEDIA_NEXT)
            )
        }
        // The cancel button and session token let the system media controls attach to this
        // notification.
        val mediaStyle = MediaStyle()
            .setShowCancelButton(true)
            .setMediaSession(mediaSession.sessionToken)
        if (isSupportNextAction) {
            // Actions were added in the order previous (0), play/pause (1), next (2), so all three
            // show in compact view; without next support, only play/pause exists and no compact
            // set is chosen.
            mediaStyle.setShowActionsInCompactView(0, 1, 2)
        }
        builder.setContentIntent(service.getNotificationContentIntent())
            .setStyle(mediaStyle)
        return builder.build()
    }

    private fun createPendingIntent(context: Context, keyCode: Int): PendingIntent {
        // An explicit component makes the broadcast reach only MusicNotificationReceiver.
        val componentName = ComponentName(context, MusicNotificationReceiver::class.java)
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            component = componentName
            // Only an ACTION_DOWN event is built; the receiver acts on the key code alone.
            putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        }
        // From API 31 a PendingIntent must state its mutability, so it is marked immutable there.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getBroadcast(
            context,
            generateUniqueInt(),
            intent,
            flags
        )
    }

    /**
     * 通过当前时间戳与随机数生成整数
     */
    private fun generateUniqueInt(): Int {
        // XORs the clock's milliseconds with a random 32-bit value and keeps the low 32 bits as
        // the request code.
        return (System.currentTimeMillis() xor SecureRandom().nextInt().toLong()).toInt()
    }

    fun cancelAll() {
        // Removes only this notification by its fixed ID and leaves the service's foreground state
        // unchanged.
        notificationManager.cancel(NOTIFICATION_ID)
    }

    companion object {
        /**
         * The channel and every notification must use this same ID, or notifications on Android O
         * and later are posted to a channel that does not exist.
         */
        const val CHANNEL_ID = "player"
        const val CHANNEL_NAME = "adrive.music"
        const val NOTIFICATION_ID = 307
    }
}
