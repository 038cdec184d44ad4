/*
 * Shows a bottom sheet where the user picks a sort field and direction for the received share file
 * list, and reports each pick to a host listener. create stores the current DocumentSortType as
 * its string value in the fragment arguments. onCreateDialog inflates the sheet, and initSortGroup
 * turns that value back into a preselected option. The listener comes from the host activity or,
 * failing that, the parent fragment, and each selection change becomes one of four sort types.
 */
package com.mivano.databox.biz.share.receive

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.biz.document.DocumentSortType.FILE_NAME_ASC
import com.mivano.databox.biz.document.DocumentSortType.FILE_NAME_DESC
import com.mivano.databox.biz.document.DocumentSortType.UPDATE_AT_ASC
import com.mivano.databox.biz.document.DocumentSortType.UPDATE_AT_DESC
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.mivano.databox.widgets.DocBottomSheetSortGroup
import kotlin.jvm.JvmStatic

class ShareReceiveFileListSortDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        private const val dialogTag = "ShareReceiveFileListSortDialogFragment"
        private const val sortTypeArgKey = "arg_key_sort_type"

        @JvmStatic
        fun create(sortType: DocumentSortType): ShareReceiveFileListSortDialogFragment {
            val fragment = ShareReceiveFileListSortDialogFragment()
            val args = Bundle()
            // Stored as the enum's value string and decoded again with DocumentSortType.fromValue
            // in initSortGroup.
            args.putString(sortTypeArgKey, sortType.value)
            fragment.arguments = args
            return fragment
        }

    }

    interface OnShareReceiveFileListSortListener {
        /**
         * @param sortType 排序类型
         */
        fun onSortTypeChanged(sortType: DocumentSortType)
    }

    /**
     * Stays null when neither the activity nor the parent fragment implements the interface, and
     * selections are then dropped.
     */
    private var listener: OnShareReceiveFileListSortListener? = null

    private fun initSortGroup(sheetView: View, args: Bundle?) {
        val sortGroup = sheetView.findViewById<DocBottomSheetSortGroup>(R.id.dg_sort)
        // Missing arguments, a value that fromValue cannot map, or a sort type outside the four
        // handled here all leave the group with no preselection.
        args?.getString(sortTypeArgKey)?.let {
            DocumentSortType.fromValue(it)?.let { sortType ->
                when (sortType) {
                    // The boolean marks ascending: name ascending selects the name option with
                    // true, and name descending selects it with false.
                    FILE_NAME_ASC -> sortGroup.select(R.id.dc_sort_name, true)
                    FILE_NAME_DESC -> sortGroup.select(R.id.dc_sort_name, false)
                    UPDATE_AT_ASC -> sortGroup.select(R.id.dc_sort_update_at, true)
                    UPDATE_AT_DESC -> sortGroup.select(R.id.dc_sort_update_at, false)
                    else -> {}
                }
            }
        }
        sortGroup.setOnSelectedChangeListener(object : DocBottomSheetSortGroup.OnSelectedChangeListener{
            override fun onSelectedChange(id: Int, positive: Boolean) {
                // This reverses the preselection mapping, with positive meaning the ascending
                // type; for example, (dc_sort_update_at, false) gives UPDATE_AT_DESC. Any id other
                // than the two options is ignored.
                when (id) {
                    R.id.dc_sort_name -> listener?.onSortTypeChanged(if(positive) FILE_NAME_ASC else FILE_NAME_DESC)
                    R.id.dc_sort_update_at -> listener?.onSortTypeChanged(if(positive) UPDATE_AT_ASC else UPDATE_AT_DESC)
                }
            }

        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When both the activity and the parent fragment implement the listener, the activity
        // wins.
        if (context is OnShareReceiveFileListSortListener) {
            listener = context
        } else if (parentFragment is OnShareReceiveFileListSortListener) {
            listener = parentFragment as OnShareReceiveFileListSortListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, this returns the base class's dialog and skips the sort
        // sheet setup.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)
        val bottomSheet = View.inflate(context, R.layout.fragment_bottom_sheet_share_receive_sort, null)
        dialog.addTaggedView(dialogTag, bottomSheet, null)
        initSortGroup(bottomSheet, arguments)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
