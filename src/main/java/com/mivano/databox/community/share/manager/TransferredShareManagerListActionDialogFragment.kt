/*
 * Builds a bottom-sheet dialog of sort choices for a transferred-share list and passes the user's
 * pick back to the base fragment. newInstance stores the sort type in the fragment arguments.
 * onCreateDialog inflates the sort layout and marks the row that matches the inherited
 * mDocumentSortType. It then forwards every selection change to the inherited onSelect.
 */
package com.mivano.databox.community.share.manager

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.dialog.DocBottomSheetDialogFragment
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomTransferredShareManagerListActionBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class TransferredShareManagerListActionDialogFragment : DocBottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(sortType: DocumentSortType): TransferredShareManagerListActionDialogFragment {
            val fragment = TransferredShareManagerListActionDialogFragment()
            val bundle = Bundle()
            // The enum's value string is stored, not the enum itself, under the key "sortType".
            bundle.putString("sortType", sortType.value)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity there is no context for the custom sheet, so the base class's
        // own dialog is returned instead.
        val ctx = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(
            ctx,
            R.style.BottomFileCreateDialogStyle,
        )
        val bgdView =
            FragmentBottomTransferredShareManagerListActionBinding.inflate(
                LayoutInflater.from(ctx),
                null,
                false
            )
        val dgSort = bgdView.dgSort
        dgSort.mSelectedBold = true
        // Each sort field has one row. The second argument is true for the ascending variant and
        // false for the descending one, so CREATE_AT_DESC selects dc_sort_create_at with false.
        // Any other sort type leaves no row marked.
        when (mDocumentSortType) {
            DocumentSortType.UPDATE_AT_ASC -> dgSort.setSelected(R.id.dc_sort_update_at, true)
            DocumentSortType.UPDATE_AT_DESC -> dgSort.setSelected(R.id.dc_sort_update_at, false)
            DocumentSortType.CREATE_AT_ASC -> dgSort.setSelected(R.id.dc_sort_create_at, true)
            DocumentSortType.CREATE_AT_DESC -> dgSort.setSelected(R.id.dc_sort_create_at, false)
            DocumentSortType.FILE_NAME_ASC -> dgSort.setSelected(R.id.dc_sort_name, true)
            DocumentSortType.FILE_NAME_DESC -> dgSort.setSelected(R.id.dc_sort_name, false)
            else -> {
            }
        }

        dgSort.setOnSelectedChangeListener { id, isSelected ->
            onSelect(id, isSelected)
        }
        dialog.addView(null, bgdView.root, null)
        return dialog
    }
}
