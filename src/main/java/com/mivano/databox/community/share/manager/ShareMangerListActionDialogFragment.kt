/*
 * Builds a bottom sheet with sort choices and a multi-select entry for the share list. newInstance
 * stores the sort type's value under the "sortType" argument. onCreateDialog inflates the sheet,
 * hides the action row, marks the inherited current sort type in the sort group and sends
 * selection changes to onSelect. onSelect lets the superclass handle each choice first. It then
 * reports browse count and save count choices to the inherited callback as ascending or descending
 * sort types.
 */
package com.mivano.databox.community.share.manager

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.dialog.DocBottomSheetDialogFragment
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomSheetShareManageBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ShareMangerListActionDialogFragment : DocBottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(sortType: DocumentSortType): ShareMangerListActionDialogFragment {
            val fragment = ShareMangerListActionDialogFragment()
            val bundle = Bundle()
            bundle.putString("sortType", sortType.value)
            fragment.arguments = bundle

            return fragment
        }


    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity there is no context to inflate with, so the superclass
        // dialog is returned as is.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)
        val binding = FragmentBottomSheetShareManageBinding.inflate(LayoutInflater.from(context), null, false)

        // 排序设置
        binding.layoutAction.visibility = View.GONE

        binding.dgSort.mSelectedBold = true
        // The boolean chooses ascending or descending on the matching option; for example,
        // CREATE_AT_DESC selects dc_sort_create_at with false. Any other sort type leaves nothing
        // preselected.
        when (mDocumentSortType) {
            DocumentSortType.FILE_NAME_ASC -> binding.dgSort.setSelected(R.id.dc_sort_name, true)
            DocumentSortType.FILE_NAME_DESC -> binding.dgSort.setSelected(R.id.dc_sort_name, false)
            DocumentSortType.CREATE_AT_ASC -> binding.dgSort.setSelected(R.id.dc_sort_create_at, true)
            DocumentSortType.CREATE_AT_DESC -> binding.dgSort.setSelected(R.id.dc_sort_create_at, false)
            DocumentSortType.BROWSE_COUNT_ASC -> binding.dgSort.setSelected(R.id.dc_sort_browse_count, true)
            DocumentSortType.BROWSE_COUNT_DESC -> binding.dgSort.setSelected(R.id.dc_sort_browse_count, false)
            DocumentSortType.SAVE_COUNT_ASC -> binding.dgSort.setSelected(R.id.dc_sort_save_count, true)
            DocumentSortType.SAVE_COUNT_DESC -> binding.dgSort.setSelected(R.id.dc_sort_save_count, false)
            else -> {}
        }
        binding.dgSort.setOnSelectedChangeListener { checkedId, isAsc -> onSelect(checkedId, isAsc) }

        // 多选
        binding.rlSelect.setOnClickWithTracking {
            onEnterSelectMode()
        }

        dialog.addView(null, binding.root, null)

        return dialog
    }

    override fun onSelect(checkedId: Int, isAsc: Boolean) {
        super.onSelect(checkedId, isAsc)
        // Only these two options are mapped here, so the name and create-time ids get no extra
        // callback from this override.
        if (checkedId == R.id.dc_sort_browse_count) {
            mCallback?.onSortTypeUpdate(if (isAsc) DocumentSortType.BROWSE_COUNT_ASC else DocumentSortType.BROWSE_COUNT_DESC)
        } else if (checkedId == R.id.dc_sort_save_count) {
            mCallback?.onSortTypeUpdate(if (isAsc) DocumentSortType.SAVE_COUNT_ASC else DocumentSortType.SAVE_COUNT_DESC)
        }
    }


}
