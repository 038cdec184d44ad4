/*
 * Shows a bottom sheet confirming that sharing was cancelled, with one OK button that dismisses
 * it. After the first layout pass, the sheet container and its peek height are sized to the
 * content height so the sheet appears at full content height.
 */
package com.mivano.databox.community.share.manager

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.receive.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CancelShareSuccessBottomSheetFragment : BaseBottomSheetDialogFragment() {

    lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the default dialog is returned and no custom layout is inflated.
        val context: Context = activity ?: return super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)
        val view = View.inflate(context, R.layout.fragment_bottom_sheet_cancel_share_success, null)
        bottomSheetDialog.setContentView(view)

        view.findViewById<View>(R.id.tv_ok).setOnClickWithTracking {
            dismiss()
        }

        // The parent exists only after setContentView, which is why this lookup comes after that
        // call. Clearing the container's background leaves only the inflated layout's own
        // background visible.
        val bottomSheet = view.parent as FrameLayout
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        // The behavior must be assigned here because the posted block below reads it after layout.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // Once laid out, size the sheet and its peek height to the content height
        view.post {
            // The view height is 0 until layout, hence the post. For example, 480px of content
            // gives the container a height of 480 and a peek of 480.
            val height = view.height
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = height
            bottomSheet.layoutParams = layoutParams
            mBottomSheetBehavior.peekHeight = height
        }

        return bottomSheetDialog
    }

    companion object {
        @JvmStatic
        fun newInstance(): CancelShareSuccessBottomSheetFragment {
            return CancelShareSuccessBottomSheetFragment()
        }
    }
}
