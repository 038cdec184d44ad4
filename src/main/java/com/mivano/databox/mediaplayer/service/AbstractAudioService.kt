/*
 * Base for a background audio service: subclasses supply the media-session play, pause, stop, skip
 * and seek handlers, plus a nullable content intent for the notification.
 */
package com.mivano.databox.mediaplayer.service

import android.app.PendingIntent
import android.app.Service

/**
 * 极简播放器后台服务Api
 */
abstract class AbstractAudioService : Service() {

    /**
     * Returns true unless a subclass overrides it to return false.
     */
    open fun notificationSupportNextAction(): Boolean {
        return true
    }

    abstract fun onMediaSessionPlay()

    abstract fun onMediaSessionStop()

    abstract fun onMediaSessionPause()

    abstract fun onMediaSessionSkipToNext()

    abstract fun onMediaSessionSkipToPrevious()

    abstract fun onMediaSessionSeekTo(position: Long)

    abstract fun getNotificationContentIntent(): PendingIntent?
}
