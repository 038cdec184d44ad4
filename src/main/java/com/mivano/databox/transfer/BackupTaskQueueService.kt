/*
 * A foreground service that keeps a backup progress notification on screen. Callers start it
 * through startBackupNotificationService with title, content and a tap intent as extras.
 * onStartCommand builds a notification from them and moves the service to the foreground, or stops
 * the service if any extra is missing. Later text changes go through updateNotification, which
 * pushes a Triple into the shared PublishProcessor. The subscription made in onCreate rebuilds the
 * notification and posts it under the same id, replacing the foreground one. A PublishProcessor
 * does not replay, so updates sent before onCreate subscribes are dropped. onDestroy removes the
 * notification and disposes the subscription.
 */
package com.mivano.databox.transfer

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.BitmapUtil
import com.mivano.databox.R
import com.mivano.databox.library.AppContext

import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

import kotlin.Triple
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class BackupTaskQueueService : Service() {

    /**
     * This overwrites any flags the caller set on intent. Because the request code is the
     * notification id and FLAG_UPDATE_CURRENT is set, each build replaces the extras of the
     * previous pending intent instead of making a new one.
     */
    fun createNotification(title: String, content: String, intent: Intent) : Notification {
        val builder = NotificationCompat.Builder(this@BackupTaskQueueService, CHANNEL_ID)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(this@BackupTaskQueueService,
                BACKUP_NOTIFICATION_ID, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setAutoCancel(true)
                .setLargeIcon(BitmapUtil.decodeResource(R.mipmap.ic_acloud_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setTicker(title)
        return builder.build()
    }

    /**
     * Returning null means clients cannot bind; the service is used only in started mode.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before the first onStartCommand, so the channel exists before
        // startForeground uses it. Low importance keeps repeated progress updates silent.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.update_channel_name)).build()
        )
        disposable = updateNotificationProcessor.subscribe { (title, content, intent) ->
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notification = createNotification(title, content, intent)
            // This uses the same id as the foreground notification, so it updates the foreground
            // notification in place.
            notificationManager.notify(BACKUP_NOTIFICATION_ID, notification)
        }
    }

    /**
     * Any exception from the platform startForeground is logged and swallowed, and the service
     * then keeps running without foreground status.
     */
    fun startForeground(notification: Notification) {
        try{
            startForeground(BACKUP_NOTIFICATION_ID, notification)
        } catch (e: Exception) {
            TraceUtil.error("BackupTaskQueueService", "startForeground", e)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationIntent = intent?.getParcelableExtra<Intent>(NOTIFICATION_INTENT)
        val notificationTitle = intent?.getStringExtra(NOTIFICATION_TITLE)
        val notificationContent = intent?.getStringExtra(NOTIFICATION_CONTENT)
        // All three extras are required. A null intent, which the system passes when it restarts a
        // sticky service, also reaches the else branch.
        if (notificationTitle != null && notificationContent != null && notificationIntent != null) {
            startForeground(createNotification(notificationTitle, notificationContent, notificationIntent))
        } else {
            stopSelf()
            return START_NOT_STICKY
        }

        // Falls back to the default start mode of Service.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Passing true also removes the notification from the shade.
        stopForeground(true)
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    companion object {
        const val CHANNEL_ID = "album_backup_notification"
        @JvmField
        var disposable: Disposable? = null
        const val NOTIFICATION_TITLE = "notification_title"
        const val NOTIFICATION_CONTENT = "notification_content"
        const val NOTIFICATION_INTENT = "notification_intent"
        @JvmField
        var BACKUP_NOTIFICATION_ID = 2013

        @JvmField
        var updateNotificationProcessor = PublishProcessor.create<Triple<String, String, Intent>>()

        @JvmStatic
        fun startBackupNotificationService(title: String, content: String, pendingIntent: Intent) {
            val notificationIntent =
                Intent(AppContext.get(), BackupTaskQueueService::class.java).apply {
                    putExtra(NOTIFICATION_TITLE, title)
                    putExtra(NOTIFICATION_CONTENT, content)
                    putExtra(NOTIFICATION_INTENT, pendingIntent)
                }
            try {
                // startService can throw when the app is in the background on newer Android
                // versions. The error is logged and no notification appears.
                AppContext.get().startService(notificationIntent)
            } catch (e: Exception) {
                TraceUtil.error("Transfer", "startBackupNotificationService", e)
            }
        }

        @JvmStatic
        fun updateNotification(title: String, content: String, pendingIntent: Intent) {
            // With no running service subscribed, this update is silently dropped.
            updateNotificationProcessor.onNext(Triple(title, content, pendingIntent))
        }

        @JvmStatic
        fun stopBackupNotificationService() {
            // This gets its context from a different helper than the one the start path uses.
            val context = ContextUtils.getContext()
            context.stopService(
                Intent(
                    context,
                    BackupTaskQueueService::class.java
                )
            )
        }
    }
}
