/*
 * Shows and edits the automatic file backup setting for one backup source, either WeChat or QQ.
 * The source is given through newInstance, and onViewCreated uses it to choose the title, wire up
 * the switch and subscribe to the activity-shared BackupViewModel. Clicks on the switch row call
 * changeSwitch, which asks the view model to turn backup on or off. The view model's emissions for
 * this source then set the switch, the status text, the counts and the last backup time. When the
 * view is created and periodic backup is already on, a backup is started right away.
 */
package com.mivano.databox.transferpage.filebackup

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.transferpage.R
import com.mivano.databox.transferpage.databinding.FragmentBackupSettingDetailBinding
import com.mivano.databox.transferpage.filebackup.model.BackupState
import com.mivano.databox.transferpage.filebackup.model.BackupViewModel
import com.mivano.databox.transferpage.filebackup.model.ClosedState
import com.mivano.databox.transferpage.filebackup.model.OpenedState
import com.mivano.databox.transferpage.filebackup.model.OpenedStateEnum
import com.mivano.databox.transferpage.filebackup.worker.BackupImpulseWorker
import com.mivano.databox.transferpage.filebackup.worker.FileBackupManager
import com.mivano.databox.transferpage.idl.DataProvider
import com.mivano.databox.transferpage.idl.model.GetSystemFileInfoRequest
import com.mivano.pantransfer.model.BackupSource
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic

class BackupSettingDetailFragment : BaseFragment() {

    lateinit var binding: FragmentBackupSettingDetailBinding
    lateinit var viewModel: BackupViewModel

    /**
     * Set only by newInstance, so it is null for a fragment created any other way, and
     * onViewCreated then exits before wiring anything.
     */
    var backupSource: BackupSource? = null
    /**
     * The most recent state the view model sent for this source. It stays null until the first
     * matching emission, and until then a click on the switch row does nothing.
     */
    var backupState: BackupState? = null

    companion object {
        @JvmStatic
        fun newInstance(source: BackupSource): BackupSettingDetailFragment {
            val fragment = BackupSettingDetailFragment()
            fragment.backupSource = source
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBackupSettingDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only WeChat and QQ have texts here. For any other source the method returns early, so no
        // listeners, observer or immediate backup are set up.
        when (backupSource) {
            BackupSource.WeChat -> {
                binding.textTitle.setText(R.string.share_action_wechat)
                binding.hintSwitchAuto.setText(R.string.backup_auto_phone_switch_hint_weixin)
            }
            BackupSource.QQ -> {
                binding.textTitle.setText(R.string.share_action_qq)
                binding.hintSwitchAuto.setText(R.string.backup_auto_phone_switch_hint_QQ)
            }
            else -> return
        }

        // The view model is scoped to the activity, so other fragments in the same activity share
        // the same backup state.
        viewModel = ViewModelProvider(requireActivity()).get(BackupViewModel::class.java)
        binding.buttonBack.setOnClickWithTracking {
            activity?.onBackPressed()
        }

        // This runs both for user toggles and for isChecked changes made by the observer and the
        // click handler. It shows or hides the info panel and logs the new switch value as "1" or
        // "0".
        binding.switchAuto.setOnCheckedChangeListener { _, checked ->
            val spm = if (checked) {
                binding.allBackupInfo.visibility = View.VISIBLE
                "Button-click_mobilefile_backup_on"
            } else {
                binding.allBackupInfo.visibility = View.GONE
                "Button-click_mobilefile_backup_off"
            }
            SpmUtil.click(
                "smartdrive.b34269335", "Page_my", spm,
                mapOf("type" to backupSource?.sourceName, "switch" to if (checked) "1" else "0")
            )
        }
        binding.buttonSwitchAuto.setOnClickWithTracking {
            backupState?.let {
                // The confirmation dialog applies only when backup is open, a backup is in
                // progress, and the switch is on. In every other case the code falls through to
                // the direct toggle below.
                if (it is OpenedState && it.state == OpenedStateEnum.BackingUp) {
                    // 正在备份时关闭的提示
                    if (binding.switchAuto.isChecked) {
                        val messageResId = when (backupSource) {
                            BackupSource.WeChat -> R.string.backup_auto_phone_dialog_message_weixin
                            BackupSource.QQ -> R.string.backup_auto_phone_dialog_message_qq
                            else -> return@setOnClickWithTracking
                        }
                        MaterialDialog(requireContext()).show {
                            cornerRadius(res = R.dimen.dp14)
                            title(res = R.string.backup_auto_phone_dialog_title)
                            message(messageResId) {
                                lineSpacing(1.2f)
                            }
                            positiveButton(R.string.backup_auto_phone_dialog_sure) {
                                SpmUtil.click(
                                    "smartdrive.b34269335", "Page_my", "Button-click_file_offbackup_confirm",
                                    mapOf("type" to backupSource?.sourceName)
                                )
                                // The switch is still checked at this point, so the view model
                                // gets false. The visual toggle follows.
                                changeSwitch(!binding.switchAuto.isChecked)
                                binding.switchAuto.toggle()
                            }
                            negativeButton(R.string.backup_auto_phone_dialog_cancel) {
                                it.dismiss()
                            }
                        }
                        return@setOnClickWithTracking
                    }
                }
                // Turning off needs no permission. Turning on asks for storage permission first.
                // If permission is denied, nothing changes and the switch stays off.
                if (binding.switchAuto.isChecked) {
                    changeSwitch(false)
                    binding.switchAuto.isChecked = false
                } else {
                    PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            changeSwitch(true)
                            binding.switchAuto.isChecked = true
                        }
                    }
                }
            }
        }

