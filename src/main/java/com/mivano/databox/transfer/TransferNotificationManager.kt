/*
 * Keeps foreground notifications in step with the download, upload and album backup queues. The
 * download and upload listeners store progress text and queue states, then push START or STOP into
 * a processor. The backup listener builds a title, status and tap intent in sendNotification and
 * pushes them as a tuple. registerTransferNotification subscribes to both processors with a
 * throttle and starts, updates or stops the two notification services. It must run before events
 * can take effect, because a PublishProcessor drops items that arrive while it has no subscriber.
 * The AtomicBoolean flags record whether each service is already running, so that later events
 * update it instead of starting it again.
 */
package com.mivano.databox.transfer

import android.content.Context
import android.content.Intent

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.extension.Tuple4
import com.mivano.common.frame.navigation.FEATURE_ALBUM
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.util.DateUtil
import com.mivano.databox.R
import com.mivano.databox.library.AppContext
import com.mivano.databox.main.MainContainerActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.databox.transferpage.TransferListActivity
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.BackupError
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.queue.QueueState
import com.mivano.pantransfer.util.BackUpSetting

import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

object TransferNotificationManager : PanModuleCacheData() {

    /**
     * Signal values carried by both processors; the backup tuple puts one of them in its first
     * slot.
     */
    const val START = 1
    const val STOP = 2
    /**
     * The check below uses a strict greater-than, so an averageSpeed of exactly 10240 still hides
     * the estimate.
     */
    const val MIN_SPEED = 10 * 1024 //低于10kb不显示预计完成时间
    /**
     * Last queue states reported by the listeners; null until the first callback, and null counts
     * as not running.
     */
    private var downloadState: QueueState? = null
    private var uploadState: QueueState? = null
    /**
     * Progress lines for the transfer notification; empty while a queue has nothing waiting or
     * running.
     */
    private var contextDownload = ""
    private var contextUpload = ""
    /**
     * Fed with RUNNING and PAUSE states from sendNotification; the subscriber lets at most one
     * through per 180 seconds.
     */
    private val heartbeatFlow = PublishProcessor.create<BackupState>()
    private var heartbeatDisposable: Disposable? = null
    /**
     * Throttle window in seconds for both notification processors.
     */
    const val NOTIFICATION_REFRESH_INTERVAL = 3L
    private var transferDisposable: Disposable? = null
    private var backupDisposable: Disposable? = null
    /**
     * Set when the matching service is started and cleared when it is stopped, so a second START
     * becomes an update.
     */
    private val startTransferNotificationService = AtomicBoolean(false)
    private val startBackupNotificationService = AtomicBoolean(false)
    private val downloadListener: MultiTaskListener = object : MultiTaskListener() {
        override fun onNumChanged(
            waitingNum: Int,
            runningNum: Int,
            pausedNum: Int,
            completedNum: Int,
            failedNum: Int
        ) {
            super.onNumChanged(waitingNum, runningNum, pausedNum, completedNum, failedNum)
            // Total across all buckets, e.g. 2 waiting, 1 running, 0 paused, 3 completed and 1
            // failed give 7, formatted as 3 of 7.
            val all = waitingNum + runningNum + pausedNum + completedNum + failedNum
            // Text is cleared once nothing is waiting or running, even if paused or failed tasks
            // remain.
            contextDownload = if (waitingNum + runningNum == 0) {
                ""
            } else {
                ContextUtils.getContext().getString(
                    R.string.transfer_foreground_notification_download,
                    completedNum,
                    all
                )
            }
        }

        override fun onQueueStateChanged(queueState: QueueState?) {
            downloadState = queueState
            // Both states are checked because the upload queue's last state is still held; either
            // queue running keeps the notification alive.
            if (downloadState == QueueState.RUNNING || uploadState == QueueState.RUNNING) {
                transferNotificationProcessor.onNext(START)
            } else {
                transferNotificationProcessor.onNext(STOP)
            }
        }
    }
    private val uploadListener: MultiTaskListener = object : MultiTaskListener() {
        override fun onNumChanged(
            waitingNum: Int,
            runningNum: Int,
            pausedNum: Int,
            completedNum: Int,
            failedNum: Int
        ) {
            super.onNumChanged(waitingNum, runningNum, pausedNum, completedNum, failedNum)
            val all = waitingNum + runningNum + pausedNum + completedNum + failedNum
            contextUpload = if (waitingNum + runningNum == 0) {
                ""
            } else {
                ContextUtils.getContext().getString(
                    R.string.transfer_foreground_notification_upload,
                    completedNum,
                    all
                )
            }
        }

        override fun onQueueStateChanged(queueState: QueueState?) {
            uploadState = queueState
            // Same rule as the download listener, with this queue's state stored first.
            if (downloadState == QueueState.RUNNING || uploadState == QueueState.RUNNING) {
                transferNotificationProcessor.onNext(START)
            } else {
                transferNotificationProcessor.onNext(STOP)
            }
        }
    }
    /**
     * Declared after the listeners, but they read it only inside callbacks, so it is set by the
     * time any callback runs.
     */
    private var transferNotificationProcessor = PublishProcessor.create<Int>()
    /**
     * Tuple of signal, title, status and the intent opened from the notification.
     */
    private var backupNotificationProcessor =
        PublishProcessor.create<Tuple4<Int, String, String, Intent>>()
    private val noticeListener = object : MultiTaskListener() {
        override fun onTaskQueueChanged(
            statisticalList: List<TaskInfo>?,
            overallList: List<TaskInfo>?
        ) {
            super.onTaskQueueChanged(statisticalList, overallList)
            // Backup notifications are only rebuilt while auto backup is allowed.
            if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
                sendNotification()
            }
        }

