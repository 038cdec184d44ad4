/*
 * Shows a bottom sheet whose only wired control is an activate button, which notifies the optional
 * listener and then closes the sheet. The dialog is built in onCreateDialog from an inflated
 * layout. The overridden show adds the fragment through its own transaction.
 */
package com.mivano.databox.biz.safebox

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.widgets.BaseBottomSheetDialog

class SafeBoxBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    var listener: ActivateListener? = null

    interface ActivateListener {
        fun onActivate()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity this block is skipped, and the dialog comes from the base
        // class's onCreateDialog instead.
        activity?.run {
            val dialog = BaseBottomSheetDialog(this, R.style.BottomFileCreateDialogStyle)
            val dialogView = View.inflate(context, R.layout.fragment_bottom_sheet_safe_box, null)
            dialogView.findViewById<View>(R.id.btActivate).setOnClickListener {
                // The listener is called before dismiss, so it runs while the fragment is still
                // attached; with no listener the button only closes the sheet.
                listener?.onActivate()
                dismiss()
            }
            dialog.addTaggedView(TAG, dialogView, null)
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets show be called after the host has saved its state without
        // an IllegalStateException, but this add is not part of that saved state.
        manager.beginTransaction().apply {
            add(this@SafeBoxBottomSheetDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "SafeBoxBottomSheetDialogFragment"
    }

}
