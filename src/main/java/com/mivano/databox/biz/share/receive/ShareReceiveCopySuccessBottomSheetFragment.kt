/*
 * Shows a two-button bottom sheet and forwards its events to an optional ActionListener.
 * onCreateDialog builds the dialog and registers a callback that calls onHidden when the sheet is
 * hidden. It then binds the buttons and adds the binding root. The positive button reports
 * onAction without closing the sheet, and the negative button cancels the dialog.
 */
package com.mivano.databox.biz.share.receive

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.mivano.databox.R
import com.mivano.databox.base.inflateBottomSheetViewBinding
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.databinding.FragmentBottomSheetShareReceiveCopySuccessBinding
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ShareReceiveCopySuccessBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val binding by inflateBottomSheetViewBinding(FragmentBottomSheetShareReceiveCopySuccessBinding::inflate)

    /**
     * Null until setListener is called, and events fired while it is null are dropped.
     */
    private var listener: ActionListener? = null

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the default dialog is returned and no buttons are bound.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)

        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    listener?.onHidden()
                }
            }
        })
        dialog.setAlignMode(1)

        val view = binding.root

        bindClickListeners()

        dialog.addView(view)
        return dialog
    }

    private fun bindClickListeners() {
        binding.positiveAction.setOnClickListener {
            // The sheet stays open here, so closing it after the action is left to the listener.
            listener?.onAction()
        }

        binding.negativeAction.setOnClickListener {
            // The dialog is null before onCreateDialog has run, and then the tap does nothing.
            dialog?.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ActionListener {
        fun onHidden()
        fun onAction()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShareReceiveCopySuccessBottomSheetFragment {
            return ShareReceiveCopySuccessBottomSheetFragment()
        }
    }
}