        binding.textBackupInfoCheckFile.setOnClickWithTracking {
            backupSource?.let {
                // The folder identifier comes from the source name. The request also sends the
                // device id and model held by BackupImpulseWorker.
                val uuid = FileBackupManager.asSystemFolderSourceIdentifier(it.sourceName)
                DataProvider.getInstance().getSystemFileInfo(
                    GetSystemFileInfoRequest(
                        uuid,
                        BackupImpulseWorker.deviceId,
                        BackupImpulseWorker.deviceModel
                    )
                ).observeOn(AndroidSchedulers.mainThread()).doOnSuccess { resp ->
                    val driveId = resp.drive_id
                    val fileId = resp.file_id
                    // Navigation and logging happen only when the response has both a drive id and
                    // a file id. A missing file name becomes an empty string.
                    if (driveId != null && fileId != null) {
                        val spm = "Button-click_view_backup_file"
                        SpmUtil.click(
                            "smartdrive.b34269335", "Page_my", spm,
                            mapOf("type" to backupSource?.sourceName)
                        )
                        MainModuleApi.getInstance()?.nav2DocumentContainerActivity(
                            requireActivity(),
                            driveId,
                            fileId,
                            resp.name ?: ""
                        )
                    }
                }.subscribe(Subscriber.create())
            }
        }

        // Emissions for other sources are ignored. This matters because the view model is shared
        // across the activity.
        viewModel.observe(this) {
            if (it.source != backupSource) {
                return@observe
            }
            backupState = it.state
            // A closed state only unchecks the switch. The info fields keep whatever values they
            // had before.
            if (it.state is ClosedState) {
                binding.switchAuto.isChecked = false
            } else if (it.state is OpenedState) {
                binding.switchAuto.isChecked = true
                (it.state as OpenedState).let { state ->
                    binding.valueBackupInfoStatus.text = state.message
                    // The selected state marks the status text as an error, and only when the
                    // state is BackUpError.
                    binding.valueBackupInfoStatus.isSelected =
                        state.state == OpenedStateEnum.BackUpError
                    // Null counts are shown as 0. For example, if countUnBackup is null, the field
                    // displays "0".
                    binding.valueBackupCountUnBackup.text = (state.countUnBackup ?: 0).toString()
                    binding.valueBackupCountBackup.text = (state.countLastBackup ?: 0).toString()
                    // The time is shown blank when no backup has completed yet.
                    binding.valueBackupTime.text =
                        state.completeTimeDate?.let { DateUtil.formatDateTime(it.time) } ?: ""
                }
            }
        }

        // This runs on every view creation, so reopening the page starts a backup whenever
        // periodic backup is enabled for this source.
        backupSource?.let {
            if (FileBackupManager.isPeriodicBackupEnabled(it)) {
                FileBackupManager.triggerImmediateBackup(it)
            }
        }
    }

    /**
     * Forwards the request to the view model, which owns the state. Nothing happens when
     * backupSource is null. The switch itself is updated by callers or by the observer.
     */
    fun changeSwitch(isChecked: Boolean) {
        backupSource?.let {
            viewModel.setBackup(it, isChecked)
        }
    }
}
