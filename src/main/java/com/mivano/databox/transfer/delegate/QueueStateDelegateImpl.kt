/*
 * Implements QueueStateDelegate to turn each finished batch of transfer tasks into a dismissable
 * summary notification. onQueueStateChanged ignores queue state changes. onBatchComplete counts
 * completed and failed tasks, builds the message from string resources and chooses a transfer-list
 * tab. It then calls startTransferNormalNotification, which posts on the default channel with an
 * intent that opens that tab. The notification id comes from the queue id, so each queue keeps a
 * single notification that its next batch replaces.
 */
package com.mivano.databox.transfer.delegate

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.R
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.transferpage.TransferListActivity
import com.mivano.pantransfer.delegate.QueueStateDelegate
import com.mivano.pantransfer.task.BaseTask
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.queue.QueueState

/**
 * 网盘任务生命周期回调代理
 */
class QueueStateDelegateImpl : QueueStateDelegate {

    override fun onQueueStateChanged(
        queueId: String?,
        oldQueueState: QueueState,
        newQueueState: QueueState
    ) {
    }

    @SuppressLint("MissingPermission")
    override fun onBatchComplete(
        queueId: String,
        statisticalList: List<BaseTask>
    ) {
        // The silent download queue never produces a notification.
        if (queueId == "silent_download") return

        val successCount =
                statisticalList.count { it.taskState == TaskStateEnum.COMPLETED }
        // Failures are counted only for the upload and download queues; any other queue reports
        // successes alone.
        val failCount =
                if (queueId == "upload" || queueId == "download") {  // 上传下载队列处理失败通知
                    statisticalList.count { it.taskState == TaskStateEnum.FAILED }
                } else {
                    0
                }
        // A batch with no completed and no counted failed tasks, for example one where all tasks
        // were cancelled, posts nothing.
        if (successCount == 0 && failCount == 0) return
        val type: TransferListTab
        val stringBuilder = StringBuilder()
        // Any queue other than upload or download gets the backup text and opens the upload tab.
        when (queueId) {
            "upload" -> {
                type = TransferListTab.UPLOAD
                stringBuilder.append(
                    ContextUtils.getContext().getString(
                        R.string.transfer_foreground_notification_upload_finish,
                        successCount
                    )
                )
            }
            "download" -> {
                type = TransferListTab.DOWNLOAD
                stringBuilder.append(
                    ContextUtils.getContext().getString(
                        R.string.transfer_foreground_notification_download_finish,
                        successCount
                    )
                )
            }
            else -> {
                type = TransferListTab.UPLOAD
                stringBuilder.append(
                    ContextUtils.getContext().getString(
                        R.string.transfer_foreground_notification_backup_finish,
                        successCount
                    )
                )
            }
        }
        // Example: an upload batch with 3 completed and 1 failed yields the upload-finish text
        // with 3, then the fail text with 1, then the view prompt.
        if (failCount > 0) {
            stringBuilder.append(
                ContextUtils.getContext()
                    .getString(R.string.transfer_foreground_notification_fail, failCount)
            )
        }
        stringBuilder.append(ContextUtils.getString(R.string.transfer_foreground_notification_chick_view))
        // Using hashCode of the queue id gives a stable per-queue id, so a new batch overwrites
        // that queue's previous summary.
        startTransferNormalNotification(queueId.hashCode(), stringBuilder.toString(), type)
    }

    @SuppressLint("MissingPermission")
    fun startTransferNormalNotification(
        notificationId: Int,
        text: CharSequence,
        transferTabIndex: TransferListTab,
    ) {
        val context = ContextUtils.getContext()
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel is registered on every call; registering an id that already exists does not
        // create a duplicate.
        val channel = NotificationChannelCompat.Builder(
            "default_notification_channel_id",
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        )
            .setName(ContextUtils.getString(R.string.default_notification_channel_name))
            .build()
        notificationManager.createNotificationChannel(channel)
        val activityIntent = Intent(context, TransferListActivity::class.java)
        // The tab chosen in onBatchComplete travels to TransferListActivity under this key.
        activityIntent.putExtra(
            "key_default_tag",
            transferTabIndex
        )
        activityIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Using the notification id as the request code keeps each queue's PendingIntent separate,
        // so FLAG_UPDATE_CURRENT cannot overwrite another queue's tab extra.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // There is no title, only the summary text, and auto-cancel removes the notification once
        // it is tapped.
        val notification =
                NotificationCompat.Builder(context, "default_notification_channel_id")
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentIntent(pendingIntent)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .build()
        notificationManager.notify(notificationId, notification)
    }
}
