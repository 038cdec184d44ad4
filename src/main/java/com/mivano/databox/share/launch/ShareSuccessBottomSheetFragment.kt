/*
 * Shows a bottom-sheet confirmation after a share, built from strings that newInstance stores in
 * the arguments Bundle. onCreateDialog inflates the binding, fills it through initView from those
 * arguments, and adds its root to a BaseBottomSheetDialog. If no activity is attached, it returns
 * the base dialog and skips the view setup. The confirm button dismisses the sheet and then calls
 * the registered listener. A separate callback passed to newInstance is handed to
 * setOnDismissListener.
 */
package com.mivano.databox.share.launch

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.util.RxUtil
import com.mivano.databox.share.R
import com.mivano.databox.share.databinding.FragmentBottomSheetShareSuccessBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ShareSuccessBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Created on first access, which happens in onCreateDialog, and kept as one instance for the
     * fragment.
     */
    val binding by lazy {
        FragmentBottomSheetShareSuccessBinding.inflate(darkCompatLayoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, no custom dialog is built and initView is never called.
        val act = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(act, R.style.BottomFileCreateDialogStyle)
        val root = binding.root
        initView(arguments)
        dialog.addView(root)
        return dialog
    }

    private fun initView(arguments: Bundle?) {
        binding.tvTitle.text = arguments?.getString(ARG_KEY_TITLE)

        val subtitle = arguments?.getString(ARG_KEY_SUBTITLE)
        // Null covers both a missing Bundle and a missing key, so either case, or an empty string,
        // hides the subtitle row.
        if (subtitle.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = View.GONE
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = subtitle
        }

        val extraInfo = arguments?.getString(ARG_KEY_EXTRA_INFO)
        // Only the exact value FROM_INTELLIGENT swaps the image and button text; newInstance's
        // default empty string keeps the layout's own content.
        if (extraInfo == FROM_INTELLIGENT) {
            binding.ivImage.setImageDrawable(ContextUtils.getDrawable(R.drawable.ic_smile_side))
            binding.tvOk.text = getString(R.string.intelligent_ranking_list_open)
        }

        // dismiss is called before onConfirm, so the listener runs while the sheet is already
        // closing.
        RxUtil.setOnShakeProofClickListener(binding.tvOk) {
            dismiss()
            mListener?.onConfirm()
        }
    }

    /**
     * This field may stay null, in which case the confirm button only dismisses.
     */
    @JvmField
    var mListener: OnShareSuccessListener? = null

    fun setListener(listener: OnShareSuccessListener) {
        this.mListener = listener
    }

    interface OnShareSuccessListener {
        fun onConfirm()
    }

    companion object {
        const val ARG_KEY_TITLE = "arg_key_title"
        const val ARG_KEY_SUBTITLE = "arg_key_subtitle"
        const val ARG_KEY_EXTRA_INFO = "arg_key_extra_info"

        const val FROM_INTELLIGENT = "from_intelligent"

        /**
         * JvmOverloads lets Java callers omit trailing parameters; the title and subtitle defaults
         * come from string resources.
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(
            title: String = ContextUtils.getString(R.string.share_success_clipboard_title),
            subtitle: String = ContextUtils.getString(R.string.share_success_clipboard_subtitle),
            extraInfo: String = "",
            dismissListener: (() -> Unit)? = null
        ): ShareSuccessBottomSheetFragment = ShareSuccessBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_KEY_TITLE, title)
                putString(ARG_KEY_SUBTITLE, subtitle)
                putString(ARG_KEY_EXTRA_INFO, extraInfo)
            }
            // Wraps the nullable callback, so a missing one does nothing.
            setOnDismissListener {
                dismissListener?.invoke()
            }
        }
    }
}
