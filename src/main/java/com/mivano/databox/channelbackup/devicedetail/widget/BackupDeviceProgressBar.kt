/*
 * A card view that shows photo-backup progress for one device, with separate paths for the current
 * device and for other devices. For another device, initOtherDevice works out a ratio from the
 * stored counts and draws the card once through updateOtherDeviceProgress and updateDate. For the
 * current device, initCurrentDevice wires a pause/resume button and observes
 * AlbumBackupTaskProducer.liveData. Each emission redraws the percentage, colours and date, then
 * the remaining-files text (setRemainInfo) and the button (setStateInfo), in that order. Both
 * paths write into the one inflated binding, so the most recent call decides what is shown.
 */
package com.mivano.databox.channelbackup.devicedetail.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.databinding.LayoutDeviceBackupProgressCardBinding
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.databox.uikit.widgets.ThemeClickableSpan
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.AutoBackupDetail
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.util.BackUpSetting

import kotlin.jvm.JvmOverloads

/**
 * 备份进度对应的UI,区分当前设备和其他设备
 */
class BackupDeviceProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated once in init and never replaced. Every method writes into the views it holds.
     */
    private var binding: LayoutDeviceBackupProgressCardBinding
    private var isCurrentDevice: Boolean = false

    init {
        // Passing attachToParent = true makes the inflated layout a child of this FrameLayout, so
        // callers do not add it themselves.
        binding = LayoutDeviceBackupProgressCardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.hintCard.setSpmPage("Page_backup_channel_detail", "smartdrive.b71343669")
    }

    /**
     * Draws the card once from the saved backup setting of a device that is not this phone. There
     * is no live updating, so the caller must call it again to refresh. The progress is uploaded
     * files over uploaded plus remaining. For example, 30 left and 70 uploaded gives allCount 100
     * and a ratio of 0.7, which shows as 70. With no setting, leftCount is 0, and a zero total is
     * kept at 0 rather than dividing by zero.
     */
    fun initOtherDevice(device: BackupDeviceItemModel) {
        binding.hintCard.enable(false)
        val leftCount = device.item.albumBackupSetting?.leftFileTotal ?: 0
        val allCount = (leftCount + device.item.albumDriveFileCount).toFloat()
        val progressPercentage =
            if (allCount == 0f) 0f else (device.item.albumDriveFileCount / allCount)

        // autoStatus picks the style branch. null means "no info", false means closed, and true
        // means open. A missing setting therefore falls into the null branch.
        updateOtherDeviceProgress(progressPercentage, device.item.albumBackupSetting?.autoStatus)
        device.item.albumBackupSetting?.let {
            // With no last backup time, the "none" text is shown. Otherwise the text depends on
            // accessAuthority. A null accessAuthority matches neither branch and leaves
            // tvNotBackupContent as it was.
            if (it.backupTimeLast == null) {
                binding.tvNotBackupContent.text =
                    context.getString(R.string.backup_device_phone_info_none)
            } else {
                if (it.accessAuthority == false) {
                    binding.tvNotBackupContent.text = context.getString(
                        R.string.backup_device_progress_other_device_no_permission
                    )
                } else if (it.accessAuthority == true) {
                    binding.tvNotBackupContent.text = context.getString(
                        R.string.backup_device_progress_left_desc,
                        it.leftFileTotal,
                        SizeUtil.getFormatSize(it.leftFileTotalSize)
                    )
                }
            }
        }

        // A null or 0 time shows the "none" text through updateDate.
        updateDate(device.item.albumBackupSetting?.backupTimeLast)
    }

    /**
     * progressPercentage is a 0..1 ratio and is scaled to 0..100 here. toInt truncates, so 0.999
     * becomes 99. In the null branch the bar still gets the ratio, but the label reads "none", the
     * description is hidden and both colours are quarternary. False shows the percentage with a
     * "closed" description. True uses the haze colours and shows "completed" only at exactly 100.
     */
    fun updateOtherDeviceProgress(progressPercentage: Float, autoBackupOpen: Boolean?) {
        if (autoBackupOpen == null) {
            binding.progressIndicator.progress = (progressPercentage * 100).toInt()
            binding.tvBackupPercentage.text =
                context.getString(R.string.backup_device_phone_info_none)
            binding.tvBackupPercentage.setTextColor(context.resources.getColor(R.color.ui_context_quarternary))
            binding.tvBackupPercentageDesc.visibility = View.GONE
            binding.progressIndicator.reDrawColor(
                R.color.ui_context_quarternary,
                R.color.ui_context_quarternary
            )
        } else {
            if (!autoBackupOpen) {
                // 未开启
                val percentageInt = (progressPercentage * 100).toInt()
                binding.progressIndicator.progress = percentageInt
                binding.tvBackupPercentage.text = context.getString(
                    R.string.backup_device_progress_percentage,
                    percentageInt
                )
                binding.tvBackupPercentageDesc.text =
                    context.getString(R.string.backup_device_progress_closed)
                binding.tvBackupPercentage.setTextColor(context.resources.getColor(R.color.ui_context_quarternary))
                binding.tvBackupPercentageDesc.setTextColor(context.resources.getColor(R.color.ui_context_quarternary))
                binding.progressIndicator.reDrawColor(
                    R.color.ui_context_quarternary,
                    R.color.ui_context_quarternary
                )
            } else {
                //开启
                val percentageInt = (progressPercentage * 100).toInt()
                binding.progressIndicator.progress = percentageInt
                binding.tvBackupPercentage.text = context.getString(
                    R.string.backup_device_progress_percentage,
                    percentageInt
                )
                // Only a fully uploaded device reaches 100 after truncation. Below that, the
                // description is hidden.
                if (percentageInt == 100) {
                    binding.tvBackupPercentageDesc.text =
                        context.getString(R.string.backup_device_progress_completed)
                    binding.tvBackupPercentageDesc.visibility = View.VISIBLE
                } else {
                    binding.tvBackupPercentageDesc.visibility = View.GONE
                    binding.tvBackupPercentageDesc.text =
                        context.getString(R.string.backup_device_progress_closed)
                }

                binding.progressIndicator.reDrawColor(
                    R.color.ui_haze_secondary,
                    R.color.ui_haze_primary
                )
                binding.tvBackupPercentage.setTextColor(context.resources.getColor(R.color.ui_haze_primary))
                binding.tvBackupPercentageDesc.setTextColor(context.resources.getColor(R.color.ui_haze_primary))
            }
        }
    }

    /**
     * Sets isCurrentDevice and binds the live backup detail to lifecycleOwner. LiveData then stops
     * delivering once the owner is destroyed. Calling this again adds a second observer and
     * replaces the click listener.
     */
    fun initCurrentDevice(device: BackupDeviceItemModel, lifecycleOwner: LifecycleOwner) {

        isCurrentDevice = true
        // Toggles the producer. Any state other than PAUSE or RUNNING only logs the click.
        binding.tvContinueBackup.setOnClickWithTracking {
            if (AlbumBackupTaskProducer.currentState == BackupState.PAUSE) {
                AlbumBackupTaskProducer.resume()
            } else if (AlbumBackupTaskProducer.currentState == BackupState.RUNNING) {
                AlbumBackupTaskProducer.pause()
                // Shows the spinner after a pause request. It stays visible until an emission
                // reaches setStateInfo with PAUSE, which hides it.
                binding.progressBar.visibility = View.VISIBLE
            }
            SpmUtil.click("Button-click_backup_set_pause_or_begin")
        }
        AlbumBackupTaskProducer.liveData.observe(lifecycleOwner) { detail ->
            binding.tvBackupPauseReason.visibility = View.GONE
            // If auto backup is not allowed, the closed styling is drawn whatever the producer
            // status is.
            if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
                val currentState = detail.status
                val percentage =
                    if (detail.count.total > 0) (detail.count.completed * 100 / detail.count.total) else 0
                when (currentState) {
                    BackupState.PAUSE, BackupState.FAILED -> {
                        binding.tvBackupPercentageDesc.setText(R.string.backup_device_progress_paused)
                        binding.tvBackupPercentageDesc.setTextColor(context.resources.getColor(R.color.ui_context_quarternary))
                        binding.tvBackupPauseReason.visibility = View.VISIBLE
                        binding.tvBackupPauseReason.text =
                            if (currentState == BackupState.FAILED) "备份暂停" else {
                                val reason =
                                    AlbumBackupPausedReasonHelper.getPausedReason()
                                if (reason == AlbumBackupPausedReasonHelper.PausedReason.WaitingWifi || reason == AlbumBackupPausedReasonHelper.PausedReason.NoNetwork) {
                                    "等待Wi-Fi"
                                } else if (reason == AlbumBackupPausedReasonHelper.PausedReason.LowBattery) {
                                    "电量过低"
                                } else {
                                    "手动暂停"
                                }
                            }

                        binding.tvBackupPercentage.text = context.getString(
                            R.string.backup_device_progress_percentage,
                            percentage
                        )
                        binding.tvBackupPercentage.setTextColor(context.resources.getColor(R.color.ui_context_quarternary))
                        binding.progressIndicator.progress = percentage
                        binding.progressIndicator.reDrawColor(
                            R.color.ui_context_quarternary,
                            R.color.ui_context_quarternary
                        )
                    }

                    BackupState.RUNNING -> {
                        binding.tvBackupPercentageDesc.setText(R.string.backup_device_progress_running)
                        binding.tvBackupPercentageDesc.setTextColor(context.resources.getColor(R.color.ui_haze_primary))
                        binding.tvBackupPercentage.text = context.getString(
                            R.string.backup_device_progress_percentage,
                            percentage
                        )
                        binding.tvBackupPercentage.setTextColor(context.resources.getColor(R.color.ui_haze_primary))
                        binding.progressIndicator.progress = percentage
                        binding.progressIndicator.reDrawColor(
                            R.color.ui_haze_secondary,
                            R.color.ui_haze_primary
                        )

                    }

                    // STOP is drawn as 100 regardless of the counts in detail.
                    BackupState.STOP -> {
                        binding.tvBackupPercentageDesc.setText(R.string.backup_device_progress_completed)
                        binding.tvBackupPercentageDesc.setTextColor(context.resources.getColor(R.color.ui_haze_primary))
                        binding.tvBackupPercentage.text = context.getString(
                            R.string.backup_device_progress_percentage,
                            100
                        )
                        binding.tvBackupPercentage.setTextColor(context.resources.getColor(R.color.ui_haze_primary))
                        binding.progressIndicator.progress = 100
                        binding.progressIndicator.reDrawColor(
                            R.color.ui_haze_secondary,
                            R.color.ui_haze_primary
                        )
                    }
                    else -> {
                    }
                }
                // The date comes from the device model captured at init, not from detail. It
                // therefore shows the same value on every emission until initCurrentDevice runs
                // again.
                updateDate(device.item.albumBackupSetting?.backupTimeLast)
            } else {
                // 没有开启自动备份
                binding.tvBackupPercentageDesc.text =
                    context.getString(R.string.backup_device_progress_closed)
                binding.tvBackupPercentageDesc.setTextColor(context.resources.getColor(R.color.ui_context_quarternary))
                binding.tvBackupPercentage.text =
                    context.getString(R.string.backup_device_progress_percentage, 0)
                binding.tvBackupPercentage.setTextColor(context.resources.getColor(R.color.ui_context_quarternary))

                binding.progressIndicator.progress = 0
                binding.progressIndicator.reDrawColor(
                    R.color.ui_context_quarternary,
                    R.color.ui_context_quarternary
                )
                // A null date makes updateDate show the "none" text while backup is off.
                updateDate(null)
            }

            // Runs on every emission, whether or not auto backup is allowed. The remaining-files
            // text and the button state always follow the latest detail.
            setRemainInfo(detail)
            setStateInfo(detail)
        }
    }

    /**
     * Maps the producer status to the pause/resume button. Only PAUSE and RUNNING show it,
     * labelled as the action the click at 136 will take.
     */
    private fun setStateInfo(detail: AutoBackupDetail) {
        when (detail.status) {
            BackupState.PAUSE -> {
                binding.tvContinueBackup.text =
                    context.getString(R.string.backup_device_progress_continue)
                binding.tvContinueBackup.visibility = View.VISIBLE
                binding.tvContinueBackup.setTextColor(context.resources.getColor(R.color.ui_theme_primary))
                // Hides the spinner that the pause click showed at 141.
                binding.progressBar.visibility = View.GONE
            }

            // RUNNING leaves progressBar as it is.
            BackupState.RUNNING -> {
                binding.tvContinueBackup.text =
                    context.getString(R.string.backup_device_progress_pause)
                binding.tvContinueBackup.visibility = View.VISIBLE
                binding.tvContinueBackup.setTextColor(context.resources.getColor(R.color.ui_context_secondary))
            }

            else -> {
                // Hiding the button for every other status means the click handler can only be
                // triggered in PAUSE or RUNNING. The spinner is left as it is.
                binding.tvContinueBackup.visibility = View.GONE
            }
        }
    }

    /**
     * Set by the host before the permission text can be used. While it is null, tapping the link
     * does nothing.
     */
    var onClickRequestStoragePermission: View.OnClickListener? = null

    /**
     * Fills tvNotBackupContent from detail.count when local media permission is granted. Zero
     * remaining shows the "already latest" text. Otherwise the count and the formatted
     * unCompleteSize are shown. Without permission, the whole message becomes a clickable link
     * that forwards to onClickRequestStoragePermission.
     */
    private fun setRemainInfo(detail: AutoBackupDetail) {
        if (PermissionRequestHelper.hasLocalMediaPermission()) {
            // 有权限
            if (detail.count.remaining == 0) {
                binding.tvNotBackupContent.setText(R.string.backup_device_progress_already_latest)
            } else {
                // 没备份的文件
                val formatSize = detail.count.unCompleteSize
                binding.tvNotBackupContent.text = context.getString(
                    R.string.backup_device_progress_left_desc,
                    detail.count.remaining,
                    SizeUtil.getFormatSize(formatSize)
                )
            }
        } else {
            val text = SpannableString(
                context.getString(R.string.backup_device_progress_no_permission)
            )
            // The span runs from 0 to text.length, so the entire message is the tap target.
            text.setSpan(ThemeClickableSpan {
                onClickRequestStoragePermission?.onClick(binding.tvNotBackupContent)
            }, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            // Without it, the permission link would be inert.
            binding.tvNotBackupContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tvNotBackupContent.text = text
        }
    }

    /**
     * Shared by both device paths. Both null and 0 count as "never backed up". Any other value is
     * shown as a relative time built by DateUtil.formatDeltaTimeAgo.
     */
    fun updateDate(lastTime: Long?) {
        if (lastTime == null || lastTime == 0L) {
            binding.tvRecentBackupTime.text = context.getText(R.string.backup_device_progress_recent_backup_time_none)
        } else {
            val formatTime = DateUtil.formatDeltaTimeAgo(context, lastTime)
            binding.tvRecentBackupTime.text = formatTime
        }
    }

}
