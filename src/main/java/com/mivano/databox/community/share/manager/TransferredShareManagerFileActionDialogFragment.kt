/*
 * Shows a bottom sheet with two actions on a received share: copy its link and remove its record.
 * newInstance stores the share model in the arguments; onCreateDialog reads it back, loads it into
 * the view model and registers observers that fill the header and wire the action rows. Copying
 * sets a flag and then asks the view model for the URL; the URL observer copies it and shows a
 * success sheet only once that flag is set. Removal asks for confirmation first, and the view
 * model's cancel data then notifies the listener and closes the sheet.
 */
package com.mivano.databox.community.share.manager

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.community.share.model.TransferredShareModel
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomTransferredShareManagerFileActionBinding
import com.mivano.databox.share.launch.ShareSuccessBottomSheetFragment
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

/**
 * description: 接收分享管理操作弹窗
 */
class TransferredShareManagerFileActionDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Share id taken from the argument model while the dialog is built; it stays null if the
     * arguments hold no share model.
     */
    @JvmField
    var mShareId: String? = null

    val mViewModel: TransferredShareDetailViewModel by viewModels()

    @JvmField
    var mListener: OnTransferredShareManagerFileActionListener? = null

    /**
     * Set only by copyShareUrl and never cleared, so a new or recreated instance starts at false
     * until the user taps copy.
     */
    private var mShareUrlRequested = false

    val binding: FragmentBottomTransferredShareManagerFileActionBinding by inflateViewBinding(
        FragmentBottomTransferredShareManagerFileActionBinding::inflate
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so it wins if both implement the
        // interface; if neither does, mListener stays null and removals go unreported.
        if (context is OnTransferredShareManagerFileActionListener) {
            mListener = context
        } else if (parentFragment is OnTransferredShareManagerFileActionListener) {
            mListener = parentFragment as OnTransferredShareManagerFileActionListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the default dialog is returned with no content and no
        // observers.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(
            context,
            R.style.BottomFileCreateDialogStyle,
        )
        val view: View = binding.root
        // A missing argument, or one that is not a TransferredShareModel, skips both the id and
        // the load.
        arguments?.getSerializable(KEY_SHARE_OBJECT)?.let { it as? TransferredShareModel }
            ?.let {
                mShareId = it.getShareId()
                mViewModel.loadShare(it)
            }
        bindViewModel(mViewModel)
        dialog.addView(view)
        return dialog
    }

    fun bindViewModel(viewModel: TransferredShareDetailViewModel) {
        // With no activity, no observers are registered, so the sheet never fills or reacts.
        val activity = activity ?: return
        viewModel.getShareItem().observe(this) { shareItem ->
            ShareShowHelper.bindShareItemInfo(
                shareItem,
                binding.ivThumbnail,
                binding.tvTitle,
                binding.tvShareTime,
                binding.tvShareStatus
            )
            bindView(shareItem)
        }
        viewModel.getCancelLiveData().observe(this) {
            // The view model signals that the record is gone; the model is passed on and the sheet
            // closes, without throwing if state is already saved.
            mListener?.onDeleteShare(it)
            dismissAllowingStateLoss()
        }

        viewModel.getShareUrl().observe(this) {
            // Only a copy asked for in this dialog is handled; a URL kept in the view model from
            // before the dialog was recreated is not copied or shown again.
            if (!mShareUrlRequested) {
                return@observe
            }
            // An empty URL skips both the clipboard and the success sheet.
            if (it.second.isEmpty()) {
                return@observe
            }
            activity.setClipboardPlainText(it.second)

            val shareSuccessFragment = ShareSuccessBottomSheetFragment.newInstance(
                getString(R.string.share_success_clipboard_title)
            )
            // Shown on the activity's fragment manager, not this fragment's, so it does not depend
            // on this sheet staying open.
            shareSuccessFragment.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * Runs on every share item emission and makes both action rows visible.
     */
    fun bindView(shareItem: TransferredShareModel) {
        // 文件分享操作列表
        listOf(
            binding.shareActionShareLink,
            binding.fileActionRemoveRecord,
        ).forEach {
            it.isVisible = true
        }

        // 复制分享链接
        binding.shareActionShareLink.setOnClickWithTracking {
            copyShareUrl()
        }
        // 删除接收记录
        binding.fileActionRemoveRecord.setOnClickWithTracking {
            deleteTransferredShareRecord()
        }
    }

    fun copyShareUrl() {
        mShareUrlRequested = true
        mViewModel.onShareUrl()
    }

    fun deleteTransferredShareRecord() {
        val context = context ?: return
        // The positive button only asks the view model to delete and closes the prompt; this sheet
        // closes later, when the cancel data emits.
        MaterialDialog(context).show {
            title(R.string.delete_transferred_share_record)
            message(R.string.delete_transferred_share_record_message) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.btn_delete) {
                mViewModel.onDeleteTransferredShareRecord()
                dismiss()
            }
            negativeButton(R.string.btn_cancel)
        }
    }

    interface OnTransferredShareManagerFileActionListener {
        fun onDeleteShare(shareLinkItem: TransferredShareModel)
    }

    companion object {
        const val KEY_SHARE_OBJECT = "key_share_object"

        /**
         * 创建文件操作底部弹窗
         */
        @JvmStatic
        fun newInstance(transferredShareModel: TransferredShareModel): TransferredShareManagerFileActionDialogFragment {
            // Passing the model through the arguments bundle lets it be read again in
            // onCreateDialog after the fragment is recreated.
            return TransferredShareManagerFileActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SHARE_OBJECT, transferredShareModel)
                }
            }
        }
    }
}
