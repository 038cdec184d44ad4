/*
 * Keeps a started, unbound service in the foreground with a single transfer notification whose
 * text callers can change while it runs. startTransferNotificationService passes the first text as
 * an extra, and onStartCommand turns it into the foreground notification. updateNotification
 * pushes later texts through a PublishProcessor held in the companion object; onCreate subscribes
 * to it and reposts each text under the same notification id. The processor does not replay, so
 * texts sent before onCreate subscribes, or after onDestroy disposes the subscription, are
 * dropped.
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
import com.mivano.common.log.RobotAlarmUtil
import com.mivano.common.log.TraceUtil
import com.mivano.databox.R
import com.mivano.databox.library.AppContext
import com.mivano.databox.transferpage.TransferListActivity

import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

class TransferTaskQueueService: Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra raises an alarm and falls back to the default string, so the service
        // still goes foreground with some text.
        val data = intent?.getStringExtra(TRANSFER_EXTRA_TEXT)
        if (data == null) {
            RobotAlarmUtil.alarm("Transmission service pulled from unknown place,intent:$intent")
        }
        val text = data ?: getString(R.string.transfer_foreground_notification)

        val notification: Notification = createNotification(text)
        startForeground(notification)
        // The start mode comes from the base Service rather than being chosen here.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Tapping the notification opens TransferListActivity; SINGLE_TOP reuses that activity when it
     * is already on top instead of stacking a new copy.
     */
    fun createNotification(text: String): Notification {
        val activityIntent = Intent(this, TransferListActivity::class.java)
        activityIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Every call uses request code 0 with FLAG_UPDATE_CURRENT, so all notifications from this
        // service share and refresh one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // This channel id must match the one registered in onCreate, or the notification has no
        // channel to post to.
        val notification = NotificationCompat.Builder(this, "transfer_permanent_channel_id")
            .setSmallIcon(R.drawable.ic_logo)
            .setContentIntent(pendingIntent)
            .setSilent(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .build()
        return notification
    }

    /**
     * Returning null makes the service start/stop only; nothing can bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * onCreate runs before the first onStartCommand, so the channel exists before startForeground
     * posts to it.
     */
    override fun onCreate() {
        super.onCreate()
        val notificationManager = NotificationManagerCompat.from(this)
        val channel = NotificationChannelCompat.Builder(
            "transfer_permanent_channel_id",
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        )
            .setName(getString(R.string.transfer_foreground_notification))
            .build()
        notificationManager.createNotificationChannel(channel)
        // Each emitted text rebuilds the notification and posts it under the foreground id,
        // replacing the current content.
        disposable = updateNotificationProcessor.subscribe {
            val notificationManager =
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            notificationManager.notify(TRANSFER_FOREGROUND_NOTIFY_ID, createNotification(it))
        }
    }

    /**
     * Any exception from promotion is logged and swallowed, so the service keeps running without
     * foreground status instead of crashing.
     */
    fun startForeground(notification: Notification) {
        try {
            startForeground(TRANSFER_FOREGROUND_NOTIFY_ID, notification)
        } catch (e: Exception) {
            TraceUtil.error("TransferTaskQueueService", "startForeground", e)
        }
    }

    /**
     * Passing true also removes the notification. Disposing and clearing the shared subscription
     * lets a later onCreate subscribe afresh.
     */
    override fun onDestroy() {
        stopForeground(true)
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    companion object {

        @JvmField
        var updateNotificationProcessor: PublishProcessor<String> = PublishProcessor.create<String>()
        @JvmField
        var disposable: Disposable? = null
        /**
         * Shared by startForeground and the update path, so updates replace the foreground
         * notification.
         */
        private const val TRANSFER_FOREGROUND_NOTIFY_ID = 102847078
        const val TRANSFER_EXTRA_TEXT = "transfer_extra_text"

        @JvmStatic
        fun startTransferNotificationService(text: CharSequence) {
            val appContext = AppContext.get()
            val intent = Intent(appContext, TransferTaskQueueService::class.java)
            intent.putExtra(TRANSFER_EXTRA_TEXT, text)
            try {
                // A start failure is only logged; no notification appears in that case.
                appContext.startService(intent)
            } catch (e: Exception) {
                TraceUtil.error("Transfer", "startTransferNotificationService", e)
            }
        }

        @JvmStatic
        fun updateNotification(text: String) {
            // Has an effect only while a created service is subscribed.
            updateNotificationProcessor.onNext(text)
        }

        @JvmStatic
        fun stopTransferNotificationService() {
            val appContext = ContextUtils.getContext()
            val intent = Intent(appContext, TransferTaskQueueService::class.java)
            // Stopping triggers onDestroy, which removes the notification and ends the
            // subscription.
            appContext.stopService(intent)
        }
    }
}
