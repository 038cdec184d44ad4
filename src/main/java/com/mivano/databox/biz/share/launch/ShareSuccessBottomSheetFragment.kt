/*
 * Shows a share-success bottom sheet with a title passed through create and reports the OK tap to
 * a listener. onCreateDialog inflates the layout, binds the title and button, then after layout
 * sets the sheet container height and peek height to the content height, so the sheet opens at its
 * natural size. The listener is a plain field, not an argument, so it is lost when the fragment is
 * recreated and must be set again.
 */
package com.mivano.databox.biz.share.launch

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShareSuccessBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog only when an activity is present; reading it before that throws.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<FrameLayout>

    interface Listener {
        fun onConfirm()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        private const val ARG_TITLE = "arg_key_title"

        @JvmStatic
        fun create(title: String) = ShareSuccessBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity it falls back to the base dialog, leaving the custom
        // content and sheetBehavior unset.
        activity?.let {
            val dialog = BottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            val contentView = View.inflate(it, R.layout.fragment_bottom_sheet_share_success, null)
            bindContent(contentView, arguments)
            dialog.setContentView(contentView)
            val parent = contentView.parent as FrameLayout
            parent.setBackgroundResource(android.R.color.transparent)
            sheetBehavior = BottomSheetBehavior.from(parent)
            // Posted so the height is read after the first layout pass, when the measured height
            // is available.
            contentView.post {
                val height = contentView.height
                val layoutParams = parent.layoutParams
                layoutParams.height = height
                parent.layoutParams = layoutParams
                sheetBehavior.peekHeight = height
            }
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    private fun bindContent(contentView: View, arguments: Bundle?) {
        val title = contentView.findViewById<TextView>(R.id.tv_title)
        title.text = arguments?.getString(ARG_TITLE)

        contentView.findViewById<TextView>(R.id.tv_ok)
            .setOnClickListener {
                // Dismisses before notifying; with no listener set the tap only closes the sheet.
                dismiss()
                listener?.onConfirm()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
