/*
 * Shows a card with the album auto-backup state of the current or a given device, and sends the
 * user to permission, backup-setup, transfer-list or cellular dialogs. Everything visible is
 * redrawn by updateView, which picks a layout from three checks in order: the auto-backup setting,
 * media permission and member status. When backup is on and permission is granted, it hands off to
 * updateStatusInfo, which switches on BackupState. updateView is triggered by a settings event on
 * the bus, by the shared AlbumBackupTaskProducer LiveData, by the view model's backup count and by
 * permission callbacks. onAttachedToWindow must run before the view model exists; until then,
 * every view-model read quietly yields null.
 */
package com.mivano.databox.channelbackup.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.channelbackup.BackupDeviceListManager
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity
import com.mivano.databox.channelbackup.databinding.LayoutMyDeviceBackupStatusCardBinding
import com.mivano.databox.channelbackup.devicelistbanner.DeviceBackupStateHelper
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.databox.transferpage.progressview.LinearGradientForegroundSpan
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.AutoBackupDetail
import com.mivano.pantransfer.backup.BackupError
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.util.BackUpSetting
import com.mcxiaoke.koi.ext.getActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmOverloads

class MyDeviceBackupStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this FrameLayout in init, so every child is available from
     * construction onward.
     */
    private val binding: LayoutMyDeviceBackupStatusCardBinding

    /**
     * Created lazily on the first attach whose view tree has a ViewModelStoreOwner. If none is
     * found it stays null, and creation is tried again on the next attach.
     */
    var viewModel: MyDeviceBackupStatusViewModel? = null

    /**
     * Holds the bus subscription for the current attachment only. It is replaced on every attach
     * and disposed on detach.
     */
    private var disposable: Disposable? = null

    /**
     * Only becomes true when the context is a LifecycleOwner, so a non-lifecycle context never
     * binds the LiveData observer.
     */
    private var backupObserverBound = false

    init {
        binding =
            LayoutMyDeviceBackupStatusCardBinding.inflate(LayoutInflater.from(context), this, true)
        // The whole card opens the device page, while backupStatusInfo below carries its own
        // transfer-list click that takes the touch first.
        binding.root.setOnClickWithTracking {
            SpmUtil.click("Button-click_backup_device", mapOf("aciton" to "jump_my_device_page"))
            BackupGroupContainerActivity.launchDevice(context)
        }
        setBackupStatusInfoClickToTransfer(binding.backupStatusInfo)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes before the immediate refresh, so a settings change that arrives after attach
        // is not missed. Events are delivered on the main thread because updateView touches views.
        disposable =
            RxBusUtil.listen(BackupSettingChangedEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    updateView(event.isAllowBackup, AlbumBackupTaskProducer.liveData.value)
                }
        // Draws the card straight away from the stored setting and the last backup detail, which
        // may be null. On the first attach the view model is still null, so count-based text falls
        // back to defaults until the LiveData observer below fires.
        updateView(BackUpSetting.isAllowAutoBackup(context), AlbumBackupTaskProducer.liveData.value)

        (context as? LifecycleOwner)?.let { owner ->
            // The backup status observer is added once per view and kept across detach and reattach.
            if (!backupObserverBound) {
                bindBackupViewModel(owner)
                backupObserverBound = true
            }
            if (viewModel == null) {
                // The backupCountLiveData observer is registered only in the branch that creates
                // the view model. Because viewModel is never reset to null, it is added at most
                // once per view instance.
                viewModel = findViewTreeViewModelStoreOwner()?.let {
                 ViewModelProvider(it)[MyDeviceBackupStatusViewModel::class.java]
                }?.apply {
                    init()
                    backupCountLiveData.observe(owner) {
                        updateView(BackUpSetting.isAllowAutoBackup(context), AlbumBackupTaskProducer.liveData.value)
                    }
                }
            }
        }
    }

    /**
     * Both values come from bindData and are null until it runs, so exposures and clicks logged
     * earlier carry null page fields.
     */
    private var pageSpmCnt: String? = null
    private var pageName: String? = null

    fun exposureManual(code: String) {
        SpmUtil.exposureManual(pageSpmCnt, pageName, code)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the bus subscription is released here. LiveData observers are tied to the owner's
        // lifecycle, not to attachment.
        disposable?.dispose()
    }

    /**
     * Stores the tracking page fields and shows the device name. When the model or its item is
     * null, it falls back to a generated entry for the current device.
     */
    fun bindData(model: BackupDeviceItemModel?, pageSpmCnt: String?, pageName: String?) {
        this.pageSpmCnt = pageSpmCnt
        this.pageName = pageName
        val deviceItem = model?.item ?: BackupDeviceListManager.generateCurrentDevice()
        // A display name that is null, empty or whitespace falls back to deviceName. For example,
        // "  " shows deviceName.
        binding.tvName.text = if (deviceItem.displayName.isNullOrBlank()) {
            deviceItem.deviceName
        } else {
            deviceItem.displayName
        }

        // Does nothing until the view model has been created on attach.
        viewModel?.loadLocalAlbumItems()
    }

    /**
     * Each emission of the shared backup detail redraws the card and toggles the ripple. The
     * ripple is visible only when auto backup is on and the status is RUNNING; it is hidden in
     * every other combination.
     */
    fun bindBackupViewModel(lifecycleOwner: LifecycleOwner) {
        AlbumBackupTaskProducer.liveData.observe(lifecycleOwner) { backupDetail ->
            val isOpenAutoBackup = BackUpSetting.isAllowAutoBackup(context)
            updateView(isOpenAutoBackup, backupDetail)
            if (isOpenAutoBackup) {
                when (backupDetail.status) {
                    BackupState.RUNNING -> {
                        binding.rippleView.visibility = VISIBLE
                        binding.rippleView.updateColor(R.color.ui_theme_hover)
                    }

                    else -> {
                        binding.rippleView.visibility = GONE
                    }
                }
            } else {
                binding.rippleView.visibility = GONE
            }
        }
    }

    /**
     * Decision order: setting off leads to the prompt views, split by member status. Setting on
     * without media permission leads to the permission prompts. Setting on with permission hides
     * the mask and shows live status.
     */
    fun updateView(isAutoBackup: Boolean, backupDetail: AutoBackupDetail?) {
        if (!isAutoBackup) {
            if (AccountModuleApi.instance.isUserIdentityMember()) {
                commonUserView()
            } else {
                vipView()
            }
        } else {
            //开启自动备份，判断时候开启了媒体文件权限
            if (!PermissionRequestHelper.hasLocalMediaPermission()) {
                if (AccountModuleApi.instance.isUserIdentityMember()) {
                    commonUserAllowBackupView()
                } else {
                    vipUserAllowBackupView()
                }
            } else {
                binding.maskContainer.visibility = GONE
                // The count is read from LiveData on the next line right after this request. If
                // the value is still null at that point, the default subtitle is used.
                viewModel?.loadLocalAlbumCount()
                //更新备份相册
                val localAlbumCount = viewModel?.backupAblumCountLiveData?.value
                val autoBackupFolderIds = BackUpSetting.getAutoBackupFolderIds(context)?.size
                // The album ratio is shown only when both numbers are known and fewer folders are
                // selected than exist. For example, 3 selected of 5 local albums gives the
                // formatted string with 3 and 5, while 5 of 5 falls to the fixed text.
                if (autoBackupFolderIds != null && localAlbumCount != null && autoBackupFolderIds < localAlbumCount) {
                    binding.tvSubtitle.text =
                        context.getString(R.string.backup_album_count, autoBackupFolderIds, localAlbumCount)
                } else {
                    binding.tvSubtitle.text = "已开启自动备份"
                }
                binding.tvSubtitle.setTextColor(
                    context.resources.getColor(R.color.ui_context_tertiary)
                )
                // With a null detail, the status row keeps whatever it showed before.
                backupDetail?.let { updateStatusInfo(it) }
            }
        }
    }

    /**
     * Unmasked prompt: hides the status row and turns the action button into a permission request
     * that goes through openAutoBackup.
     */
    fun commonUserAllowBackupView() {
        binding.maskContainer.visibility = GONE
        binding.tvSubtitle.text = "未开启本地权限"
        binding.tvSubtitle.setTextColor(
            context.resources.getColor(R.color.ui_context_tertiary)
        )
        binding.backupStatusInfo.visibility = GONE
        binding.tvBackupAction.setText(R.string.channel_backup_open_permission)
        binding.tvBackupAction.visibility = VISIBLE
        binding.tvBackupAction.setOnClickWithTracking {
            trackClickAction()
            openAutoBackup()
        }
    }

    /**
     * Masked prompt: the label is set before the gradient is applied, because setTextGradient
     * wraps the text that is current at the time it is called.
     */
    fun vipUserAllowBackupView() {
        binding.maskContainer.visibility = VISIBLE
        binding.maskBackupAction.setText(R.string.channel_backup_open_permission)
        setTextGradient(binding.maskTitle)
        setTextGradient(binding.maskSubtitle)
        setTextGradient(binding.maskBackupAction)
        binding.maskBackupAction.setOnClickWithTracking {
            trackClickAction()
            openAutoBackup()
        }
    }

    /**
     * Unmasked prompt shown when auto backup is off. It uses the count text only when media
     * permission is held and the count is above zero.
     */
    fun commonUserView() {
        binding.maskContainer.visibility = GONE
        binding.tvBackupAction.visibility = VISIBLE

        binding.backupStatusInfo.visibility = GONE
        if (PermissionRequestHelper.hasLocalMediaPermission()) {
            val backupCount = viewModel?.backupCountLiveData?.value
            if (backupCount != null && backupCount > 0) {
                // Only this branch leaves tvSubtitle's text color unchanged; the span colors just
                // the leading number.
                binding.tvSubtitle.text = buildBackupCountString(backupCount)
            } else {
                binding.tvSubtitle.text = "云端备份更安全"
                binding.tvSubtitle.setTextColor(
                    context.resources.getColor(R.color.ui_context_tertiary)
                )
            }
        } else {
            binding.tvSubtitle.text = "未开启本地权限"
            binding.tvSubtitle.setTextColor(
                context.resources.getColor(R.color.ui_context_tertiary)
            )
        }

        binding.tvBackupAction.setText(R.string.channel_backup_action_open)
        binding.tvBackupAction.setOnClickWithTracking {
            trackClickAction()

            openAutoBackup()

        }

        // Runs on every updateView call with backup off, so an exposure is logged on each redraw
        // and not just once.
        exposureManual("Exposure-home_open_album_backup")
    }

    /**
     * Masked prompt shown when auto backup is off. It has the same action as commonUserView but
     * draws the mask texts with a gradient.
     */
    fun vipView() {
        binding.maskContainer.visibility = VISIBLE
        binding.maskBackupAction.setText(R.string.channel_backup_action_open)
        binding.maskBackupAction.setOnClickWithTracking {
            trackClickAction()
            openAutoBackup()
        }
        setTextGradient(binding.maskTitle)
        setTextGradient(binding.maskSubtitle)
        setTextGradient(binding.maskBackupAction)

        exposureManual("Exposure-home_open_album_backup")
    }

    /**
     * Replaces the text with a SpannableString whose gradient span covers its full length. Calling
     * it again wraps the already spanned text in a new span.
     */
    private fun setTextGradient(tv: TextView) {
        //设置渐变
        val text = tv.text
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            LinearGradientForegroundSpan(
                Color.parseColor("#EE9AE5"),
                Color.parseColor("#2051FF"),
                text.length
            ),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        tv.text = spannableString
    }

    /**
     * Draws the status row for one backup detail. PAUSE swaps the row for the action button, while
     * the other handled states hide the button and show the row. Any other state changes nothing.
     */
    fun updateStatusInfo(backupDetail: AutoBackupDetail) {
        when (backupDetail.status) {
            BackupState.PREPARE -> {
                binding.tvBackupAction.visibility = GONE
                binding.backupStatusInfo.visibility = VISIBLE

                // Reinstalls the transfer-list click, so a listener left by an earlier
                // QuotaExhausted failure is replaced once backup restarts.
                setBackupStatusInfoClickToTransfer(binding.backupStatusInfo)

                binding.tvBackupRunning.text = "开始备份，正在计算..."
                binding.tvBackupRunning.setTextColor(
                    context.resources.getColor(R.color.ui_context_secondary)
                )
                // Clears any count left from an earlier state.
                binding.tvBackupCount.text = null
            }

            BackupState.RUNNING -> {
                binding.tvBackupAction.visibility = GONE
                binding.backupStatusInfo.visibility = VISIBLE
                setBackupStatusInfoClickToTransfer(binding.backupStatusInfo)

                binding.tvBackupRunning.text = "正在备份中"
                binding.tvBackupRunning.setTextColor(
                    context.resources.getColor(R.color.ui_context_secondary)
                )

                // Shows progress as completed over total; for example, 3 done of 10 shows "3/10".
                binding.tvBackupCount.text = "${backupDetail.count.completed}/${backupDetail.count.total}"
                binding.tvBackupCount.setTextColor(
                    context.resources.getColor(R.color.ui_theme_primary)
                )
            }

            BackupState.STOP -> {
                binding.tvBackupAction.visibility = GONE
                binding.backupStatusInfo.visibility = VISIBLE
                setBackupStatusInfoClickToTransfer(binding.backupStatusInfo)

                // A total of zero is treated as nothing to back up, so the "done" text and the
                // count line are not shown.
                if (backupDetail.count.total > 0) {
                    binding.tvBackupRunning.text = "备份完成"
                    binding.tvBackupRunning.setTextColor(
                        context.resources.getColor(R.color.ui_haze_primary)
                    )

                    binding.tvBackupCount.text =
                        context.getString(R.string.channel_backup_file_total_desc, backupDetail.count.total)
                    binding.tvBackupCount.setTextColor(
                        context.resources.getColor(R.color.ui_context_tertiary)
                    )
                } else {
                    binding.tvBackupRunning.text = "暂无备份"
                    binding.tvBackupRunning.setTextColor(
                        context.resources.getColor(R.color.ui_context_secondary)
                    )
                    binding.tvBackupCount.text = null
                }
            }

            BackupState.PAUSE -> {
                // The paused reason is fetched from the helper at draw time, not taken from
                // backupDetail.
                when (AlbumBackupPausedReasonHelper.getPausedReason()) {
                    // Both WaitingWifi and NoNetwork offer the cellular dialog instead of a plain
                    // resume.
                    AlbumBackupPausedReasonHelper.PausedReason.WaitingWifi,
                    AlbumBackupPausedReasonHelper.PausedReason.NoNetwork -> {
                        //等待Wi-Fi中
                        binding.tvSubtitle.text = "等待Wi-Fi中"
                        binding.tvSubtitle.setTextColor(
                            context.resources.getColor(R.color.ui_context_tertiary)
                        )

                        binding.backupStatusInfo.visibility = GONE
                        binding.tvBackupAction.visibility = VISIBLE
                        binding.tvBackupAction.setText(R.string.channel_backup_continue_cellular)
                        binding.tvBackupAction.setOnClickWithTracking {
                            showOpenCellularDialog()
                        }
                    }
                    AlbumBackupPausedReasonHelper.PausedReason.LowBattery -> {
                        //电量低，备份止
                        binding.tvSubtitle.text = "电量低，备份暂停"
                        binding.tvSubtitle.setTextColor(
                            context.resources.getColor(R.color.ui_red_hover)
                        )

                        binding.backupStatusInfo.visibility = GONE
                        binding.tvBackupAction.visibility = VISIBLE
                        binding.tvBackupAction.setText(R.string.channel_backup_continue)
                        binding.tvBackupAction.setOnClickWithTracking {
                            //临时允许低电量
                            AlbumBackupManager.getInstance().setTempAllowLowBatteryBackup(true)
                            AlbumBackupTaskProducer.resume()
                        }
                    }
                    AlbumBackupPausedReasonHelper.PausedReason.ManualOperation -> {
                        binding.tvSubtitle.text = "手动备份暂停"
                        binding.tvSubtitle.setTextColor(
                            context.resources.getColor(R.color.ui_context_tertiary)
                        )

                        binding.backupStatusInfo.visibility = GONE
                        binding.tvBackupAction.visibility = VISIBLE
                        binding.tvBackupAction.setText(R.string.channel_backup_continue)
                        binding.tvBackupAction.setOnClickWithTracking {
                            AlbumBackupTaskProducer.resume()
                        }
                    }
                    else -> {
                        binding.tvSubtitle.text = "备份暂停"
                        binding.tvSubtitle.setTextColor(
                            context.resources.getColor(R.color.ui_context_tertiary)
                        )

                        binding.backupStatusInfo.visibility = GONE
                        binding.tvBackupAction.visibility = VISIBLE
                        binding.tvBackupAction.setText(R.string.channel_backup_continue)
                        binding.tvBackupAction.setOnClickWithTracking {
                            AlbumBackupTaskProducer.resume()
                        }
                    }
                }

            }

            // The failure tip is derived from the error by DeviceBackupStateHelper. The status row
            // is shown but its click listener is not reinstalled here.
            BackupState.FAILED -> {
                binding.tvBackupAction.visibility = GONE
                binding.backupStatusInfo.visibility = VISIBLE

                binding.tvBackupRunning.text = DeviceBackupStateHelper.resolveBackupFailureTip(backupDetail.error)
                binding.tvBackupRunning.setTextColor(
                    context.resources.getColor(R.color.ui_red_hover)
                )

                // For QuotaExhausted only, the row opens the business bottom sheet instead of the
                // transfer list. Other errors keep whichever listener the row had before.
                if (backupDetail.error == BackupError.QuotaExhausted) {
                    binding.backupStatusInfo.setOnClickListener {
                        // The cast requires the view's context to be a FragmentActivity; any other
                        // context throws a ClassCastException on click.
                        val fragmentActivity = it.context as FragmentActivity
                        MainModuleApi.instance?.showBusinessBottomFragment(
                            fragmentActivity, "file.upload"
                        )
                    }
                }
                binding.tvBackupCount.text = null
            }

            else -> {

            }
        }
    }

    private fun setBackupStatusInfoClickToTransfer(view: View) {
        view.setOnClickWithTracking {
            // A context that is not an Activity is passed through as null.
            MainModuleApi.instance?.nav2TransferListActivity(context as? Activity)
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_backup_device_openbacklist")
        }
    }

    /**
     * Builds a subtitle whose leading number is colored and bold. For example, 12 gives a
     * 14-character string with spans covering positions 0 to 2; the space after the number is left
     * unstyled.
     */
    fun buildBackupCountString(count: Int): SpannableString {
        val backupCountString = "$count"
        val string = "$backupCountString 张照片未备份"
        val spannableString = SpannableString(string)
        val endPos = backupCountString.length

        // INCLUSIVE_EXCLUSIVE lets text inserted at the start pick up the color, while text added
        // at the end does not.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_theme_primary)),
            0,
            endPos,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            endPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    fun trackClickAction() {
        SpmUtil.click("Button-click_backup_device", mapOf("aciton" to "backup"))
    }

    /**
     * Logs the click, then goes straight to the setup dialog if media permission is held.
     * Otherwise it requests permission first and reacts to the callback code.
     */
    fun openAutoBackup() {
        SpmUtil.click(pageSpmCnt, pageName, "Button-click_backup_device_openauth")
        //开启自动备份
        //判断媒体文件权限
        if (PermissionRequestHelper.hasLocalMediaPermission()) {
            openBackupDialog()
        } else {
            PermissionRequestHelper.requestLocalMediaPermission(context) { _, _, callbackWhat ->
                when (callbackWhat) {
                    -1 -> {
                        showDoubleConfirmDialog()
                    }
                    0 -> {
                        // Redraws first, so the card leaves the permission prompt before the setup
                        // dialog appears.
                        updateView(BackUpSetting.isAllowAutoBackup(context), AlbumBackupTaskProducer.liveData.value)
                        openBackupDialog()
                    }
                }
            }
        }
    }

    /**
     * Second permission prompt. Only a callback code of 0 redraws and opens setup; the negative
     * button takes no further action.
     */
    fun showDoubleConfirmDialog() {
        MaterialDialog(context).show {
            title(R.string.allow_album_permission_double_confirm)
            message(R.string.allow_album_permission_double_confirm_desc) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.allow_album_permission_double_confirm_btn) {
                // The request goes to the activity found by the koi getActivity extension, not to
                // the raw context as in openAutoBackup.
                PermissionRequestHelper.requestLocalMediaPermission(this@MyDeviceBackupStatusView.getActivity()) { _, _, callbackWhat ->
                    if (callbackWhat == 0) {
                        updateView(BackUpSetting.isAllowAutoBackup(context), AlbumBackupTaskProducer.liveData.value)
                        openBackupDialog()
                    }
                }
            }
            negativeButton(R.string.backup_setting_close_backup_negative) {

            }
        }
    }

    /**
     * The source tag tells the dialog where it was opened from. As with the quota click, the
     * context must be a FragmentActivity or the cast throws.
     */
    fun openBackupDialog() {
        val dialog = AutoBackupDialogFragment()
        dialog.setFromSource("home_page_card")
        dialog.show(context as FragmentActivity, AutoBackupDialogFragment::class.java.simpleName)
    }

    /**
     * Logs the wait-for-Wi-Fi click, then asks whether to allow cellular data. The negative button
     * takes no further action.
     */
    fun showOpenCellularDialog() {
        SpmUtil.click(pageSpmCnt, pageName, "Button-click_backup_device_waitwifi")
        MaterialDialog(context).show {
            title((R.string.backup_setting_backup_cellular_title))
            message(R.string.backup_setting_backup_cellular_message) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.backup_setting_backup_cellular_positive) {
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_backup_device_use4g")
                // Inside the dialog lambda, this is the MaterialDialog, so the setting is written
                // with the dialog's context. The setting is stored before the backup is resumed.
                BackUpSetting.setAllowCellular(this.context, true)
                AlbumBackupTaskProducer.resume()
            }
            negativeButton(R.string.backup_setting_close_backup_negative) {

            }
        }
    }
}
