/*
 * Shows a bottom sheet of actions for one backup device, which is passed in as a serialized
 * argument. The sheet displays the device's icon, name and description, a rename action, and
 * either a delete action or a backup-settings action. onCreateDialog builds the dialog, reads the
 * argument into deviceData and then calls initView, which binds the views and wires the clicks.
 * Each action dismisses the sheet. Deleting first asks for confirmation in a MaterialDialog. It
 * then calls BackupRpc in the host activity's lifecycleScope, and on success broadcasts a
 * BackupDeviceDeleteEvent, shows a toast and finishes the activity.
 */
package com.mivano.databox.channelbackup.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.databinding.FragmentBottomSheetDeleteDeviceBinding
import com.mivano.databox.channelbackup.event.BackupDeviceDeleteEvent
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.BackupRpc
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceRemoveRequest
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.backup.BackupSettingActivity
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Turns off lint's ignored-return-value warning for the whole class.
 */
@SuppressLint("CheckResult")
class DeleteDeviceBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val ARG_KEY_DATA_DEVICE = "arg_key_data_device"

        @JvmStatic
        fun newInstance(data: BackupDeviceItemModel) =
            DeleteDeviceBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // The model goes in through putSerializable, so BackupDeviceItemModel must be
                    // Serializable, and onCreateDialog reads it back under the same key.
                    putSerializable(ARG_KEY_DATA_DEVICE, data)
                }
            }
    }

    val binding: FragmentBottomSheetDeleteDeviceBinding by inflateViewBinding(FragmentBottomSheetDeleteDeviceBinding::inflate)

    private var deviceData: BackupDeviceItemModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment is not attached, it falls back to the default dialog, which has no
        // device views or actions.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(
            activity,
            theme = R.style.BottomFileCreateDialogStyle
        )
        dialog.setBackground(Color.TRANSPARENT)

        // The binding's root is added before initView runs, so the views it fills are already part
        // of the dialog.
        dialog.addView(binding.root)

        // as? gives null if the argument is missing or of another type, and initView then returns
        // early, leaving the layout unfilled.
        deviceData = arguments?.get(ARG_KEY_DATA_DEVICE) as? BackupDeviceItemModel
        initView()

        return dialog
    }

    private fun initView() {
        val deviceData = deviceData ?: return

        // icon
        binding.ivDevice
            .buildGlideRequest()
            ?.load(deviceData.item.deviceBrandIcon)
            ?.into(binding.ivDevice)

        // title
        binding.tvTitle.text = deviceData.deviceInfoName

        // subtitle
        binding.tvSubtitle.text = deviceData.deviceSimpleDesc

        // 重命名按钮
        binding.btnRename.setOnClickWithTracking {
            val activity = activity ?: return@setOnClickWithTracking
            // The rename dialog goes on the activity's fragment manager rather than this sheet's,
            // because the sheet is dismissed on the next line.
            val dialog = BottomDeviceRenameDialog.newInstance(deviceData)
            dialog.show(activity.supportFragmentManager, null)
            dismiss()
        }

        // Only one of the two buttons is made visible here: other devices can be deleted, while
        // the current device gets backup settings instead.
        if (!deviceData.isCurrentDevice) {
            // 删除设备按钮
            binding.btnDelete.isVisible = true
            binding.btnDelete.setOnClickWithTracking {
                onClickDelete()
                // Dismissing right after is safe for the delete flow because the confirmation
                // dialog and its coroutine depend on the activity, not on this fragment.
                dismiss()
            }
        } else {
            binding.btnBackupSetting.isVisible = true
            // 备份设置
            binding.btnBackupSetting.setOnClickWithTracking {
                val intent = Intent(context, BackupSettingActivity::class.java)
                context?.startActivity(intent)
                dismiss()
            }
        }
    }

    fun onClickDelete() {
        val activity = activity ?: return
        val deviceData = deviceData ?: return

        val dialog = MaterialDialog(requireContext()).apply {
            title(R.string.channel_backup_device_delete)
            message(R.string.channel_backup_device_delete_message) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.channel_backup_device_delete) { dialog ->
                activity.lifecycleScope.launch {
                    val request = BackupDeviceRemoveRequest().apply {
                        deviceId = deviceData.item.deviceId
                    }
                    BackupRpc.removeDeviceForBackupList(request)
                        .onSuccess {
                            // 通知设备已删除
                            RxBusUtil.send(BackupDeviceDeleteEvent(device = deviceData))
                            // The toast takes its strings, icon and tint from the confirmation
                            // dialog's context, since this fragment may no longer be attached.
                            CustomToast.showToast(
                                title = dialog.getContext().getString(R.string.channel_backup_device_delete_success),
                                subtitle = null,
                                duration = Toast.LENGTH_SHORT,
                                icon = ContextCompat.getDrawable(dialog.getContext(), R.drawable.ic_check_mark_circle_fill),
                                iconTint = ContextCompat.getColor(dialog.getContext(), R.color.ui_sea_green_primary)
                            )
                            dialog.dismiss()
                            // The activity is finished after a successful removal, so whatever
                            // screen hosts this sheet closes as well.
                            activity.finish()
                        }
                        .onFailure {
                            CustomToast.showToast(
                                title = dialog.getContext().getString(R.string.channel_backup_device_delete_failed),
                                subtitle = null,
                                duration = Toast.LENGTH_SHORT,
                                icon = ContextCompat.getDrawable(dialog.getContext(), R.drawable.ic_closecirclefill),
                                iconTint = ContextCompat.getColor(dialog.getContext(), R.color.ui_red_primary)
                            )
                        }
                }
            }
            negativeButton(R.string.btn_cancel)
            // With outside touches ignored, only the two buttons can close the confirmation.
            cancelOnTouchOutside(false)
        }

        dialog.show()
    }

}
