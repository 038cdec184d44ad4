/*
 * Coordinates album backup for a single process: it keeps a list of pending album items, hands
 * them to TaskManager a few at a time, and updates counts, sizes and BackupState from the queue
 * listener's callbacks. init must run first, because it registers that listener and the
 * once-a-second throttled stream that posts AutoBackupDetail to LiveData and samples durations.
 * After that, prepareBackupTask or resume leads to startBackup and produceBackupTask. Each
 * finished or failed task then produces one replacement. Items routed through onRecoveryCandidate
 * are recovered on the main thread, and a prepare epoch counter discards results from an older
 * list. State changes also drive statistics events, the wake lock and album sync.
 */
package com.mivano.pantransfer.backup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.media.LocalMediaContentRecovery
import com.mivano.databox.library.AppContext
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.speed.SpeedSampling
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.task.queue.QueueState
import com.mivano.pantransfer.util.BackUpSetting

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

import java.util.IdentityHashMap
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.random.Random

object AlbumBackupTaskProducer {

    //最大通知进度条：10Mb秒 以上按10Mb计算
    const val MAX_SPEED = 10 * 1024 * 1024L
    /**
     * Caps how many tasks startBackup adds: 5 minus the tasks already queued, so 3 queued gives 2
     * new tasks. resume uses the full 5 when the queue is idle.
     */
    const val BACKUP_BATCH_LIMIT = 5

    /**
     * Items not yet handed to TaskManager. produceBackupTask polls them from the head, and
     * recovered items are appended at the tail.
     */
    private val mBackupItems = LinkedList<AlbumItemInterface>()
    /**
     * Sent with every TaskManager.backup call. prepareBackupTask merges extra into it without
     * clearing, so keys from earlier calls remain. batchId is kept in step with the statistics
     * model.
     */
    private var mBackupExtra = mutableMapOf<String, String>()

    /**
     * Persisted through BackUpSetting so the batch id and durations survive restarts. It is null
     * only before init.
     */
    private var mStatisticsModel: BackupStatisticsModel? = null

    private var mBackupState: BackupState = BackupState.NONE
    val currentState: BackupState get() = mBackupState

    /**
     * Posted only from the throttled subscriber set up in init.
     */
    private val mLiveData = MutableLiveData<AutoBackupDetail>()
    val liveData: LiveData<AutoBackupDetail> get() = mLiveData

    /**
     * TaskInfo of tasks reported FAILED by the queue listener. The first entry decides the error
     * and the reported reason, and only stop clears the list.
     */
    val mBackupFailedItems = LinkedList<TaskInfo>()

    /**
     * 剩余待备份的资源个数
     */
    private var mRemainCount = 0
    val remainCount get() = mRemainCount

    private var mUnCompleteBackupSize: Long = 0L
    val unCompleteBackupSize get() = mUnCompleteBackupSize

    /**
     * 一次备份资源的个数 ： 未备份个数+已经备份的个数
     */
    private var mTotalCount = 0
    val totalCount get() = mTotalCount

    /**
     * Receives speeds already capped at MAX_SPEED. averageSpeed reads its average.
     */
    private val mSpeedSampling = SpeedSampling(10)
    val averageSpeed: Long get() = mSpeedSampling.getAverage()

    /**
     * Items handed to TaskManager that have not yet completed or finished recovery.
     * removeRunningTask drops them by content path.
     */
    private val mDequeueItems = LinkedList<AlbumItemInterface>()
    /**
     * Keyed by object identity, not equals, so the same item instance must be used for lookups.
     * The value is the item's size when recovery started, subtracted if recovery fails.
     */
    private val mRecoveringItems = IdentityHashMap<AlbumItemInterface, Long>()
    /**
     * Sizes recorded by prepareBackupTask. They are used when recovery fails and when resume
     * re-queues recovery-failed items.
     */
    private val mCandidateSizes = IdentityHashMap<AlbumItemInterface, Long>()
    /**
     * Items whose local recovery failed. resume puts them back into the pending list, and while
     * any remain, setBackupState turns STOP into FAILED.
     */
    private val mRecoveryFailedItems = arrayListOf<AlbumItemInterface>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Raised by prepareBackupTask, stop and destroy. A recovery callback that captured an older
     * value is ignored.
     */
    private var mPrepareEpoch = 0L

