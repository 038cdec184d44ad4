/*
 * Shows a bottom-sheet dialog asking how to move selected documents into another drive. Its title,
 * text and buttons depend on whether the target is the backup drive or the resource drive.
 * newInstance puts the target drive and tracking ids into the arguments. onCreateDialog then
 * builds the sheet, inflates the binding and calls createLayoutView, which picks one of the two
 * config methods. Button taps go to an OnClickCrossDriveMoveListener, and closing the sheet sends
 * a tracking click tagged by target drive.
 */
package com.mivano.databox.filepages.document.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.DialogCrossDriveMoveBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class CrossDriveMoveDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Assigned inside onCreateDialog just before createLayoutView, so calling a config method
     * before the dialog is created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogCrossDriveMoveBinding

    /**
     * A value set directly by the caller is kept. Otherwise it is looked up, first on the host
     * activity in onAttach, then on the parent fragment in onCreateDialog. It is not saved in the
     * arguments, so after recreation only those two lookups can restore it.
     */
    var listener: OnClickCrossDriveMoveListener? = null

    /**
     * Read from the arguments on every access, so the value survives recreation; it is null when
     * the fragment was built without newInstance.
     */
    private val mToDriveId: String?
        get() = arguments?.getString(KEY_TO_DRIVE_ID)

    private val mSpmPageId: String?
        get() = arguments?.getString(KEY_SPM_PAGE_ID)

    private val mSpmPageName: String?
        get() = arguments?.getString(KEY_SPM_PAGE_NAME)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateDialog, so an activity that implements the interface takes priority
        // over the parent fragment.
        if (listener == null) {
            listener = context as? OnClickCrossDriveMoveListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (listener == null) {
            listener = parentFragment as? OnClickCrossDriveMoveListener
        }

        // Without an activity the superclass's default dialog is returned and binding is never
        // inflated.
        return (activity?.let { activity ->
            object : BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle) {
                override fun closeDialog() {
                    super.closeDialog()
                    // Drive ids are fetched at close time; if the target matches neither id, no
                    // tracking event is sent.
                    if (mToDriveId == AccountModuleApi.getInstance().backupDriveId()) {
                        SpmUtil.click(
                            mSpmPageId, mSpmPageName,
                            "Button-click_file_move_to_private_close"
                        )
                    } else if (mToDriveId == AccountModuleApi.getInstance().resourceDriveId()) {
                        SpmUtil.click(
                            mSpmPageId, mSpmPageName,
                            "Button-click_file_move_to_media_close"
                        )
                    }
                }
            }.apply {
                setDismissWithAnimation(false)
                // Clears the container's padding so the inflated layout reaches its edges.
                getViewContainer().let {
                    (it as? ViewGroup)?.setPadding(0, 0, 0, 0)
                }
                // Inflated without a parent; it is attached to the sheet by createLayoutView.
                binding = DialogCrossDriveMoveBinding.inflate(LayoutInflater.from(activity))
                createLayoutView(this)
            }
        } ?: super.onCreateDialog(savedInstanceState))
    }

    interface OnClickCrossDriveMoveListener {
        //仅移动（跨云盘），moveType
        fun onClickDirectMove()

        //复制并移动，copyMoveType
        fun onClickCopyMove()

        //取消移动
        fun onClickCancel()
    }

    fun createLayoutView(dialog: BaseBottomSheetDialog) {
        dialog.addView(binding.root)
        // Branch values are not constants, so each is compared with ==. A null or unmatched target
        // leaves the view as inflated, with no click listeners attached.
        when (mToDriveId) {
            AccountModuleApi.getInstance().backupDriveId() -> {
                configMoveToBackupView()
            }
            AccountModuleApi.getInstance().resourceDriveId() -> {
                configMoveToResourceView()
            }
        }
    }

    /**
     * Resource target: only the positive button shows, labelled copy, and it calls
     * onClickCopyMove; the negative button and checkbox row are hidden.
     */
    fun configMoveToResourceView() {
        binding.dialogTitle.text = context?.getString(R.string.cross_drive_move_to_resource_title)
        binding.tvMoveToResourceTimeLimit.visibility = View.VISIBLE
        binding.toResourceDialogSubtitle.visibility = View.VISIBLE
        binding.toResourceDialogSubtitle.text = context?.getString(
            R.string.cross_drive_move_to_resource_subtitle
        )

        binding.buttonNegative.visibility = View.GONE
        binding.buttonPositive.text = context?.getString(R.string.cross_drive_move_copy)

        binding.llCheckBox.visibility = View.GONE
        binding.tvCheckMessage.text = context?.getString(
            R.string.cross_drive_move_to_resource_check_message
        )

        // Neither this nor the backup listeners dismiss the dialog; closing after a choice is left
        // to the listener.
        binding.buttonPositive.setOnShakeProofClickListener {
            listener?.onClickCopyMove()
        }
    }

    /**
     * Backup target: the negative button copies via onClickCopyMove, and the positive button moves
     * directly via onClickDirectMove; onClickCancel is never called from this class.
     */
    fun configMoveToBackupView() {
        binding.dialogTitle.text = context?.getString(R.string.cross_drive_move_to_backup_title)
        binding.tvMoveToResourceTimeLimit.visibility = View.GONE
        binding.toBackupDialogSubtitle.visibility = View.VISIBLE
        binding.toBackupDialogSubtitle.text = context?.getString(
            R.string.cross_drive_move_to_backup_subtitle
        )

        binding.buttonNegative.visibility = View.VISIBLE
        binding.buttonNegative.text = context?.getString(R.string.cross_drive_move_copy)
        binding.buttonPositive.text = context?.getString(R.string.cross_drive_move_directly)

        binding.llCheckBox.visibility = View.GONE
        binding.buttonNegative.setOnShakeProofClickListener {
            listener?.onClickCopyMove()
        }
        binding.buttonPositive.setOnShakeProofClickListener {
            listener?.onClickDirectMove()
        }
    }

    companion object {
        const val KEY_TO_DRIVE_ID = "key_to_drive_id"
        const val KEY_SPM_PAGE_ID = "key_spm_page_id"
        const val KEY_SPM_PAGE_NAME = "key_spm_page_name"

        /**
         * Companion fields are shared by all instances, so each newInstance call overwrites the
         * values seen by any earlier instance. They are also not restored from the arguments.
         */
        @JvmField
        internal var mCurrentDriveId: String? = null

        @JvmField
        internal var mSelectedItems: List<DocumentItem> = listOf()

        @JvmStatic
        fun newInstance(
            currentDriveId: String,
            toDriveId: String,
            selectedItems: List<DocumentItem>,
            spmPageId: String? = null,
            spmPageName: String? = null
        ): CrossDriveMoveDialogFragment {
            // The target drive and tracking ids go into the fragment arguments, so each instance
            // keeps its own and gets them back when recreated. The current drive and selected
            // items, which this class does not read, stay in companion fields.
            mCurrentDriveId = currentDriveId
            mSelectedItems = selectedItems
            return CrossDriveMoveDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TO_DRIVE_ID, toDriveId)
                    putString(KEY_SPM_PAGE_ID, spmPageId)
                    putString(KEY_SPM_PAGE_NAME, spmPageName)
                }
            }
        }
    }
}
