/*
 * Bottom sheet that offers to activate the safe box. onCreateDialog wraps an inflated layout in a
 * styled dialog, and the activate button notifies the caller's listener and then dismisses the
 * sheet.
 */
package com.mivano.databox.safebox

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class SafeBoxBottomSheetDialogFragment: BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "SafeBoxBottomSheetDialogFragment"
    }

    /**
     * Set this before showing the sheet. If it is left null, the activate button only dismisses.
     */
    var onSafeBoxBottomSheetListener: OnSafeBoxBottomSheetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity
        // Without a host activity there is no context for the custom dialog, so the base class's
        // default dialog is returned instead.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val baseBottomSheetDialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)
        val contentView = View.inflate(this.context, R.layout.fragment_bottom_sheet_safe_box, null)
        contentView.findViewById<View>(R.id.btActivate).setOnClickWithTracking {
            onSafeBoxBottomSheetListener?.onActivateSafeBox()
            dismiss()
        }

        baseBottomSheetDialog.addView(TAG, contentView, null)
        return baseBottomSheetDialog
    }

    interface OnSafeBoxBottomSheetListener {
        fun onActivateSafeBox()
    }
}