    /**
     * A fresh snapshot combining dispatched, pending and recovery-failed items. Items still
     * recovering stay in the dispatched part until finishRecovery removes them.
     */
    val backupItems get() = mDequeueItems + mBackupItems.toList() + mRecoveryFailedItems

    /**
     * 待备份资源总大小
     */
    private var mTotalBackupSize = 0L
    private var mInit = false
    private var disposable: Disposable? = null
    private var mSpeed = 0L
    /**
     * Only ever assigned true here, by startBackup and verifyBackupCompletion. It lets pause,
     * resume and recovery act.
     */
    var isBackupStart = false
    private var mCompleteCount = 0
    private var mBackupError: BackupError = BackupError.UnProcessed
    val error get() = mBackupError
    /**
     * The last state reported by the queue. STOPPED means the queue is idle, which resume and
     * finishIdleRecoveryBatchIfNeeded check.
     */
    var mQueueState: QueueState? = null
    private var mCurrentTaskInfo: TaskInfo? = null
    /**
     * Each onNext requests one detail refresh. Requests are coalesced by the throttle in init.
     */
    private val mScheduleProcessor: PublishProcessor<Int> = PublishProcessor.create()
    /**
     * Set by pause and cleared by resume. While it is true and the state is PAUSE, setBackupState
     * ignores queue updates, so a late idle callback cannot overwrite the pause.
     */
    var isNeedPause = false //暂停标识
    /**
     * elapsedRealtime of the last duration sample. A value of -1 or 0 means no running interval is
     * open.
     */
    var startRunning = -1L
    /**
     * Set after a RUNNING sample so the first sample in any other state adds the final partial
     * interval exactly once.
     */
    var isAddLastDuration = false

    /**
     * Created lazily on first use. A partial lock keeps the CPU running with the screen off;
     * reportBackupInfo acquires it on START and releases it on STOP or FAILED.
     */
    val wakeLock: PowerManager.WakeLock by lazy {
        (AppContext.get().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "aliyunpan:AlbumBackupTaskProducer"
        )
    }

    /**
     * Returns at once if already initialised. destroy clears the flag so init can run again.
     */
    fun init() {
        if (mInit) {
            return
        }
        if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
            mBackupState = BackupState.PREPARE
        }
        // Reuses the persisted batch if there is one; otherwise it starts a new one with a random
        // id and zero durations.
        mStatisticsModel = BackUpSetting.getBackupStatisticsModel()
        if (mStatisticsModel == null) {
            mStatisticsModel = BackupStatisticsModel(
                UUID.randomUUID().toString(),
                System.currentTimeMillis(),
                0L,
                0L
            )
        }
        mBackupExtra["batchId"] = mStatisticsModel?.batchId ?: ""
        TaskManager.addBackupListener(mQueueStateListener, true)
        mInit = true

