/*
 * Turns a backup-device summary fetched over RPC into the status shown by the channel-backup
 * widget. loadData builds the request, reloadData and bindData write the result into
 * mBackupDeviceLiveData, and deviceInfoLiveData combines it with the auto-backup switch and the
 * transfer queue state inherited from ChannelBackupInfoViewModel. Each combination is mapped to
 * one of five IBackupRemoteDeviceInfo classes, which supply text, icon and click action. lastState
 * lives in the companion object, so every instance shares it; it lets one remote refresh fire when
 * the queue first stops with nothing left. Bus events for drive-id updates and new sessions
 * refetch only when no device data is held yet.
 */
package com.mivano.databox.channelbackup.widget

import android.app.Activity
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.LiveDataUtils
import com.mivano.common.util.highlight
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.account.event.main.CreateSessionEvent
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.BackupRpc
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper.PausedReason
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.photos.event.album.AlbumDriveIdUpdateEvent
import com.mivano.pantransfer.task.queue.QueueState
import com.mivano.pantransfer.util.TransferStateHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

/**
 * 备份侧载入已备份设备信息VM
 */
class ChannelBackupStatusViewModel : ChannelBackupInfoViewModel(), IAlbumDataSource.LoadAlbumCallback {
    companion object {
        const val TAG = "ChannelBackupStatusViewModel"

        /**
         * Shared by all instances of the view model, not reset when one is cleared. It is written
         * only by the combiner below and read only in the STOPPED branch.
         */
        private var lastState = BackupPhase.INIT
        const val BACKUP_CHANGE_DEBOUNCE = 300L
    }

    /**
     * INIT is only the starting value; the combiner assigns each of the other four.
     */
    enum class BackupPhase {
        INIT, // 初始态
        RUNNING, // 执行中
        PAUSE, // 暂停态
        COMPLETE, // 完成态
        FAILED // 失败态
    }

    /**
     * Stays null until the first load succeeds, and becomes null again when a load fails, because
     * loadData returns null then.
     */
    private val mBackupDeviceLiveData = MutableLiveData<BackupDeviceItemModel>()

    val backupDeviceLiveData: LiveData<BackupDeviceItemModel>
        get() = mBackupDeviceLiveData

    /**
     * Emits null while no device is loaded. A per-phase class is chosen only when the switch is
     * on, the queue state is known and statistics exist; otherwise the result depends on the
     * switch alone. Example: the switch is on, the queue is PAUSED and two items are unfinished,
     * which gives BackupRemoteDeviceEnablePausedInfo with remainSize 2.
     */
    val deviceInfoLiveData: LiveData<IBackupRemoteDeviceInfo> =
        LiveDataUtils.combineLatest(mOpenAutoBackLiveData, mBackupDeviceLiveData, backupQueueStateLiveData) { openAutoBackLiveData, backupDeviceLiveData, queueState ->
            TraceUtil.info(TAG, "combineLatest", "openAutoBackLiveData=$openAutoBackLiveData queueState=$queueState statisticalList=${mStatisticalList.value?.size} backupDeviceLiveData=$backupDeviceLiveData")
            if (backupDeviceLiveData == null) {
                return@combineLatest null
            }
            // The statistics list is read directly and is not one of the three combined sources.
            // The combiner therefore sees whatever it holds when one of those sources changes.
            val statisticalList = mStatisticalList.value
            if (openAutoBackLiveData == true && queueState != QueueState.UNDETERMINED && statisticalList != null) {
                // Gives the remainSize passed to the running, paused and failed classes.
                val uncompletedCount = TransferStateHelper.getUncompletedCount(statisticalList)
                return@combineLatest when (queueState) {
                    QueueState.RUNNING -> {
                        lastState = BackupPhase.RUNNING
                        BackupRemoteDeviceEnableRunningInfo(backupDeviceLiveData, uncompletedCount)
                    }
                    QueueState.PAUSED -> {
                        lastState = BackupPhase.PAUSE
                        BackupRemoteDeviceEnablePausedInfo(backupDeviceLiveData, uncompletedCount)
                    }
                    QueueState.STOPPED -> {
                        // Example: RUNNING, then STOPPED with 0 unfinished items. lastState is
                        // RUNNING, so one reload starts. The reload writes mBackupDeviceLiveData,
                        // which re-runs the combiner. By then lastState is COMPLETE, so no second
                        // reload follows, and the guard stops a refresh loop.
                        if ((uncompletedCount == 0) && lastState != BackupPhase.COMPLETE) {
                            // 备份完成 后刷新一次远端数据
                            reloadBackupStatusData()
                        }
                        // This is set after the check above, so the check still sees the previous
                        // phase.
                        lastState = BackupPhase.COMPLETE
                        BackupRemoteDeviceOpenInfo(backupDeviceLiveData)
                    }
                    QueueState.FAILED -> {
                        lastState = BackupPhase.FAILED
                        // Only these two codes are passed on. Any other summary code becomes null,
                        // and resolveBackupFailureTip then receives null.
                        val reasonCode = TransferStateHelper.summaryOfErrorReasonCode(statisticalList)
                        return@combineLatest when (reasonCode) {
                            "NetworkException",
                            "QuotaExhausted.Drive" -> BackupRemoteDeviceEnableFailedInfo(backupDeviceLiveData, uncompletedCount, reasonCode)
                            else -> BackupRemoteDeviceEnableFailedInfo(backupDeviceLiveData, uncompletedCount, null)
                        }
                    }
                    else -> {
                        // Reached for any queue state other than the four handled above. lastState
                        // is left unchanged here.
                        if (openAutoBackLiveData == true) {
                            BackupRemoteDeviceOpenInfo(backupDeviceLiveData)
                        } else {
                            BackupRemoteDeviceInfo(backupDeviceLiveData)
                        }
                    }
                }
            } else {
                // Falls back to the switch alone when the queue state is undetermined or there are
                // no statistics yet.
                return@combineLatest if (openAutoBackLiveData == true) {
                    BackupRemoteDeviceOpenInfo(backupDeviceLiveData)
                } else {
                    BackupRemoteDeviceInfo(backupDeviceLiveData)
                }
            }
        }

