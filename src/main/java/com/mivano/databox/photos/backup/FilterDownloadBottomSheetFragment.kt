/*
 * Shows an informational bottom sheet whose close and acknowledge buttons each dismiss it.
 * onCreateDialog builds a styled BaseBottomSheetDialog, createLayout inflates the binding into it,
 * and initViews then wires the buttons. createLayout must run before initViews, because initViews
 * reads binding.
 */
package com.mivano.databox.photos.backup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.FilterDownloadInfoFragmentBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class FilterDownloadBottomSheetFragment : BaseBottomSheetDialogFragment() {
    companion object {
        fun newInstance(): FilterDownloadBottomSheetFragment {
            return FilterDownloadBottomSheetFragment()
        }
    }

    lateinit var binding: FilterDownloadInfoFragmentBinding

    lateinit var bottomSheetDialog: BaseBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity this falls back to the base dialog and skips inflation, so
        // binding and bottomSheetDialog stay uninitialized and any later access to them throws
        // UninitializedPropertyAccessException.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        bottomSheetDialog = BaseBottomSheetDialog(
            requireActivity(),
            R.style.BottomFileCreateDialogStyle
        )
        // Hides the dialog's own close icon and top padding, since the inflated layout has its own
        // close button.
        bottomSheetDialog.hideCloseIcon(true)
        bottomSheetDialog.setPaddingTopVisible(false)


        createLayout(bottomSheetDialog)



        initViews()


        return bottomSheetDialog
    }

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        // Inflated without a parent; the root is attached to the dialog by addView below.
        binding = FilterDownloadInfoFragmentBinding.inflate(LayoutInflater.from(context))
        dialog.isFitToContents = true
        dialog.addView(binding.root)





        binding.close.setOnClickWithTracking {
            dismiss()
        }
        dialog.getViewContainer().setBackgroundColor(resources.getColor(R.color.ui_background_tertiary))
    }

    private fun initViews() {


        binding.close.setOnClickWithTracking {
            dismiss()
        }

        // Both buttons only dismiss, and nothing is passed back to the caller.
        binding.iKnow.setOnClickWithTracking {
            dismiss()
        }

    }
}
