/*
 * Shows one share's details in a bottom sheet and lets the user cancel it, copy its link, appeal
 * it or change its expiry date. `newInstance` puts the `ShareModel` in the arguments, and
 * `onCreateDialog` reads it back, asks the view model to load it and binds the observers. Those
 * observers fill the views and choose which action rows to show. Cancel and update results go to
 * the listener that `onAttach` picked, and then the sheet dismisses itself. The expiry picker
 * opens as a child fragment and reports its choice through `onValidDateSelected`.
 */
package com.mivano.databox.community.share.manager

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomShareManagerFileActionBinding
import com.mivano.databox.share.helper.ShareValidDateHelper
import com.mivano.databox.share.launch.ShareBottomSheetValidDateDialogFragment
import com.mivano.databox.share.model.LaunchValidDateModel
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ShareMangerFileActionDialogFragment : BaseBottomSheetDialogFragment(), ShareBottomSheetValidDateDialogFragment.OnShareBottomSheetValidDateDialogListener {

    /**
     * The host activity is checked before the parent fragment. If neither implements the listener,
     * `mListener` stays null and the delete and update callbacks are silently skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            context is OnShareMangerFileActionListener -> {
                mListener = context
            }
            parentFragment is OnShareMangerFileActionListener -> {
                mListener = parentFragment as OnShareMangerFileActionListener
            }
        }
    }

    val binding by inflateViewBinding(FragmentBottomShareManagerFileActionBinding::inflate)

    private var mListener: OnShareMangerFileActionListener? = null

    /**
     * Set only when the arguments hold a `ShareModel`. `getPageArgs` sends an empty string when it
     * is absent.
     */
    private var mShareId: String? = null

    private val mViewModel: ShareDetailViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, the base dialog is returned without loading the share or binding any
        // view.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        return BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle).apply {
            val dialogView = this@ShareMangerFileActionDialogFragment.binding.root
            val arguments = this@ShareMangerFileActionDialogFragment.arguments
            // The safe cast turns a missing or wrongly typed argument into null, so nothing is
            // loaded and the layout stays unfilled.
            val shareItem = arguments?.getSerializable(KEY_SHARE_OBJECT) as? ShareModel?
            if (null != shareItem) {
                mShareId = shareItem.shareId
                mViewModel.loadShare(shareItem)
            }

            // LiveData hands its latest value to a newly registered observer once the owner is
            // started, so a value set during `loadShare` still reaches these observers.
            bindViewModel(mViewModel)

            addView(dialogView)
        }
    }

    private fun bindViewModel(viewModel: ShareDetailViewModel) {
        val context = activity ?: return
        // Runs again on every emission. Rows are only made visible here and never hidden.
        viewModel.shareItem.observe(this@ShareMangerFileActionDialogFragment) { shareLinkItem ->
            with(binding) {
                ShareShowHelper.bindShareItemInfo(shareLinkItem, ivThumbnail, tvTitle, tvShareTime, tvShareStatus)
            }

            // An appealable share gets the reduced set of actions: cancel and appeal only.
            if (shareLinkItem.isShowAppeal()) {
                bindIllegalView(shareLinkItem)
            } else {
                bindView(shareLinkItem)
            }
        }
        viewModel.shareValidDate.observe(this@ShareMangerFileActionDialogFragment) {
            // The old text is read before it is overwritten. The toast appears only when that text
            // was non-empty and differs, so the first fill shows no toast.
            val oldData = binding.tvExpireTime.text
            binding.tvExpireTime.text = it
            if (oldData.isNotEmpty() && oldData != it) {
                CustomToast.showToast(getString(R.string.share_detail_update_expiration_success, it))
            }
        }
        // `dismissAllowingStateLoss` lets the sheet close even if the host has already saved its
        // state.
        viewModel.cancelLiveData.observe(this@ShareMangerFileActionDialogFragment) {
            mListener?.onDeleteShare(it)
            dismissAllowingStateLoss()
        }

        viewModel.updateShareLink.observe(this@ShareMangerFileActionDialogFragment) {
            mListener?.onUpdateShare(it)
            dismissAllowingStateLoss()
        }

        viewModel.shareMessage.observe(this@ShareMangerFileActionDialogFragment) {
            val hasPwd = it.first
            val content = it.second
            // Empty content means nothing is copied and no toast is shown.
            if (content.isEmpty()) {
                return@observe
            }
            context.setClipboardPlainText(content)
            CustomToast.showToast(if (hasPwd) R.string.share_link_copied else R.string.share_link_and_pwd_copied)
        }
    }

    fun bindIllegalView(shareModel: ShareModel) {
        val context = activity ?: return
        with(binding) {
            listOf(layoutCancelShare, layoutAppeal).forEach {
                it.visibility = View.VISIBLE
            }

            layoutCancelShare.setOnClickWithTracking {
                cancelShare()
            }
            layoutAppeal.setOnClickWithTracking {
                // A share without a cover file object makes this tap do nothing.
                val fileObject = shareModel.coverFileObject ?: return@setOnClickWithTracking
                // If `getInstance` returns null, no page opens.
                MainModuleApi.getInstance()?.openFlutterFileAppealPage(context, fileObject)
            }
        }
    }

    fun bindView(shareItem: ShareModel) {
        with(binding) {
            listOf(layoutCancelShare, layoutCopyLink, layoutUpdate).forEach {
                it.visibility = View.VISIBLE
            }

            layoutCancelShare.setOnClickWithTracking {
                cancelShare()
            }

            layoutCopyLink.setOnClickWithTracking {
                copyShareMessage()
            }

            // The arrow is hidden exactly when `isVisible` is true, which is also the case where
            // the click below does nothing.
            ivArrowRight.visibility = if (shareItem.isVisible) View.INVISIBLE else View.VISIBLE
            layoutShareExpireDate.setOnClickWithTracking {
                if (!shareItem.isVisible) {
                    changeShareExpireDate(shareItem.shareLinkModel.fileIdList)
                }
            }
        }
    }

    fun changeShareExpireDate(fileIdList: List<String>?) {
        // `fileIds` receives the list's `toString` text, or null when the list is null.
        val shareBottomSheetValidDateDialogFragment = ShareBottomSheetValidDateDialogFragment.newInstance(
            fileIds = fileIdList?.toString()
        )
        val childFragmentManager = childFragmentManager
        // Shown through `childFragmentManager` with no tag.
        shareBottomSheetValidDateDialogFragment.show(childFragmentManager, null)
    }

    private fun copyShareMessage() {
        // The view model builds the `(hasPwd, content)` pair that the `shareMessage` observer
        // copies.
        mViewModel.onShareMessage(dialogFragment = this)
    }

    /**
     * `onShareCancel` runs only on the positive button. Its result comes back through
     * `cancelLiveData`.
     */
    private fun cancelShare() {
        val context = context ?: return
        MaterialDialog(context).apply {
            title(R.string.cancel_share)
            message(R.string.cancel_share_message) {
                lineSpacing(1.2F)
            }
            positiveButton(R.string.btn_confirm) {
                mViewModel.onShareCancel()
                dismiss()
            }
            negativeButton(R.string.btn_cancel)
        }.show()
    }

    override fun onValidDateSelected(launchValidDateModel: LaunchValidDateModel) {
        // The helper turns the picked model into the value the view model expects. The new date
        // text returns through `shareValidDate`.
        mViewModel.onShareUpdateValidDate(ShareValidDateHelper.getValidDate(launchValidDateModel))
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b49488244"
    }

    override fun getPageName(): String {
        return "Page_sharing_managelayer"
    }

    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf("spm-cnt" to getPageSpmCnt(), "share_id" to mShareId.orEmpty())
    }

    /**
     * 文件分享管理界面
     */
    interface OnShareMangerFileActionListener {
        /**
         * Called with the cancelled share just before the sheet dismisses.
         */
        fun onDeleteShare(shareLinkItem: ShareModel)

        /**
         * Called with the updated share just before the sheet dismisses.
         */
        fun onUpdateShare(shareLinkItem: ShareModel)
    }

    companion object {
        const val KEY_SHARE_OBJECT = "key_share_object"

        @JvmStatic
        fun newInstance(shareModel: ShareModel): ShareMangerFileActionDialogFragment {
            return ShareMangerFileActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SHARE_OBJECT, shareModel)
                }
            }
        }
    }
}
