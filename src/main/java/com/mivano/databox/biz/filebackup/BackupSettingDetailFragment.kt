/*
 * Drives a settings screen that turns automatic file backup on or off for one BackupSource and
 * shows that backup's progress; only WECHAT and QQ are handled. newInstance sets the source, and
 * onViewCreated then labels the screen, wires the listeners and subscribes to the shared
 * BackupViewModel. States pushed by the view model are kept in currentState and drive the switch
 * and the counters. User choices go back to the view model through applyBackupSetting. Turning
 * backup on first needs a storage permission, whose grant arrives in onResult; turning it off
 * while a backup is running first asks for confirmation.
 */
package com.mivano.databox.biz.filebackup

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.MainActivity
import com.mivano.databox.R
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.biz.filebackup.model.BackupSource
import com.mivano.databox.biz.filebackup.model.BackupViewModel
import com.mivano.databox.biz.filebackup.model.OpenedStateEnum
import com.mivano.databox.biz.filebackup.worker.BackupImpulseWorker
import com.mivano.databox.biz.filebackup.worker.FileBackupManager
import com.mivano.databox.databinding.FragmentBackupSettingDetailBinding
import com.mivano.databox.idl.model.backup.GetSystemFileInfoRequest
import com.mivano.databox.idl.model.backup.GetSystemFileInfoResponse
import com.mivano.databox.permission.PermissionDialogFragment
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.BackupStateBase
import unnamed.BackupStateClosed
import unnamed.BackupStateInOpened
import unnamed.PermissionHelper
import unnamed.RxObservers
import unnamed.TimeFormatUtil
import unnamed.h44
import unnamed.w44

class BackupSettingDetailFragment : BaseFragment(), PermissionDialogFragment.PermissionResultListener {
    companion object {
        /**
         * onResult acts only on a grant carrying this code, which links the storage request made
         * from the switch button to enabling backup.
         */
        private const val PERMISSION_REQUEST_CODE = 204

        @JvmStatic
        fun newInstance(source: BackupSource): BackupSettingDetailFragment {
            //一些内容基本可以复用，将差异通过BackupSource解决
            val fragment = BackupSettingDetailFragment()
            // The source is held only in this field; onViewCreated does nothing when it is null.
            fragment.source = source
            return fragment
        }
    }

    private lateinit var binding: FragmentBackupSettingDetailBinding
    /**
     * If this is null, or any value other than WECHAT or QQ, onViewCreated returns before the view
     * model and the listeners are set up.
     */
    private var source: BackupSource? = null
    /**
     * Scoped to the activity, so other fragments can share it; for that reason the observer below
     * filters updates by source.
     */
    lateinit var viewModel: BackupViewModel
    /**
     * This is the last state delivered for this source. Until the first update it is null, and
     * taps on buttonSwitchAuto are ignored.
     */
    private var currentState: BackupStateBase? = null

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

        when (source ?: return) {
            BackupSource.WECHAT -> {
                binding.textTitle.setText(R.string.share_action_wechat)
                binding.hintSwitchAuto.setText(R.string.backup_auto_phone_switch_hint_weixin)
            }
            BackupSource.QQ -> {
                binding.textTitle.setText(R.string.share_action_qq)
                binding.hintSwitchAuto.setText(R.string.backup_auto_phone_switch_hint_QQ)
            }
            else -> {
                return
            }
        }
        viewModel = ViewModelProvider(requireActivity()).get(BackupViewModel::class.java)