        override fun onSpeedChanged(speed: Long) {
            super.onSpeedChanged(speed)
            if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
                sendNotification()
            }
        }

        override fun onQueueStateChanged(queueState: QueueState?) {
            super.onQueueStateChanged(queueState)
            // When auto backup is off, a STOP tuple is sent; its empty title, status and blank
            // intent are ignored by the STOP branch.
            if (!BackUpSetting.isAllowAutoBackup(AppContext.get())) {
                backupNotificationProcessor.onNext(Tuple4(STOP, "", "", Intent()))
            }
        }
    }

    /**
     * Reads the producer's counters, state and error, chooses title, status and intent per state,
     * and emits a START tuple if the guard at the end passes.
     */
    fun sendNotification() {
        val totalCount: Int = AlbumBackupTaskProducer.remainCount
        val backupError = AlbumBackupTaskProducer.error
        // A remainCount of zero forces STOP whatever currentState says.
        val backupState =
            if (totalCount == 0) BackupState.STOP else AlbumBackupTaskProducer.currentState
        val appContext: Context = AppContext.get()
        var intent = Intent(appContext, TransferListActivity::class.java)
        intent.setPackage(ContextUtils.getContext().packageName)
        intent.action = Intent.ACTION_VIEW
        val title: String
        val status: String
        when (backupState) {
            BackupState.RUNNING -> {
                val averageSpeed = AlbumBackupTaskProducer.averageSpeed
                val unCompleteBackupSize = AlbumBackupTaskProducer.unCompleteBackupSize
                title =
                    ContextUtils.getContext().getString(R.string.transfer_notification_encrypting_backup)
                val text = StringBuilder().apply {
                    append(
                        appContext.getString(
                            R.string.transfer_notification_backup_remaining,
                            totalCount
                        )
                    )
                    if (averageSpeed > MIN_SPEED) {
                        // Estimated time is unCompleteBackupSize divided by averageSpeed, passed
                        // as seconds, e.g. 1048576 / 20480 gives about 51 seconds.
                        append(
                            " · " + "约" + DateUtil.convertSecondsToFormatTime(unCompleteBackupSize / averageSpeed) + "完成"
                        )
                    }
                }
                status = text.toString()
                // The heartbeat only gets RUNNING and PAUSE; STOP and FAILED do not feed it.
                heartbeatFlow.onNext(backupState)
            }
            BackupState.PAUSE -> {
                val reason = AlbumBackupPausedReasonHelper.getPausedReason()
                // NoNetwork and WaitingWifi share the wifi text; any other reason falls back to
                // the unknown-pause text.
                val resourceId = when (reason) {
                    AlbumBackupPausedReasonHelper.PausedReason.NoNetwork,
                    AlbumBackupPausedReasonHelper.PausedReason.WaitingWifi -> {
                        R.string.transfer_notification_backup_pause_wifi
                    }
                    AlbumBackupPausedReasonHelper.PausedReason.LowBattery -> {
                        R.string.transfer_notification_backup_pause_battery
                    }
                    AlbumBackupPausedReasonHelper.PausedReason.ManualOperation -> {
                        R.string.transfer_notification_backup_pause_manual
                    }
                    else -> {
                        R.string.transfer_notification_backup_pause_unknown
                    }
                }
                title = ContextUtils.getContext().getString(resourceId)
                status = appContext.getString(R.string.transfer_notification_backup_remaining, totalCount)
                heartbeatFlow.onNext(backupState)
            }
            BackupState.STOP -> {
                title =
                    ContextUtils.getContext().getString(R.string.transfer_notification_backup_completed)
                // Uses totalCount, not remainCount: zero gives the updated text, otherwise the
                // overall count is shown.
                status = if (AlbumBackupTaskProducer.totalCount == 0) {
                    appContext.getString(R.string.transfer_notification_backup_updated)
                } else {
                    appContext.getString(
                        R.string.transfer_notification_total_backup,
                        AlbumBackupTaskProducer.totalCount
                    )
                }
                // On STOP the tap target becomes the main container on the album feature instead
                // of the transfer list.
                intent = MainContainerActivity.assembleIntent(appContext, FEATURE_ALBUM, false)
                intent.setPackage(ContextUtils.getContext().packageName)
                intent.action = Intent.ACTION_VIEW
                // Reported on every STOP pass, outside the heartbeat throttle.
                AlbumBackupManager.getInstance().reportBackupSwitchStatus()
            }
            BackupState.FAILED -> {
                val resourceId = when (backupError) {
                    BackupError.NoNetwork,
                    BackupError.NoWIFI -> {
                        R.string.transfer_notification_backup_failure_network_error
                    }
                    BackupError.QuotaExhausted -> {
                        R.string.transfer_notification_backup_failure_space
                    }
                    else -> {
                        // Errors other than network or quota reuse the unknown-pause text.
                        R.string.transfer_notification_backup_pause_unknown
                    }
                }
                title = ContextUtils.getContext().getString(resourceId)
                status = appContext.getString(R.string.transfer_notification_backup_remaining, totalCount)
            }
            else -> {
                // Other states leave both strings empty, which the guard below filters out.
                title = ""
                status = ""
            }
        }
        // Nothing is emitted unless both strings are non-empty and totalCount is above zero, so
        // with totalCount at zero no tuple is sent from any branch.
        if (title.isNotEmpty() && status.isNotEmpty() && AlbumBackupTaskProducer.totalCount > 0) {
            backupNotificationProcessor.onNext(Tuple4(START, title, status, intent))
        }
    }

    @JvmStatic
    fun registerTransferNotification() {
        // Listeners are added by queue name; the same names and instances are used to remove them
        // in unregisterTransferNotification.
        TaskManager.addMultiTaskListener("download", true, downloadListener)
        TaskManager.addMultiTaskListener("upload", true, uploadListener)
        TaskManager.addBackupListener(noticeListener)
        //备份的心跳
        heartbeatDisposable =
            heartbeatFlow.throttleFirst(180L, TimeUnit.SECONDS)
                .doOnNext {
                    AlbumBackupManager.getInstance().reportBackupSwitchStatus()
                }.subscribe()
        // throttleLast keeps only the latest signal per window, e.g. START then STOP within three
        // seconds results only in STOP being handled.
        transferDisposable = transferNotificationProcessor
            .throttleLast(NOTIFICATION_REFRESH_INTERVAL, TimeUnit.SECONDS)
            .subscribe {
                when (it) {
                    START -> {
                        startOrUpdateNotification()
                    }
                    STOP -> {
                        stopTransferNotificationService()
                    }
                }
            }
        backupDisposable = backupNotificationProcessor
            .throttleLast(NOTIFICATION_REFRESH_INTERVAL, TimeUnit.SECONDS)
            .subscribe {
                // The first START starts the service and sets the flag; later STARTs only update
                // the text and intent.
                if (it.first == START) {
                    if (startBackupNotificationService.get()) {
                        BackupTaskQueueService.updateNotification(
                            it.second,
                            it.third,
                            it.fourth
                        )
                    } else {
                        BackupTaskQueueService.startBackupNotificationService(
                            it.second,
                            it.third,
                            it.fourth
                        )
                        startBackupNotificationService.set(true)
                    }
                } else {
                    BackupTaskQueueService.stopBackupNotificationService()
                    startBackupNotificationService.set(false)
                }
            }
    }

    @JvmStatic
    fun unregisterTransferNotification() {
        // Subscriptions are disposed first, then listeners are removed, then both services are
        // stopped and their flags reset, so a later register starts from a clean state.
        heartbeatDisposable?.dispose()
        transferDisposable?.dispose()
        backupDisposable?.dispose()
        TaskManager.removeMultiTaskListener("download", downloadListener)
        TaskManager.removeMultiTaskListener("upload", uploadListener)
        TaskManager.removeBackupListener(noticeListener)
        TransferTaskQueueService.stopTransferNotificationService()
        startTransferNotificationService.set(false)
        BackupTaskQueueService.stopBackupNotificationService()
        startBackupNotificationService.set(false)
    }

    /**
     * Synchronized so the flag check and start cannot interleave between callers; upload text is
     * placed before download text.
     */
    @Synchronized
    fun startOrUpdateNotification() {
        val sb = StringBuilder()
        sb.append(contextUpload)
        sb.append(contextDownload)
        // 去掉末尾的一个字符
        if (sb.isNotEmpty()) {
            // Removes only the last character of the joined text, even when both upload and
            // download text are present.
            sb.deleteCharAt(sb.length - 1)
            if (startTransferNotificationService.get()) {
                //上传或下载中切换
                TransferTaskQueueService.updateNotification(sb.toString())
            } else {
                startTransferNotificationService.set(true)
                TransferTaskQueueService.startTransferNotificationService(sb)
            }
        }
    }

    fun stopTransferNotificationService() {
        // States are checked again at handling time because the throttle delays the signal and a
        // queue may have resumed since STOP was sent.
        if (downloadState != QueueState.RUNNING && uploadState != QueueState.RUNNING) {
            //取消通知栏
            if (startTransferNotificationService.get()) {
                TransferTaskQueueService.stopTransferNotificationService()
                startTransferNotificationService.set(false)
            }
        }
    }

    /**
     * Going to the background also attempts the backup setting notification after the base
     * handling.
     */
    override fun onEnterBackground(hasPendingBackgroundTask: Boolean) {
        super.onEnterBackground(hasPendingBackgroundTask)
        BackupSettingNotificationHelper.trySendNotification()
    }

    /**
     * Logout leaves the listeners, subscriptions and notification flags unchanged.
     */
    override fun onLogout() {
    }
}
