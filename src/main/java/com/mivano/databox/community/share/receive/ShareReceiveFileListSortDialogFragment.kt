/*
 * Shows a bottom sheet for picking how the received-share file list is sorted, and reports the
 * user's choice back to the host. `newInstance` stores the current sort type as its string value
 * in the arguments. `onCreateDialog` inflates the sort layout, and `initView` pre-selects the
 * matching entry from those arguments. Selection changes are turned back into a `DocumentSortType`
 * and sent to the listener that `onAttach` found.
 */
package com.mivano.databox.community.share.receive

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.receive.R
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.DocBottomSheetSortGroup

import kotlin.jvm.JvmStatic

class ShareReceiveFileListSortDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Stays null when neither the host context nor the parent fragment implements the interface;
     * then the `?.` calls in `initView` skip every selection change.
     */
    var mListener: OnShareReceiveFileListSortListener? = null

    /**
     * The context (the host activity) is checked before the parent fragment, so the activity wins
     * when both implement the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnShareReceiveFileListSortListener) {
            mListener = context
        } else if (parentFragment is OnShareReceiveFileListSortListener) {
            mListener = parentFragment as OnShareReceiveFileListSortListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment is not attached to an activity, the default dialog from super is
        // returned, without the sort layout.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val lView = View.inflate(activity, R.layout.fragment_bottom_sheet_share_receive_sort, null)
        dialog.addView(TAG, lView, null)
        initView(lView, arguments)
        return dialog
    }

    private fun initView(mRootView: View, arguments: Bundle?) {
        val group = mRootView.findViewById<DocBottomSheetSortGroup>(R.id.dg_sort)
        // Missing arguments or a missing value leave the group with nothing pre-selected.
        if (arguments != null) {
            val typeValue = arguments.getString(ARG_KEY_SORT_TYPE)
            if (typeValue != null) {
                val type = DocumentSortType.fromValue(typeValue)
                // The boolean passed to `setSelected` encodes direction: true means ascending,
                // false means descending. For example, FILE_NAME_DESC selects the name entry with
                // false; any other sort type selects nothing.
                when (type) {
                    DocumentSortType.FILE_NAME_ASC ->
                        group.setSelected(R.id.dc_sort_name, true)
                    DocumentSortType.FILE_NAME_DESC ->
                        group.setSelected(R.id.dc_sort_name, false)
                    DocumentSortType.UPDATE_AT_ASC ->
                        group.setSelected(R.id.dc_sort_update_at, true)
                    DocumentSortType.UPDATE_AT_DESC ->
                        group.setSelected(R.id.dc_sort_update_at, false)
                    else -> {}
                }
            }
        }
        // Reverses the mapping in the `when` above: a name entry reported with selected=false
        // becomes FILE_NAME_DESC, and an update-time entry with true becomes UPDATE_AT_ASC.
        group.setOnSelectedChangeListener { id, selected ->
            when (id) {
                R.id.dc_sort_name ->
                    mListener?.onSortTypeChange(
                            if (selected) DocumentSortType.FILE_NAME_ASC else DocumentSortType.FILE_NAME_DESC)
                R.id.dc_sort_update_at ->
                    mListener?.onSortTypeChange(
                            if (selected) DocumentSortType.UPDATE_AT_ASC else DocumentSortType.UPDATE_AT_DESC)
            }
        }
    }

    interface OnShareReceiveFileListSortListener {
        fun onSortTypeChange(sortType: DocumentSortType)
    }

    companion object {

        const val TAG = "ShareReceiveFileListSortDialogFragment"

        const val ARG_KEY_SORT_TYPE = "arg_key_sort_type"

        @JvmStatic
        fun newInstance(sortType: DocumentSortType): ShareReceiveFileListSortDialogFragment {
            val fragment = ShareReceiveFileListSortDialogFragment()
            val args = Bundle()
            // Stored as the enum's string value, which `initView` reads back with
            // `DocumentSortType.fromValue` under the same key.
            args.putString(ARG_KEY_SORT_TYPE, sortType.value)
            fragment.arguments = args
            return fragment
        }
    }
}
