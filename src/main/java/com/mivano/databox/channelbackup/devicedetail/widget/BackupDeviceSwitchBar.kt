/*
 * Shows an auto-backup bar whose buttons mirror and toggle backup settings held in a
 * BackupDeviceSwitchBarVM. On attach it gets that view model from the view-tree store owner and
 * binds observers that set the title, labels, icons and activated states from its LiveData. Taps
 * call the view model's update methods, and the view model's LiveData then redraws the buttons.
 * The open-backup button asks for local media permission and, once granted, opens auto backup and
 * refreshes the values. While that button is visible, the other setting buttons ignore taps.
 */
package com.mivano.databox.channelbackup.devicedetail.widget

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.databinding.LayoutDeviceBackupSwitchBarBinding
import com.mivano.databox.photos.backup.AlbumBackupFolderActivity
import com.mivano.databox.photos.backup.BackupSettingActivity
import com.mivano.pantransfer.util.BackUpSetting

/**
 * The layout is inflated straight into this FrameLayout in init, so binding is set before any
 * listener or observer can use it.
 */
class BackupDeviceSwitchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): FrameLayout(context, attrs, defStyle) {

    lateinit var binding: LayoutDeviceBackupSwitchBarBinding
    /**
     * Stays null until onAttachedToWindow finds a view-model store owner. Until then every
     * viewModel?.… call does nothing, so taps change no setting.
     */
    var viewModel: BackupDeviceSwitchBarVM? = null

    init {
        binding = LayoutDeviceBackupSwitchBarBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tvOpenBackup.setOnClickWithTracking {
            // Only a granted result opens auto backup. refresh() then reloads the view model's
            // values so the observers redraw with auto backup on.
            PermissionRequestHelper.requestLocalMediaPermission(context) { reqCode, permissions, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    viewModel?.openAutoBackup()
                    refresh()
                }
            }
        }
        binding.tvOpenSetting.setOnClickWithTracking {
            context.startActivity(Intent(context, BackupSettingActivity::class.java))
        }

        binding.btnChooseAlbum.setOnClickWithTracking {
            // A visible open-backup button means auto backup is off, so the album, photo,
            // cellular, background and low-battery buttons ignore taps.
            if (binding.tvOpenBackup.isVisible) {
                return@setOnClickWithTracking
            }

            context.startActivity(Intent(context, AlbumBackupFolderActivity::class.java))

            SpmUtil.click("Button-click_backup_set_select_album")
        }
        binding.btnChoosePhotos.setOnClickWithTracking {
            if (binding.tvOpenBackup.isVisible) {
                return@setOnClickWithTracking
            }

            viewModel?.run {
                // A missing value counts as false, so the first tap on an unset value selects
                // backing up all photos.
                val isAllBackup = getBackupAllLiveData().value ?: false
                updateBackupAll(!isAllBackup)
            }

            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

            SpmUtil.click("Button-click_backup_set_all_or_new")
        }
        binding.btnUseCellular.setOnClickWithTracking {
            if (binding.tvOpenBackup.isVisible) {
                return@setOnClickWithTracking
            }

            viewModel?.run {
                // The activated state set by the cellular observer is the current setting, so
                // negating it asks for the opposite.
                val isAllowed = binding.btnUseCellular.isActivated
                updateCellular(!isAllowed)
            }

            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

            SpmUtil.click("Button-click_backup_set_cell_or_wifi")
        }
        binding.btnUseBackground.setOnClickWithTracking {
            if (binding.tvOpenBackup.isVisible) {
                return@setOnClickWithTracking
            }

            viewModel?.run {
                val isAllowed = binding.btnUseBackground.isActivated
                updateBackground(!isAllowed)
            }

            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

            SpmUtil.click("Button-click_backup_set_background")
        }
        binding.btnUseLowBattery.setOnClickWithTracking {
            if (binding.tvOpenBackup.isVisible) {
                return@setOnClickWithTracking
            }

            // the button is shown activated when low-battery backup is disallowed
            viewModel?.run {
                val isAllowed = binding.btnUseLowBattery.isActivated
                // No negation is needed here. For example, an activated button means low-battery
                // backup is disallowed, and passing true asks to allow it.
                updateLowBattery(isAllowed)
            }

            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

            SpmUtil.click("Button-click_backup_set_low_battery")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (viewModel == null) {
            // The view model is looked up only once. A later re-attach keeps the same instance and
            // does not add a second set of observers.
            viewModel = findViewTreeViewModelStoreOwner()?.let { ViewModelProvider(it).get(BackupDeviceSwitchBarVM::class.java) }
            viewModel?.run {
                // The host context must be a LifecycleOwner or this cast throws. Observers then
                // follow that owner's lifecycle, not this view's.
                bindViewModel(this@BackupDeviceSwitchBar.context as LifecycleOwner, this)
            }
        }

        // record
        BizLaunchMonitor.recordEnd("page_channel_backup_my_device")
    }

    fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: BackupDeviceSwitchBarVM) {
        // Only this observer shows or hides the open-backup button, which is the button every
        // click guard checks.
        viewModel.getAutoBackupOpenLiveData().observe(lifecycleOwner) {
            if (it) {
                binding.tvTitle.text = context.getString(R.string.backup_device_switch_bar_title_auto_backup_opened)
                binding.tvOpenBackup.isGone = true
            } else {
                binding.tvTitle.text = context.getString(R.string.backup_device_switch_bar_title_auto_backup)
                binding.tvOpenBackup.isGone = false
            }
        }

        viewModel.getBackupChooseAlbumLiveData().observe(lifecycleOwner) {
            // The auto-backup flag is read only when the album value changes, so turning auto
            // backup on or off does not redraw this label by itself. A null flag goes to the else
            // branch, which shows the button activated.
            if (viewModel.getAutoBackupOpenLiveData().value == false) {
                binding.btnChooseAlbum.isActivated = false
                binding.btnChooseAlbum.text = context.getString(R.string.backup_device_switch_bar_title_choose_album)
            } else {
                binding.btnChooseAlbum.isActivated = true
                // The emitted album value fills the placeholder in the count string.
                binding.btnChooseAlbum.text = context.getString(R.string.backup_device_switch_bar_title_choose_album_count, it)
            }
        }

        viewModel.getBackupAllLiveData().observe(lifecycleOwner) {
            if (viewModel.getAutoBackupOpenLiveData().value == false) {
                binding.btnChoosePhotos.isActivated = false
                binding.btnChoosePhotos.text = context.getString(R.string.backup_device_switch_bar_title_choose_photos)
                binding.btnChoosePhotos.setIconResource(R.drawable.ic_image)
            } else {
                binding.btnChoosePhotos.isActivated = true
                if (it) {
                    binding.btnChoosePhotos.setIconResource(R.drawable.ic_allphoto)
                    binding.btnChoosePhotos.text = context.getString(R.string.backup_device_switch_bar_title_choose_photos_all)
                } else {
                    binding.btnChoosePhotos.setIconResource(R.drawable.ic_newphoto)
                    // In new-photos-only mode, the label shows the stored backup start time,
                    // formatted as a short day and time.
                    val time = BackUpSetting.getBackupPhotoTime()
                    binding.btnChoosePhotos.text = context.getString(R.string.backup_device_switch_bar_title_choose_photos_date, DateUtil.shortFormatDayTime(time))
                }
            }
        }

        viewModel.getAllowCellularLiveData().observe(lifecycleOwner) {
            binding.btnUseCellular.isActivated = it
        }

        viewModel.getAllowBackgroundLiveData().observe(lifecycleOwner) {
            binding.btnUseBackground.isActivated = it
        }

        viewModel.getAllowLowPowerLiveData().observe(lifecycleOwner) {
            // The stored value is inverted for display, so activated means low-battery backup is
            // disallowed. The click handler relies on this.
            binding.btnUseLowBattery.isActivated = !it
        }
    }

    fun refresh() {
        // Does nothing before attach, because viewModel is still null then.
        viewModel?.refreshValue()
    }
}
