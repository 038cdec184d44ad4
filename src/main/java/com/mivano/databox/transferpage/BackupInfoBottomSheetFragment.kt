/*
 * Shows an informational bottom sheet with a close button and a row that opens the backup settings
 * screen. onCreateDialog builds a BaseBottomSheetDialog, lets createLayout inflate the binding
 * into it, then calls initViews to wire the clicks. The binding must be set before initViews runs,
 * because initViews reads it. Tapping the settings row logs a click event, navigates through
 * PhotosModuleApi and then dismisses the sheet.
 */
package com.mivano.databox.transferpage

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.transferpage.databinding.BackupInfoFragmentBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class BackupInfoBottomSheetFragment: BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BackupInfoBottomSheetFragment {
            return BackupInfoBottomSheetFragment()
        }
    }

    lateinit var binding: BackupInfoFragmentBinding
    lateinit var bottomSheetDialog: BaseBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the base dialog is returned and binding and bottomSheetDialog stay
        // uninitialized, so reading either one later would throw.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }

        bottomSheetDialog = BaseBottomSheetDialog(requireActivity(), R.style.BottomFileCreateDialogStyle)
        bottomSheetDialog.hideCloseIcon(true)
        bottomSheetDialog.setPaddingTopVisible(false)
        createLayout(bottomSheetDialog)

        initViews()

        return bottomSheetDialog
    }

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        binding = BackupInfoFragmentBinding.inflate(LayoutInflater.from(getContext()))
        dialog.isFitToContents = true
        dialog.addView(binding.root)
        binding.close.setOnClickWithTracking {
            dismiss()
        }
        dialog.getViewContainer().setBackgroundColor(resources.getColor(R.color.ui_background_tertiary))
    }

    private fun initViews() {
        binding.close.setOnClickWithTracking {
            dismiss()
        }
        binding.albumSetting.setOnClickWithTracking {
            SpmUtil.click("smartdrive.b14475790", "Page_transfer_more_information",
                "Button-click_backup_settings")
            // When getInstance returns null, navigation is skipped but the sheet is still
            // dismissed.
            PhotosModuleApi.getInstance()?.nav2BackupSettingActivity(context)
            dismiss()
        }
    }
}