        binding.buttonBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // A CompoundButton calls this listener on programmatic isChecked changes too, so the info
        // block also follows state updates from the observer below.
        binding.switchAuto.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.allBackupInfo.isVisible = true
                AnalyticsTracker.trackClick(
                    "smartdrive.b34269335",
                    "Page_my",
                    "Button-click_mobilefile_backup_on",
                    mapOf(
                        "type" to source?.sourceName
                    )
                )
            } else {
                binding.allBackupInfo.isVisible = false
                AnalyticsTracker.trackClick(
                    "smartdrive.b34269335",
                    "Page_my",
                    "Button-click_mobilefile_backup_off",
                    mapOf(
                        "type" to source?.sourceName
                    )
                )
            }
        }

        binding.buttonSwitchAuto.setOnClickListener {
            val currentState = currentState ?: return@setOnClickListener
            // Takes the direct path unless a backup is actually running with the switch on. For
            // example, a Closed state, or InOpened with BackUpError, goes straight to toggling;
            // InOpened with BackingUp and the switch checked falls through to the confirmation
            // dialog.
            if ((currentState !is BackupStateInOpened) || currentState.openedState != OpenedStateEnum.BackingUp || !binding.switchAuto.isChecked) {
                binding.switchAuto.let { switch ->
                    if (switch.isChecked) {
                        // The setting is written first, then the switch is unchecked to match it.
                        applyBackupSetting(false)
                        binding.switchAuto.isChecked = false
                    } else {
                        // The switch is not checked here; onResult checks it only on a grant, so a
                        // denied request leaves backup off.
                        PermissionHelper.requestStoragePermission(this, PERMISSION_REQUEST_CODE)
                    }
                }
                return@setOnClickListener
            }

            // A backup is running: ask for confirmation before turning it off
            val messageTextRes = when (source ?: return@setOnClickListener) {
                BackupSource.WECHAT -> R.string.backup_auto_phone_dialog_message_weixin
                BackupSource.QQ -> R.string.backup_auto_phone_dialog_message_qq
                else -> return@setOnClickListener
            }
            MaterialDialog(requireContext()).show {
                cornerRadius(res = R.dimen.dp14)
                title(R.string.backup_auto_phone_dialog_title)
                message(messageTextRes) {
                    lineSpacing(1.2f)
                }
                positiveButton(R.string.backup_auto_phone_dialog_sure) {
                    AnalyticsTracker.trackClick(
                        "smartdrive.b34269335",
                        "Page_my",
                        "Button-click_file_offbackup_confirm",
                        mapOf(
                            "type" to source?.sourceName
                        )
                    )
                    // The dialog appears only while the switch is checked, so this passes false
                    // and toggle then unchecks the switch.
                    applyBackupSetting(!binding.switchAuto.isChecked).also {
                        binding.switchAuto.toggle()
                    }
                }
                negativeButton(R.string.backup_auto_phone_dialog_cancel) {
                    it.dismiss()
                }
            }
        }

        // Asks the server for this source's backup folder on this device and opens it only when
        // the response carries a file_id; a missing name is passed as an empty string.
        binding.layoutSwitchAuto.setOnClickListener {
            source?.let { backupSource ->
                val dirName = FileBackupManager.getBackupDirName(backupSource.sourceName)
                ApiClient.getInstance().getSystemFileInfo(
                    GetSystemFileInfoRequest(
                        dirName,
                        BackupImpulseWorker.deviceId,
                        BackupImpulseWorker.deviceModel
                    )
                )
                    .H0(h44.b())
                    .U(object : w44<GetSystemFileInfoResponse> {
                        override fun accept(response: GetSystemFileInfoResponse) {
                            response.file_id?.let { file_id ->
                                AnalyticsTracker.trackClick(
                                    "smartdrive.b34269335",
                                    "Page_my",
                                    "Button-click_view_backup_file",
                                    mapOf(
                                        "type" to source?.sourceName
                                    )
                                )
                                MainActivity.openFolder(
                                    requireActivity(),
                                    file_id,
                                    response.name ?: ""
                                )
                            }
                        }
                    }).a(RxObservers.create())
            }
        }

        // Updates for other sources are dropped because the view model is shared at activity
        // level.
        viewModel.observeState(this) {
            if (it.source != source) {
                return@observeState
            }
            currentState = it.state
            // A Closed state only unchecks the switch and leaves the counters as they were. Other
            // state types are just stored in currentState.
            if (it.state is BackupStateClosed) {
                binding.switchAuto.isChecked = false
            } else if (it.state is BackupStateInOpened) {
                binding.switchAuto.isChecked = true
                val data = it.state as BackupStateInOpened
                binding.valueBackupInfoStatus.text = data.statusText
                binding.valueBackupInfoStatus.isSelected =
                    (data.openedState == OpenedStateEnum.BackUpError)
                // Null counts show as 0, and a missing last backup time shows empty text.
                binding.valueBackupCountUnBackup.text = (data.unBackupCount ?: 0).toString()
                binding.valueBackupCountBackup.text = (data.backupCount ?: 0).toString()
                binding.valueBackupTime.text =
                    data.lastBackupTime?.time?.let { time -> TimeFormatUtil.formatTime(time) } ?: ""
            }
        }
        // When backup is already enabled for this source, startBackup is called each time the view
        // is created.
        if (source?.let { FileBackupManager.isBackupEnabled(it) } == true) {
            source?.let { FileBackupManager.startBackup(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Denials and other request codes are ignored. On a grant, the setting is enabled before the
     * switch is checked.
     */
    override fun onResult(requestCode: Int, permissions: Array<String>?, grantResult: Int) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_REQUEST_CODE) {
                applyBackupSetting(true)
                binding.switchAuto.isChecked = true
            }
        }
    }

    /**
     * Does nothing when source is null. Callers update the switch themselves after calling this.
     */
    private fun applyBackupSetting(isOpen: Boolean) {
        source?.let { source ->
            viewModel.setBackupEnabled(source, isOpen)
        }
    }
}
