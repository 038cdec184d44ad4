/*
 * Shows a bottom sheet confirming that a share was cancelled, which its OK button closes. The
 * sheet is built in onCreateDialog only when an activity is attached; otherwise the base dialog is
 * used. Once the sheet is laid out, its container height and peek height are both set to the
 * content's measured height, so it opens fully. A listener set through setOnDismissListener is
 * called on each dismissal, after the base handling.
 */
package com.mivano.databox.biz.share

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

@Suppress("unused")
class CancelShareSuccessBottomSheetFragment : BaseBottomSheetDialogFragment() {
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    companion object {
        @JvmStatic
        fun newInstance(): CancelShareSuccessBottomSheetFragment {
            return CancelShareSuccessBottomSheetFragment()
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { activity ->
            val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
            val view =
                View.inflate(activity, R.layout.fragment_bottom_sheet_cancel_share_success, null)
            dialog.setContentView(view)

            view.findViewById<View>(R.id.tv_ok).setOnClickListener { dismiss() }

            // BottomSheetBehavior
            val bottomSheet = view.parent as FrameLayout
            // The container is made transparent so only the inflated layout's own background
            // shows.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Posted because the view has no measured height before layout; reading it directly
            // would give zero.
            view.post {
                val height = view.height
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = height
                bottomSheet.layoutParams = layoutParams
                mBottomSheetBehavior.peekHeight = height
            }
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stays null until setOnDismissListener is called, so nothing is forwarded then.
        dismissListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