        // throttleLast emits only the latest request in each one-second window. A burst of
        // postBackupDetail calls therefore produces at most one LiveData update per second, and
        // that same tick drives duration accounting.
        disposable =
            mScheduleProcessor.throttleLast(1L, TimeUnit.SECONDS) //间隔1s上报数据（包括：备份进度、状态、速度）
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    mLiveData.postValue(generateBackupDetail())
                    // daa上报时间间隔1s采样一次
                    accumulateDuration()
                }
    }

    /**
     * Called once per throttled tick. In RUNNING, the first tick only records the start, and each
     * later tick adds the time since the previous tick to duration, and to backgroundDuration if
     * the app is in the background, then persists the model. For example, ticks at 1000 ms and
     * 2500 ms add 1500 ms.
     */
    fun accumulateDuration() {
        if (mBackupState == BackupState.RUNNING) {
            mStatisticsModel?.let { model ->
                if (startRunning <= 0L) {
                    startRunning = SystemClock.elapsedRealtime()
                } else {
                    val duration = SystemClock.elapsedRealtime() - startRunning

                    // 累加备份时长
                    model.duration += duration

                    // 如果后台，累加后台运行时长
                    val lifecycleMonitor: LifecycleMonitor =
                        Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
                    if (lifecycleMonitor.isBackground) {
                        model.backgroundDuration += duration
                    }
                    startRunning = SystemClock.elapsedRealtime()
                    BackUpSetting.setBackupStatisticsModel(mStatisticsModel)
                }
                isAddLastDuration = true
            }
        } else {
            //暂停处理
            if (isAddLastDuration) {
                mStatisticsModel?.let { model ->
                    val duration = SystemClock.elapsedRealtime() - startRunning
                    // 累加备份时长
                    model.duration += duration
                    // 如果后台，累加后台运行时长
                    val lifecycleMonitor: LifecycleMonitor =
                        Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
                    if (lifecycleMonitor.isBackground) {
                        model.backgroundDuration += duration
                    }
                    startRunning = SystemClock.elapsedRealtime()
                    BackUpSetting.setBackupStatisticsModel(mStatisticsModel)
                    isAddLastDuration = false
                    startRunning = -1
                }
            }
        }
    }

    /**
     * 准备备份集队列
     * @param backupItems 备份集列表
     */
    fun prepareBackupTask(backupItems: List<AlbumItemInterface>, extra: Map<String, String>?) {
        TraceUtil.trace("AlbumBackupTaskProducer prepare backup data, items = ${backupItems.size}")
        // A prepare request is ignored while a started backup is paused, so the paused batch is
        // kept.
        if (mBackupState == BackupState.PAUSE && isBackupStart) {
            return
        }
        // Raising the epoch and clearing the recovery maps makes in-flight recoveries from the
        // previous list be dropped.
        mPrepareEpoch++
        mRecoveringItems.clear()
        mCandidateSizes.clear()
        mRecoveryFailedItems.clear()
        mBackupItems.clear()
        mBackupItems.addAll(backupItems)
        mTotalCount = backupItems.size
        if (extra != null) {
            mBackupExtra.putAll(extra)
        }
        mRemainCount = backupItems.size
        mCompleteCount = 0
        // Sums the item sizes and records each one in mCandidateSizes. For example, items of 2, 5
        // and 1 MB give 8 MB as both the uncompleted and the total size.
        mUnCompleteBackupSize = backupItems.sumOf { item ->
            item.toFileObject().getSize().also { size ->
                mCandidateSizes[item] = size
            }
        }
        mTotalBackupSize = mUnCompleteBackupSize
        // 准备阶段已经满足暂停条件，仍然展示备份中，用户无法区分暂停和网络不好的情况
        if (pauseQueueCondition) {
            mBackupState = BackupState.PAUSE
            //自动备份的时候没初始化backupItemList暂停时上报的num必须为0
            postBackupDetail()
            return
        }

        startBackup()
    }

    /**
     * 开始备份
     */
    fun startBackup() {
        // Runs only when the backup has not started or has ended. Repeated calls while started and
        // in START, RUNNING or PAUSE do nothing.
        if (mBackupState == BackupState.NONE || mBackupState == BackupState.PREPARE || mBackupState == BackupState.FAILED || mBackupState == BackupState.STOP || !isBackupStart) {
            isBackupStart = true
            mBackupState = BackupState.START
            TaskManager.initBackupTask(object : TaskCommonListener<Int> {
                override fun onSuccess(data: Int?) {
                    // data is the number of tasks already in the backup queue; they are added to
                    // the remaining count.
                    val queueItemCount = data ?: 0
                    TraceUtil.trace("AlbumBackupTaskProducer init backup queue data, count = $queueItemCount")
                    mRemainCount += queueItemCount
                    reportBackupInfo()
                    // For example, 2 queued tasks start 3 new ones, and 5 or more start none.
                    val startCount = BACKUP_BATCH_LIMIT - queueItemCount //队列已经占用的行数 < 5
                    if (startCount > 0) {
                        produceBackupTask(startCount)
                    }
                }

                // A failure to initialise the queue is ignored, and the state stays START.
                override fun onFail(code: String?, reason: String?) {
                }
            })
        }
    }

    /**
     * 上报备份详情
     */
    fun postBackupDetail() {
        mScheduleProcessor.onNext(1)
    }

    /**
     * 生产备份任务
     * @param count 生产个数
     */
    fun produceBackupTask(count: Int) {
        // Polls up to count items from the pending list, moves them into the dispatched list and
        // submits them. An empty list is still submitted when nothing is pending. Items passed to
        // the trailing lambda go to onRecoveryCandidate.
        val items = mutableListOf<AlbumItemInterface>()
        val min = minOf(mBackupItems.size, count)
        for (i in 0 until min) {
            val item = mBackupItems.poll()
            item?.also {
                items.add(item)
                mDequeueItems.add(it)
            }
        }
        TaskManager.backup(
            items,
            mBackupExtra,
            mCreateTaskListener
        ) { item -> onRecoveryCandidate(item) }
    }

    /**
     * 映射队列状态
     * @param queueState 队列状态
     * @return BackupState 备份状态
     */
    fun mapState(queueState: QueueState): BackupState {
        // Any queue state not listed maps to PREPARE.
        return when (queueState) {
            QueueState.RUNNING -> {
                BackupState.RUNNING
            }

            QueueState.PAUSED -> {
                BackupState.PAUSE
            }

            QueueState.STOPPED -> {
                BackupState.STOP
            }

            QueueState.FAILED -> {
                BackupState.FAILED
            }

            else -> {
                BackupState.PREPARE
            }
        }
    }

    /**
     * 暂停备份
     */
    fun pause() {
        // Acts only once a backup has started and is not already paused.
        if (isBackupStart && mBackupState != BackupState.PAUSE) {
            mBackupState = BackupState.PAUSE
            reportBackupInfo()
            // 需要先修改状态为暂停再暂停队列，防止最后一个备份任务成功时队列先闲置回调，再暂停回调覆盖状态
            isNeedPause = true
            TaskManager.pauseBackUpQueue()
        }
    }

    /**
     * 上报备份信息
     */
    fun reportBackupInfo() {
        val isMember = !AccountModuleApi.getInstance().isUserIdentityMember()
        // Shared by all statistics events. A null model yields the text "null" for its fields.
        val config = mapOf<String, String?>(
            "batch_id" to mStatisticsModel?.batchId,
            "file_count" to mRemainCount.toString(),
            "auto_backup" to if (BackUpSetting.isAllowAutoBackup(AppContext.get())) "1" else "0",
            "source" to "album",
            "is_svip" to isMember.toString(),
            "duration" to mStatisticsModel?.duration.toString(),
            "background_running_time" to mStatisticsModel?.backgroundDuration.toString(),
            "net_type" to NetworkUtil.getNetworkInfo()
        )
        val state = mBackupState //临时缓存，因为回调的时候可能已经更新过了
        // START acquires the wake lock and sends the start event once per batch, guarded by
        // isBatchStarted, which also stamps the start time.
        if (state == BackupState.START) {
            acquireLock()

            if (mStatisticsModel != null && !mStatisticsModel!!.isBatchStarted) {
                mStatisticsModel?.startTime = System.currentTimeMillis()
                // 标记已经上报
                mStatisticsModel?.isBatchStarted = true
                SpmUtil.customEvent(
                    "Page_backup_album_file", "Event-backup_task_start",
                    config + mapOf("start_time" to System.currentTimeMillis().toString())
                )
            }
        } else if (state == BackupState.RUNNING) {
            // A resume event is sent only for a batch whose start was already reported.
            mStatisticsModel?.let {
                if (it.isBatchStarted) {
                    SpmUtil.customEvent(
                        "Page_backup_album_file",
                        "Event-backup_task_resume", config
                    )
                }
            }

        } else if (state == BackupState.PAUSE) {
            mStatisticsModel?.let {
                if (it.isBatchStarted) {
                    SpmUtil.customEvent(
                        "Page_backup_album_file", "Event-backup_task_pause",
                        config + mapOf(
                            "reason" to MainModuleApi.getInstance()
                                ?.getBackupQueuePauseReason()
                        )
                    )
                }
            }
            syncAlbum()
        } else if (state == BackupState.STOP) {
            // STOP releases the lock and sends a success event whose reason comes from
            // getSuccessReason. It then drops the persisted model and begins a new batch id.
            releaseLock()
            mStatisticsModel?.let {
                if (it.isBatchStarted) {
                    SpmUtil.customEvent(
                        "Page_backup_album_file", "Event-backup_task_success",
                        config + mapOf(
                            "start_time" to mStatisticsModel?.startTime.toString(),
                            "end_time" to System.currentTimeMillis().toString(),
                            "total_time" to (System.currentTimeMillis() - (mStatisticsModel?.startTime
                                ?: 0L)).toString(),
                            "reason" to getSuccessReason()
                        )
                    )
                    BackUpSetting.removeBackupStatisticsModel()
                    resetStatisticsModel()
                }
            }
            syncAlbum()
        } else if (state == BackupState.FAILED) {
            releaseLock()
            // FAILED with no recorded failures releases the lock but sends no event and does not
            // sync the album.
            if (mBackupFailedItems.isEmpty() && mRecoveryFailedItems.isEmpty()) {
                return
            }
            mStatisticsModel?.let {
                if (it.isBatchStarted) {
                    // A recovery failure takes precedence over task failures as the reason.
                    // Otherwise the first failed task's code is used.
                    val reason = if (mRecoveryFailedItems.isNotEmpty()) {
                        "local_media_recovery_failed"
                    } else {
                        mBackupFailedItems.first()?.lastFailureReasonCode
                    }
                    // These failure codes are reported with the success event rather than the fail
                    // event.
                    val isSuccess = reason == "QuotaExhausted.Drive" || reason == "NetworkException"
                            || reason == "FileNotExist" || reason == "InsufficientSpace"
                    if (isSuccess) {
                        SpmUtil.customEvent(
                            "Page_backup_album_file",
                            "Event-backup_task_success",
                            config + mapOf(
                                "start_time" to mStatisticsModel?.startTime.toString(),
                                "end_time" to System.currentTimeMillis().toString(),
                                "total_time" to (System.currentTimeMillis() - (mStatisticsModel?.startTime
                                    ?: 0L)).toString(),
                                "reason" to reason
                            )
                        )
                    } else {
                        SpmUtil.customEvent(
                            "Page_backup_album_file",
                            "Event-backup_task_fail",
                            config + mapOf(
                                "start_time" to mStatisticsModel?.startTime.toString(),
                                "end_time" to System.currentTimeMillis().toString(),
                                "total_time" to mStatisticsModel?.let { model ->
                                    (System.currentTimeMillis() - model.startTime)
                                }.toString(),
                                "reason" to reason
                            )
                        )
                    }
                    BackUpSetting.removeBackupStatisticsModel()
                    resetStatisticsModel()
                }
            }
            syncAlbum()
        }
    }

    /**
     * Starts a new batch with a random id, zero durations and not started, and persists it. It
     * updates batchId in the extras so later tasks carry the new id.
     */
    fun resetStatisticsModel() {
        mStatisticsModel = BackupStatisticsModel(
            UUID.randomUUID().toString(), System.currentTimeMillis(),
            0L, 0L, false
        )
        mBackupExtra["batchId"] = mStatisticsModel?.batchId ?: ""
        BackUpSetting.setBackupStatisticsModel(mStatisticsModel)
    }

    /**
     * Acquired without a timeout, so the lock stays held until releaseLock. Any exception is only
     * logged.
     */
    @SuppressLint("WakelockTimeout")
    fun acquireLock() {
        try {
            wakeLock.acquire()
        } catch (e: Exception) {
            TraceUtil.error("AlbumBackupTaskProducer", "acquireLock error, e = ${e.message}", e)
        }
    }

    /**
     * Checks isHeld first, because releasing a lock that is not held throws on Android.
     */
    fun releaseLock() {
        try {
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        } catch (e: Exception) {
            TraceUtil.error("AlbumBackupTaskProducer", "releaseLock error, e = ${e.message}", e)
        }
    }

    /**
     * Returns loginOut when not logged in; otherwise backupEnd or backupClosed, depending on the
     * auto-backup setting.
     */
    fun getSuccessReason(): String {
        val isAccount = AccountModuleApi.getInstance().isLogin()
        return if (isAccount) {
            if (BackUpSetting.isAllowAutoBackup(AppContext.get())) "backupEnd" else "backupClosed"
        } else "loginOut"
    }

    /**
     * 恢复备份
     */
    fun resume() {
        TraceUtil.trace("AlbumBackupTaskProducer ", "resume_backup")
        // Does nothing while running or while pausing conditions hold.
        if (mBackupState != BackupState.RUNNING && !pauseQueueCondition) {
            if (isBackupStart || pauseQueueCondition) {
                mBackupState = BackupState.RUNNING
                isNeedPause = false
                TaskManager.resumeBackUpQueue(true)
                // Recovery-failed items go back to the pending list and are counted again. Their
                // sizes come from mCandidateSizes, with 0 if a size is missing.
                if (mRecoveryFailedItems.isNotEmpty()) {
                    mBackupItems.addAll(mRecoveryFailedItems)
                    mRemainCount += mRecoveryFailedItems.size
                    mUnCompleteBackupSize += mRecoveryFailedItems.sumOf { item ->
                        mCandidateSizes[item] ?: 0L
                    }
                    mRecoveryFailedItems.clear()
                }
                reportBackupInfo()
                //队列闲置，重新放入任务
                if (isBackupStart && mQueueState == QueueState.STOPPED) {
                    produceBackupTask(BACKUP_BATCH_LIMIT)
                }
                // May end the batch at once if nothing is left to do.
                finishIdleRecoveryBatchIfNeeded()
            } else {
                startBackup()
            }
        }
    }


    /**
     * 取消备份队列任务
     */
    fun stop() {
        // Invalidates pending recoveries, stops the queue, clears every list and the speed
        // samples, zeroes the remaining count and reports STOP. mTotalCount and mCompleteCount
        // keep their values.
        mPrepareEpoch++
        mCandidateSizes.clear()
        mRecoveryFailedItems.clear()
        mBackupState = BackupState.STOP
        TaskManager.stopBackupQueue()
        mBackupItems.clear()
        mBackupFailedItems.clear()
        mDequeueItems.clear()
        mRecoveringItems.clear()
        mSpeedSampling.reset()
        mRemainCount = 0
        reportBackupInfo()
    }

    /**
     * May be called off the main thread, so it posts to the main handler along with the epoch at
     * call time. It is ignored if the list changed, the backup never started or it was stopped,
     * and an item already recovering is not requested twice.
     */
    fun onRecoveryCandidate(item: AlbumItemInterface) {
        val epoch = mPrepareEpoch
        mainHandler.post {
            if (epoch != mPrepareEpoch || !isBackupStart || mBackupState == BackupState.STOP) {
                return@post
            }
            if (mRecoveringItems.containsKey(item)) {
                return@post
            }
            // Records the size so finishRecovery can subtract it if recovery fails.
            mRecoveringItems[item] = mCandidateSizes[item] ?: 0L
            LocalMediaContentRecovery.requestBackgroundRecovery(
                item.contentPath,
                item.isVideo
            ) { success ->
                mainHandler.post {
                    finishRecovery(item, success, epoch)
                }
            }
        }
    }

    /**
     * Repeats the staleness guards. remove returns null for an item not being recovered, so a
     * duplicate or stale result changes nothing.
     */
    fun finishRecovery(item: AlbumItemInterface, success: Boolean, epoch: Long) {
        if (epoch != mPrepareEpoch || !isBackupStart || mBackupState == BackupState.STOP) {
            return
        }
        val recoveringSize = mRecoveringItems.remove(item) ?: return
        // A null content path is matched as an empty string.
        removeRunningTask(item.contentPath ?: "")
        // On success the item is appended to the pending list for another attempt. On failure it
        // is set aside, and the remaining count and size drop, with the size floored at 0.
        if (success) {
            mBackupItems.add(item)
        } else {
            mRecoveryFailedItems.add(item)
            if (mRemainCount > 0) {
                mRemainCount--
                mUnCompleteBackupSize =
                    (mUnCompleteBackupSize - recoveringSize).coerceAtLeast(0L)
            }
        }
        // Starts one replacement task unless paused, keeping the number of running tasks steady.
        if (mBackupState != BackupState.PAUSE) {
            produceBackupTask(1)
        }
        finishIdleRecoveryBatchIfNeeded()
    }

    /**
     * Ends the batch through setBackupState only when nothing is remaining, pending or recovering
     * and the queue is idle. The detail is posted in every case.
     */
    fun finishIdleRecoveryBatchIfNeeded() {
        if (mBackupState != BackupState.PAUSE && mBackupState != BackupState.STOP &&
            mRemainCount == 0 && mBackupItems.isEmpty() &&
            mRecoveringItems.isEmpty() && mQueueState == QueueState.STOPPED
        ) {
            setBackupState(BackupState.STOP)
        }
        postBackupDetail()
    }

    /**
     * Removes only the first item with a matching path.
     */
    fun removeRunningTask(path: String) {
        val iterator = mDequeueItems.listIterator()
        while (iterator.hasNext()) {
            if (iterator.next().contentPath == path) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * 备份队列监听回调
     *
     */
    private val mQueueStateListener: MultiTaskListener = object : MultiTaskListener() {
        // While pausing conditions hold, the event only triggers pause and does not update the
        // counters.
        override fun onTaskStateChanged(
            taskInfo: TaskInfo?,
            code: String?,
            reason: String?
        ) {
            if (pauseQueueCondition) {
                pause()
                return
            }
            mCurrentTaskInfo = taskInfo
            // Counters change only while the remaining count is above 0, so late callbacks cannot
            // push it below zero. One replacement task is started unless paused.
            if (taskInfo?.taskState == TaskStateEnum.COMPLETED) {
                if (mRemainCount > 0) {
                    mRemainCount--
                    mUnCompleteBackupSize -= taskInfo.fileSize
                    mCompleteCount++
                }
                removeRunningTask(taskInfo.filePath)
                if (mBackupState != BackupState.PAUSE) {
                    produceBackupTask(1)
                }
            } else if (taskInfo?.taskState == TaskStateEnum.FAILED) {
                taskInfo.let {
                    //collect failedList
                    mBackupFailedItems.add(taskInfo)
                    if (mRemainCount > 0) {
                        mRemainCount--
                        mUnCompleteBackupSize -= it.fileSize
                    }
                }
                if (code != "NetworkException" && code != "QuotaExhausted.Drive" && mBackupState != BackupState.PAUSE) {
                    produceBackupTask(1)
                }
            }
            postBackupDetail() // 备份单个任务发生状态改变，上报详情数据
        }

        // The raw speed is kept for the detail, while the sampled value is capped. For example, 25
        // MB/s is sampled as 10 MB/s.
        override fun onSpeedChanged(speed: Long) {
            mSpeed = speed
            mSpeedSampling.add(minOf(MAX_SPEED, speed))
            postBackupDetail() // 上报备份详情数据
        }

        // The mapped state is applied before mQueueState is stored. A null state skips the mapping
        // but is still stored.
        override fun onQueueStateChanged(queueState: QueueState?) {
            queueState?.let {
                val currentBackupState = mapState(it)
                setBackupState(currentBackupState)
            }
            mQueueState = queueState
            postBackupDetail() // 备份详情状态发生改变，也需要上报数据
        }

    }

    /**
     * A STOP is refused while items remain, and every update is refused while a user pause is
     * pending. For example, STOPPED with 2 remaining is ignored. STOP becomes FAILED when recovery
     * failures exist, and both end states trigger reporting.
     */
    fun setBackupState(currentBackupState: BackupState) {
        var currentBackupStateVal = currentBackupState
        if ((currentBackupState == BackupState.STOP && (mRemainCount > 0)) || (isNeedPause && mBackupState == BackupState.PAUSE)) {
            return
        }
        if (currentBackupStateVal == BackupState.STOP && mRecoveryFailedItems.isNotEmpty()) {
            currentBackupStateVal = BackupState.FAILED
        }
        mBackupState = currentBackupStateVal
        if (mBackupState == BackupState.STOP || mBackupState == BackupState.FAILED) {
            reportBackupInfo()
        }
    }

    /**
     * When task creation fails, the item is dropped from the remaining count and one replacement
     * is produced unless paused. The uncompleted size is not reduced.
     */
    private val mCreateTaskListener: TaskCommonListener<List<String>> =
        object : TaskCommonListener<List<String>> {
            override fun onSuccess(data: List<String>?) {
                // do nothing
            }

            override fun onFail(code: String?, reason: String?) {
                if (mRemainCount > 0) {
                    mRemainCount--
                }
                if (mBackupState != BackupState.PAUSE) {
                    produceBackupTask(1)
                }
            }

        }

    /**
     * Unregisters the listener and disposes the stream so init can run again. Counters and lists
     * are kept.
     */
    fun destroy() {
        mPrepareEpoch++
        mRecoveringItems.clear()
        TaskManager.removeBackupListener(mQueueStateListener)
        disposable?.dispose()
        mInit = false
    }

    /**
     * 生成备份详情
     * @return AutoBackupDetail 备份详情信息
     */
    fun generateBackupDetail(): AutoBackupDetail {
        // The error starts as NoNetwork when the network is down; the first failed task's reason
        // then overrides it. A network failure while on Wi-Fi leaves the earlier value.
        val detail = AutoBackupDetail()
        if (!NetworkUtil.isNetworkAvailable()) {
            detail.error = BackupError.NoNetwork
        }

        if (mBackupFailedItems.isNotEmpty()) {
            val firstFailedTaskInfo = mBackupFailedItems.first()
            val reason = firstFailedTaskInfo?.lastFailureReasonCode
            if ("NetworkException" == reason) {
                if (!NetworkUtil.isWifi()) {
                    detail.error = BackupError.NoWIFI
                }
            } else if ("QuotaExhausted.Drive" == reason) {
                detail.error = BackupError.QuotaExhausted
            } else {
                detail.error = BackupError.UnProcessed
            }
        }
        detail.status = mBackupState
        val backupCount = BackupCount()
        backupCount.total = mTotalCount
        //倒计时为0依然上报剩余1个，待queueState更新状态
        backupCount.remaining =
            if (mBackupState == BackupState.PAUSE || mBackupState == BackupState.RUNNING) mRemainCount.coerceAtLeast(
                1
            ) else mRemainCount
        backupCount.completed = mCompleteCount
        backupCount.totalSize = mTotalBackupSize
        backupCount.unCompleteSize = mUnCompleteBackupSize
        detail.count = backupCount
        // Updated on every refresh, so error reflects the latest detail.
        mBackupError = detail.error
        val currentBackupInfo = CurrentBackupInfo()
        currentBackupInfo.backupSpeed =
            if (mSpeed == 0L) Random.nextLong(1, 20) else mSpeed
        currentBackupInfo.taskInfo = mCurrentTaskInfo
        detail.currentBackupInfo = currentBackupInfo
        return detail
    }


    /**
     * 验证是否备份结束。
     */
    fun verifyBackupCompletion() {
        // When nothing is running, this marks the backup as started and requests STOP, which
        // setBackupState still refuses if items remain. It then posts the detail and syncs the
        // album.
        if (mBackupState == BackupState.PREPARE || mBackupState == BackupState.NONE || mBackupState == BackupState.STOP) {
            isBackupStart = true
            setBackupState(BackupState.STOP)
            postBackupDetail()
            syncAlbum()
        }
    }

    /**
     * 备份是否暂停拦截条件
     */
    val pauseQueueCondition: Boolean
        get() {
            // True when auto backup is off, there is no network, local media permission is
            // missing, mobile data is not allowed off Wi-Fi, or the battery is low without
            // permission to back up on low battery.
            val isAutoBackup = BackUpSetting.isAllowAutoBackup(ContextUtils.getContext())
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable()
            val isAllowBackupWithMobileNet = BackUpSetting.isAllowCellular(ContextUtils.getContext())
            val isWifi = NetworkUtil.isWifi()
            // 低电量时是否允许备份
            val temAllowLowBatteryBackup =
                MainModuleApi.getInstance()?.getTempAllowLowBatteryBackup() ?: false
            // Boolean compareTo(false) gives 0 only when both settings are false, meaning
            // low-battery backup is not allowed.
            val power =
                (BackUpSetting.getLowPowerBackup() || temAllowLowBatteryBackup).compareTo(false)
            val lowBattery = MainModuleApi.getInstance()?.isLowBattery() ?: false
            val ableBackup = PermissionRequestHelper.hasLocalMediaPermission()
            return (!isAutoBackup || !isNetworkAvailable || !ableBackup || (!isAllowBackupWithMobileNet
                    && !isWifi)) || (power == 0 && lowBattery)
        }

    /**
     * 判断备份完成后是否可以自主同步相册
     */
    val isAlbumSyncEnable get() = GrayCenter.getBoolean("client", "sync-user-album")

    /**
     * 备份完成后同步相册
     */
    fun syncAlbum() {
        // Called after pause, end and failure reporting and by verifyBackupCompletion. It does
        // nothing unless the switch is on.
        if (isAlbumSyncEnable) {
            // 通过模块交互，同步相册
            MainModuleApi.getInstance()?.syncAlbum()

        }
    }

}