    /**
     * Refetches the remote summary asynchronously, then immediately calls the inherited
     * updateLocalItem with null.
     */
    fun reloadBackupStatusData() {
        reloadData()
        updateLocalItem(null)
    }

    /**
     * Asks for the summary of the signed-in user's own device id. getOrNull turns a failed call
     * into null, and a present result is wrapped in BackupDeviceItemModel.
     */
    suspend fun loadData(): BackupDeviceItemModel? {
        return BackupRpc.getDeviceSummary(BackupDeviceRequest().apply {
            deviceId = getUserDeviceManger(AppContext.get()).getUserDeviceId()
        }).getOrNull()?.let { item -> BackupDeviceItemModel(item) }
    }


    /**
     * Both subscriptions are added to the inherited subscription container. Events are handled on
     * the main thread, where tryReloadData reads the LiveData value.
     */
    init {
        subscription.addAll(
            RxBusUtil.listen(AlbumDriveIdUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Refetches only if no device summary is held yet.
                    tryReloadData()
                }, {
                    // Stream errors are reported instead of being rethrown.
                    ExceptionUtil.report(it)
                }),
            RxBusUtil.listen(CreateSessionEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 切换账号 下载session成功后 重新执行一次API
                    tryReloadData()
                }, {
                    ExceptionUtil.report(it)
                }),
        )
    }

    /**
     * A null argument starts a fetch and does not clear the current value. A non-null argument is
     * set synchronously, so the call must be made on the main thread.
     */
    fun bindData(backupDeviceItem: BackupDeviceItemModel?) {
        // 数据为空时重新获取一次
        if (backupDeviceItem == null) {
            reloadData()
            return
        }
        mBackupDeviceLiveData.value = backupDeviceItem
    }

    /**
     * Skips the request whenever a summary is already held, even if that summary is stale.
     */
    fun tryReloadData() {
        if (mBackupDeviceLiveData.value != null) {
            // 如果数据存在，则不用重新请求
            return
        }
        reloadData()
    }

    /**
     * Every call launches a new coroutine, so overlapping calls each write their result, and the
     * last one to finish wins. viewModelScope runs on the main dispatcher, so the assignment is
     * made on the main thread.
     */
    fun reloadData() {
        viewModelScope.launch {
            mBackupDeviceLiveData.value = loadData()
        }
    }

    override fun onFoldersInit() {

    }

    /**
     * Reloads local album items only once the backup folder is initialised; otherwise this does
     * nothing.
     */
    override fun onDataUpdate(folderId: String) = if (AutoBackupHelper.isBackupFolderInit) loadLocalAlbumItems() else Unit

    /**
     * Contract for one row of the widget. A null status, record, icon or click action means that
     * part is not shown.
     */
    sealed interface IBackupRemoteDeviceInfo {
        val displayDeviceIcon: String?
        val displayDeviceName: String?
        fun getStatus(context: Context): CharSequence?
        fun getRecord(context: Context): CharSequence?
        fun onStatusClick(context: Activity): ((View) -> Unit)?
        val statusIconData: StatusIconData?
        val enable: Boolean

        /**
         * iconResId must be a drawable resource; isActivated and isAnimation describe how it is
         * drawn.
         */
        data class StatusIconData(
            @DrawableRes val iconResId: Int,
            val isActivated: Boolean,
            val isAnimation: Boolean, // 是否包含动画icon
        )
    }

    /**
     * Used when auto-backup is switched off. It shows no status text or icon, and enable follows
     * the device's own lightEnable flag.
     */
    @Suppress("unused")
    class BackupRemoteDeviceInfo(
        private val device: BackupDeviceItemModel
    ) : IBackupRemoteDeviceInfo {
        override val enable: Boolean
            get() = device.lightEnable
        override val displayDeviceIcon: String?
            get() = device.item.deviceBrandIcon

        override val displayDeviceName: String?
            get() = device.deviceDisplayName

        override fun getStatus(context: Context): CharSequence? = null

        override val statusIconData: IBackupRemoteDeviceInfo.StatusIconData?
            get() = null

        override fun getRecord(context: Context): CharSequence? {
            // Falls back to the empty-record string when the device has no backup record.
            return (device.backupRecord ?: context.getString(R.string.channel_backup_empty_record))
        }

        /**
         * Logs the detail-button click, then opens the device page in the given activity.
         */
        override fun onStatusClick(context: Activity): ((View) -> Unit)? = {
            SpmUtil.click("Button-click_backup_detail")
            BackupGroupContainerActivity.launchDevice(context)
        }
    }

    /**
     * Used when auto-backup is on but no backup is running, paused or failed, which includes the
     * finished state.
     */
    @Suppress("unused")
    class BackupRemoteDeviceOpenInfo(
        private val device: BackupDeviceItemModel
    ) : IBackupRemoteDeviceInfo {
        override val enable: Boolean
            get() = device.lightEnable

        override val displayDeviceIcon: String?
            get() = device.item.deviceBrandIcon

        override val displayDeviceName: String?
            get() = device.deviceDisplayName

        /**
         * Returns null when there is no last backup time. Otherwise it passes the "done" label and
         * a primary-colour span to highlight.
         */
        override fun getStatus(context: Context): CharSequence? = device.backupLastTime?.highlight(context.getString(R.string.channel_backup_status_info_name_done)) {
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_haze_primary))
        }

        override val statusIconData: IBackupRemoteDeviceInfo.StatusIconData?
            get() = IBackupRemoteDeviceInfo.StatusIconData(
                iconResId = R.drawable.ic_check_mark_circle_fill,
                isActivated = true,
                isAnimation = false,
            )

        override fun getRecord(context: Context): CharSequence? {
            return (device.backupRecord ?: context.getString(R.string.channel_backup_empty_record))
        }

        override fun onStatusClick(context: Activity): ((View) -> Unit)? = {
            SpmUtil.click("Button-click_backup_detail")
            BackupGroupContainerActivity.launchDevice(context)
        }

    }

    /**
     * Used while the queue runs. enable is always true here, whatever the device's lightEnable
     * says.
     */
    @Suppress("unused")
    class BackupRemoteDeviceEnableRunningInfo(
        private val device: BackupDeviceItemModel,
        private val remainSize: Int,
    ) : IBackupRemoteDeviceInfo {
        override val enable: Boolean
            get() = true

        override val displayDeviceIcon: String?
            get() = device.item.deviceBrandIcon

        override val displayDeviceName: String?
            get() = device.deviceDisplayName

        override fun getStatus(context: Context): CharSequence? {
            val status = context.getString(R.string.channel_backup_status_info_name_running)
            // remainSize fills the format argument, so 3 unfinished items show as the
            // remaining-count text for 3.
            val wait = context.getString(R.string.channel_backup_status_info_name_running_remain, remainSize)
            // Only the running label is coloured; the remaining-count part keeps the default
            // colour.
            return "$status$wait".highlight(status) {
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_haze_primary))
            }
        }

        override fun getRecord(context: Context): CharSequence? = null

        override fun onStatusClick(context: Activity): ((View) -> Unit)? = {
            SpmUtil.click("Button-click_backup_transmission")
            BackupGroupContainerActivity.launchDevice(context)
        }

        override val statusIconData: IBackupRemoteDeviceInfo.StatusIconData?
            get() = IBackupRemoteDeviceInfo.StatusIconData(
                iconResId = R.drawable.ic_arrow_circle_path_l_circle_fill,
                isActivated = true,
                isAnimation = true,
            )
    }

    /**
     * Used while the queue is paused. The status text is built fresh from the current pause reason
     * on each call.
     */
    @Suppress("unused")
    class BackupRemoteDeviceEnablePausedInfo(
        private val device: BackupDeviceItemModel,
        private val remainSize: Int,
    ) : IBackupRemoteDeviceInfo {
        override val enable: Boolean
            get() = true

        override val displayDeviceIcon: String?
            get() = device.item.deviceBrandIcon

        override val displayDeviceName: String?
            get() = device.deviceDisplayName

        override fun getStatus(context: Context): CharSequence? {
            val status = context.getString(R.string.channel_backup_status_info_name_paused)
            // Waiting for Wi-Fi and having no network share one reason text; any other reason adds
            // nothing between the label and the count.
            val prefixReason = when (AlbumBackupPausedReasonHelper.getPausedReason()) {
                PausedReason.WaitingWifi, PausedReason.NoNetwork -> context.getString(R.string.channel_backup_status_info_name_paused_reason_wifi)
                PausedReason.LowBattery -> context.getString(R.string.channel_backup_status_info_name_paused_reason_lowbattery)
                else -> ""
            }
            val wait = context.getString(R.string.channel_backup_status_info_name_running_remain, remainSize)
            // Returned as a plain string, with no colour span, unlike the running state.
            return "$status$prefixReason$wait"
        }

        override fun getRecord(context: Context): CharSequence? = null

        override fun onStatusClick(context: Activity): ((View) -> Unit)? = {
            SpmUtil.click("Button-click_backup_transmission")
            BackupGroupContainerActivity.launchDevice(context)
        }

        override val statusIconData: IBackupRemoteDeviceInfo.StatusIconData?
            get() = IBackupRemoteDeviceInfo.StatusIconData(
                iconResId = R.drawable.ic_pause_circle_fill,
                isActivated = false,
                isAnimation = false,
            )
    }

    /**
     * Used when the queue failed. It uses the same non-activated pause icon as the paused state.
     */
    @Suppress("unused")
    class BackupRemoteDeviceEnableFailedInfo(
        private val device: BackupDeviceItemModel,
        private val remainSize: Int,
        private val reasonCode: String?,
    ) : IBackupRemoteDeviceInfo {
        override val enable: Boolean
            get() = true

        override val displayDeviceIcon: String?
            get() = device.item.deviceBrandIcon

        override val displayDeviceName: String?
            get() = device.deviceDisplayName

        override fun getStatus(context: Context): CharSequence? {
            // The tip depends on the reason code and on whether the current network is cellular,
            // checked again each time the status is requested.
            return TransferStateHelper.resolveBackupFailureTip(
                    context,
                    reasonCode,
                    NetworkUtil.isCellularNetwork(),
            )
        }

        override fun getRecord(context: Context): CharSequence? = null

        override fun onStatusClick(context: Activity): ((View) -> Unit)? = {
            SpmUtil.click("Button-click_backup_transmission")
            BackupGroupContainerActivity.launchDevice(context)
        }

        override val statusIconData: IBackupRemoteDeviceInfo.StatusIconData?
            get() = IBackupRemoteDeviceInfo.StatusIconData(
                iconResId = R.drawable.ic_pause_circle_fill,
                isActivated = false,
                isAnimation = false,
            )
    }
}
