/*
 * Shows a bottom-sheet confirmation for copying or moving files between drives, worded by a
 * MoveType kept in the companion. newInstance stores the type, onAttach and onCreateDialog find a
 * listener, and onCreateDialog inflates the binding. createLayoutView then picks one of three
 * config methods by that type, which fill the title, text, minimum line count and buttons. The
 * cancel button calls onClickCancel and the positive button calls onClickMove with the stored
 * type.
 */
package com.mivano.databox.filepages.document.widget

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.util.RxUtil
import com.mivano.common.util.highlight
import com.mivano.databox.documentsupport.constant.MoveType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.DialogMultiDriveMoveBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class MultiDriveMoveDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Static, so one value is shared by every instance: the latest newInstance call decides
         * the wording of any dialog built after it.
         */
        @JvmField
        var mMoveType: MoveType? = null

        @JvmStatic
        fun newInstance(moveType: MoveType): MultiDriveMoveDialogFragment {
            // Stored before the fragment is created, because createLayoutView and the click
            // handlers read it from here, not from fragment arguments.
            mMoveType = moveType
            return MultiDriveMoveDialogFragment()
        }
    }

    /**
     * May be set directly. If it is still null, it is taken from the host context in onAttach,
     * then from the parent fragment in onCreateDialog. So an explicit listener wins, and the host
     * context comes before the parent fragment.
     */
    var listener: OnClickMultiDriveMoveListener? = null
    lateinit var binding: DialogMultiDriveMoveBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null && context is OnClickMultiDriveMoveListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (listener == null && parentFragment is OnClickMultiDriveMoveListener) {
            listener = parentFragment as OnClickMultiDriveMoveListener
        }
        // Without an activity, the default dialog is returned with none of this layout or its
        // buttons.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)

        dialog.dismissWithAnimation = false
        (dialog.getViewContainer() as? ViewGroup)?.let {
            it.setPadding(0, 0, 0, 0)
        }

        // Must come before createLayoutView, since every config method writes into binding.
        binding = DialogMultiDriveMoveBinding.inflate(LayoutInflater.from(context))

        createLayoutView(dialog)
        return dialog
    }

    private fun createLayoutView(dialog: BaseBottomSheetDialog) {
        dialog.addView(binding.root)

        // A null type, or any other type, keeps the texts from the layout and attaches no click
        // handlers.
        when (mMoveType) {
            MoveType.BACKUP_TO_RESOURCE_COPY_MOVE -> configBackupToResourceCopyMove()
            MoveType.RESOURCE_TO_BACKUP_COPY_MOVE -> configResourceToBackupCopyMove()
            MoveType.RESOURCE_TO_BACKUP_DIRECT_MOVE -> configResourceToBackupDirectMove()
            else -> {

            }
        }
    }

    // 共享盘 -> 个人库 复制
    // 内容包含着高亮,需要设置高亮操作
    fun configBackupToResourceCopyMove() {

        val context = context ?: return
        binding.dialogTitle.text = context.getString(R.string.multi_drive_move_dialog_title_copy)

        val originContent =
            context.getString(R.string.multi_drive_move_dialog_content_backup_to_resource_copy)
        val keyword =
            context.getString(R.string.multi_drive_move_dialog_content_backup_to_resource_copy_highlight)
        // Gives highlight the keyword and a factory for a ForegroundColorSpan in the theme primary
        // colour, so the keyword stands apart from the rest of the content.
        val target =
            originContent.highlight(keyword) { ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_theme_primary)) }
        binding.dialogContent.text = target
        // Minimum line counts differ per type: 6 here, 4 for resource-to-backup copy and 5 for
        // direct move.
        binding.dialogContent.minLines = 6

        binding.buttonNegative.text =
            context.getString(R.string.multi_drive_move_dialog_button_action_cancel)
        binding.buttonPositive.text =
            context.getString(R.string.multi_drive_move_dialog_button_action_copy)


        RxUtil.setOnShakeProofClickListener(binding.buttonNegative) {
            listener?.onClickCancel()
        }

        RxUtil.setOnShakeProofClickListener(binding.buttonPositive) {
            // Reads mMoveType at click time. If it is null then, the click is ignored and no
            // listener is told.
            listener?.onClickMove(mMoveType ?: return@setOnShakeProofClickListener)
        }
    }

    // 个人库 -> 共享盘 复制
    fun configResourceToBackupCopyMove() {

        val context = context ?: return
        binding.dialogTitle.text = context.getString(R.string.multi_drive_move_dialog_title_copy)

        binding.dialogContent.text = context.getString(R.string.multi_drive_move_dialog_content_resource_to_backup_copy)
        binding.dialogContent.minLines = 4

        binding.buttonNegative.text =
            context.getString(R.string.multi_drive_move_dialog_button_action_cancel)
        binding.buttonPositive.text =
            context.getString(R.string.multi_drive_move_dialog_button_action_copy)


        RxUtil.setOnShakeProofClickListener(binding.buttonNegative) {
            listener?.onClickCancel()
        }

        RxUtil.setOnShakeProofClickListener(binding.buttonPositive) {
            listener?.onClickMove(mMoveType ?: return@setOnShakeProofClickListener)
        }
    }

    // 个人库 -> 共享盘 直接移动
    fun configResourceToBackupDirectMove() {

        val context = context ?: return
        binding.dialogTitle.text = context.getString(R.string.multi_drive_move_dialog_title_direct_move)

        binding.dialogContent.text = context.getString(R.string.multi_drive_move_dialog_content_resource_to_backup_direct_move)
        binding.dialogContent.minLines = 5

        binding.buttonNegative.text =
            context.getString(R.string.multi_drive_move_dialog_button_action_cancel)
        binding.buttonPositive.text =
            context.getString(R.string.multi_drive_move_dialog_button_action_direct_move)

        RxUtil.setOnShakeProofClickListener(binding.buttonNegative) {
            listener?.onClickCancel()
        }

        RxUtil.setOnShakeProofClickListener(binding.buttonPositive) {
            listener?.onClickMove(mMoveType ?: return@setOnShakeProofClickListener)
        }
    }

    /**
     * Implemented by whoever receives the choice. The dialog never dismisses itself, so that is
     * left to the implementer.
     */
    interface OnClickMultiDriveMoveListener {
        fun onClickCancel()
        fun onClickMove(moveType: MoveType)
    }
}
