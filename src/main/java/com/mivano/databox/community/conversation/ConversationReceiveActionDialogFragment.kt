package com.mivano.databox.community.conversation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.community.share.receive.ShareReceiveHelper
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomSharePreviewActionBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import java.io.Serializable

/**
 * Bottom sheet that shows who shared content and when it expires, and offers a single save action
 * that is passed to the host through OnConversationReceiveActionListener.
 */
class ConversationReceiveActionDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val KEY_MODEL = "key_model"

        @JvmStatic
        fun newInstance(model: ViewModel): ConversationReceiveActionDialogFragment {
            val dialogFragment = ConversationReceiveActionDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_MODEL, model)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    val binding by inflateViewBinding(FragmentBottomSharePreviewActionBinding::inflate)

    /**
     * Stays null when neither the host activity nor the parent fragment implements the listener; a
     * save tap then only dismisses the sheet.
     */
    var mListener: OnConversationReceiveActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity or, failing that, the parent fragment handles the save action
        if (context is OnConversationReceiveActionListener) {
            mListener = context
        } else if (parentFragment is OnConversationReceiveActionListener) {
            mListener = parentFragment as OnConversationReceiveActionListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the default dialog is returned and none of the header or
        // action views are bound.
        val activity = activity
            ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(
            activity,
            R.style.BottomFileCreateDialogStyle
        )
        val contentView: View = binding.root
        // Runs before the view is added, so the sheet is shown already filled in.
        initView()
        dialog.addView(contentView)
        return dialog
    }

    private fun initView() {
        // With no arguments, neither the header nor the save action is bound.
        val arguments = arguments ?: return
        val model = arguments.getSerializable(KEY_MODEL) as ViewModel
        showHeader(model)
        bindFileAction()
    }

    /**
     * Shows the share action layout and hides the file action and download rows, so save is the
     * only action left.
     */
    fun bindFileAction() {
        val binding = binding
        binding.layoutShareAction.setVisibility(View.VISIBLE)
        binding.layoutShareFileAction.setVisibility(View.GONE)
        binding.tvActionSave.setText(context?.getString(R.string.share_action_private_share_copy))
        // The listener is called before dismiss, so the host handles the save while this fragment
        // is still attached.
        binding.layoutActionSave.setOnClickWithTracking {
            mListener?.onClickSave()
            dismiss()
        }
        binding.layoutActionDownload.setVisibility(View.GONE)
    }

    fun showHeader(model: ViewModel) {
        val activity = activity ?: return
        val binding: FragmentBottomSharePreviewActionBinding = binding
        val avatarUrl = model.avatar
        // A null or empty avatar uses the default drawable; a failed load falls back to the same
        // drawable.
        if (avatarUrl.isNullOrEmpty()) {
            binding.ivThumbnail.setImageResource(R.drawable.default_avatar)
        } else {
            // Each call is null-safe, so if buildGlideRequest returns null, no image is loaded.
            GlideExt.buildGlideRequest(activity)
                ?.load(avatarUrl)
                ?.error(R.drawable.default_avatar)
                ?.circleCrop()
                ?.into(binding.ivThumbnail)
        }

        binding.tvTitle.text = model.userName
        ShareReceiveHelper.showShareReceiveTimeWithData(
            binding.tvSubTitle,
            model.expiration
        )
    }

    interface OnConversationReceiveActionListener {
        /**
         * Has an empty default body, so an implementer may leave it out.
         */
        fun onClickSave() {}
    }

    /**
     * Must be Serializable because it is stored in the argument Bundle with putSerializable.
     */
    data class ViewModel(
        val userId: String,
        val avatar: String?,
        val userName: String?,
        val expiration: String,
        val isFollowing: Boolean = false
    ) : Serializable
}
