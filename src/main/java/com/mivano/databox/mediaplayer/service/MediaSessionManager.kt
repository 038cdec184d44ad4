/*
 * Wraps one media session that exposes an audio service to media buttons and system transport
 * controls, and keeps the session's playback state, metadata and notification in step. A service
 * calls register to create the session and notification helper, pushes changes through
 * updatePlaybackState and updateMetaData, and calls unregister to release everything. Transport
 * commands arrive at the callback object, which forwards each one to the registered service. One
 * instance is shared process-wide through getInstance.
 */
package com.mivano.databox.mediaplayer.service

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.session.MediaButtonReceiver

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.BitmapUtil
import com.mivano.databox.mediaplayer.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaSessionManager {

    /**
     * Null before register and after unregister; the update methods check it, so calls outside
     * that window change nothing.
     */
    private var _mediaSession: MediaSessionCompat? = null
    val mediaSession get() = _mediaSession
    private var service: AbstractAudioService? = null
    private var notificationManager: MusicNotificationManager? = null

    fun register(service: AbstractAudioService) {
        this.service = service
        setupMediaSession(service)
        notificationManager = MusicNotificationManager(service)
    }

    fun unregister(service: AbstractAudioService) {
        // Clears notifications, then releases the session and drops every reference, so a later
        // register starts from scratch.
        notificationManager?.cancelAll()
        _mediaSession?.release()
        _mediaSession = null
        notificationManager = null
        this.service = null
    }

    fun setupMediaSession(service: AbstractAudioService) {
        // Media button broadcasts are routed to MediaButtonReceiver both through this component
        // name and through the pending intent set below.
        val componentName = ComponentName(service, MediaButtonReceiver::class.java)
        _mediaSession = MediaSessionCompat(service, TAG, componentName, null).apply {
            setCallback(callback)
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            val buttonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            buttonIntent.setClass(service, MediaButtonReceiver::class.java)
            setMediaButtonReceiver(
                PendingIntent.getBroadcast(
                    service, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE
                )
            )
            // Activating the session right away lets it receive media buttons and transport
            // commands as soon as register returns.
            isActive = true
        }
    }

    fun updatePlaybackState(
        isPlaying: Boolean,
        currentPosition: Long,
        currentSpeed: Float,
        updateNotification: Boolean = true
    ) {
        val mediaSession = _mediaSession ?: return
        // Only two states are reported, so anything not playing, including stopped, appears to
        // controllers as paused.
        val playbackState = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        // Controllers extrapolate from position and speed: 30000 ms at speed 1.0, read two seconds
        // later, shows 32000 ms.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(playbackState, currentPosition, currentSpeed)
                .build()
        )
        // Passing false updates the session state without redrawing the notification.
        if (updateNotification) {
            if (isPlaying) {
                notificationManager?.showPlay(mediaSession)
            } else {
                notificationManager?.showPause(mediaSession)
            }
        }
    }

    fun updateMetaData(
        coverUrl: String?,
        title: String?,
        artist: String?,
        duration: Long
    ) {
        // The coroutine is not tied to register or unregister, so it can finish after the session
        // is gone; the null check below covers that case.
        GlobalScope.launch {
            // Load the cover on IO, falling back to the default artwork
            val cover = withContext(Dispatchers.IO) {
                if (coverUrl == null) {
                    return@withContext BitmapUtil.decodeResource(R.drawable.ic_audio_cover_default)
                }
                try {
                    // get() blocks this IO thread until Glide delivers a 500x500 centre-cropped
                    // bitmap; a missing service or any null in the chain falls through to the
                    // default artwork.
                    service?.let { service ->
                        GlideExt.buildGlideRequest(service)?.asBitmap()?.load(coverUrl)
                            ?.centerCrop()?.submit(500, 500)?.get()?.let { bitmap ->
                                return@withContext bitmap
                            }
                    }
                    return@withContext BitmapUtil.decodeResource(R.drawable.ic_audio_cover_default)
                }catch (e: Exception) {
                    // Any load failure, including an interrupted wait, also yields the default
                    // artwork.
                    return@withContext BitmapUtil.decodeResource(R.drawable.ic_audio_cover_default)
                }
            }

            val metadata = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)

            _mediaSession?.let { session ->
                session.setMetadata(metadata.build())
                // The notification is redrawn in its playing form whatever the actual playback
                // state is.
                notificationManager?.showPlay(session)
            }
        }
    }

    /**
     * Each override forwards to the service; once the service reference is null, the command is
     * ignored.
     */
    private val callback = object : MediaSessionCompat.Callback() {

        override fun onPlay() {
            service?.onMediaSessionPlay()
        }

        override fun onPause() {
            service?.onMediaSessionPause()
        }

        override fun onSkipToNext() {
            service?.onMediaSessionSkipToNext()
        }

        override fun onSkipToPrevious() {
            service?.onMediaSessionSkipToPrevious()
        }

        override fun onStop() {
            service?.onMediaSessionStop()
        }

        override fun onSeekTo(pos: Long) {
            service?.onMediaSessionSeekTo(pos)
        }
    }

    companion object {

        /**
         * Volatile together with the synchronized second check means only one instance is created,
         * and every thread sees it once it is published.
         */
        @Volatile
        private var instance: MediaSessionManager? = null

        fun getInstance(): MediaSessionManager {
            return instance ?: synchronized(this) {
                instance ?: MediaSessionManager().also { instance = it }
            }
        }

        const val TAG = "MediaSessionManager"

        /**
         * Sent with every playback state as a bitmask telling controllers which commands the
         * callback accepts.
         */
        const val MEDIA_SESSION_ACTIONS =
                PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SEEK_TO
    }
}
