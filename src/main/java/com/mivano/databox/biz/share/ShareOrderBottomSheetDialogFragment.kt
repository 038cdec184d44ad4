/*
 * Shows a bottom sheet for choosing the sort order of the share list. onCreateDialog inflates the
 * sheet, preselects the entry that matches the inherited sortType, and passes each later choice to
 * onSortSelected. newInstance stores the sort type in the arguments under "sortType". A small
 * id-to-view cache sits beside this and is emptied in onDestroyView, so it never outlives the view
 * hierarchy it was filled from.
 */
package com.mivano.databox.biz.share

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.mivano.databox.R
import com.mivano.databox.biz.document.DocBottomSheetDialogFragment
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.mivano.databox.widgets.DocBottomSheetSortGroup

class ShareOrderBottomSheetDialogFragment : DocBottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity there is no context to build the sheet with, so the
        // parent's dialog is returned instead.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)

        val root =
            View.inflate(context, R.layout.fragment_bottom_sheet_share_manage, null) ?: return dialog

        dialog.addTaggedView(null, root, null)

        val sort: DocBottomSheetSortGroup = root.findViewById(R.id.dg_sort)

        // The boolean passed to select is true for ascending; any sort type not listed here leaves
        // nothing preselected.
        when (sortType) {
            DocumentSortType.FILE_NAME_ASC -> sort.select(R.id.dc_sort_name, true)
            DocumentSortType.FILE_NAME_DESC -> sort.select(R.id.dc_sort_name, false)
            DocumentSortType.CREATE_AT_ASC -> sort.select(R.id.dc_sort_create_at, true)
            DocumentSortType.CREATE_AT_DESC -> sort.select(R.id.dc_sort_create_at, false)
            else -> {
            }
        }

        sort.setOnSelectedChangeListener(object : DocBottomSheetSortGroup.OnSelectedChangeListener {
            override fun onSelectedChange(selectedId: Int, asc: Boolean) {
                onSortSelected(selectedId, asc)
            }
        })

        return dialog
    }

    // Views looked up by id on the fragment's root view, cached until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The map is created on first use. On a miss the view is looked up on the fragment's view and
     * stored, but a missing view or unknown id returns null without caching, so it is looked up
     * again next time.
     */
    fun findCachedView(layoutId: Int): View? {
        var localViewCache = viewCache
        if (localViewCache == null) {
            localViewCache = hashMapOf()
            viewCache = localViewCache
        }

        var cachedView = localViewCache[layoutId]
        if (cachedView == null) {
            cachedView = view?.findViewById(layoutId) ?: return null
            localViewCache[layoutId] = cachedView
        }

        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {

        @JvmStatic
        fun newInstance(sortType: DocumentSortType): ShareOrderBottomSheetDialogFragment {
            val f = ShareOrderBottomSheetDialogFragment()

            val bundle = Bundle()
            // The enum's string value is stored, not the enum itself.
            bundle.putString("sortType", sortType.value)
            f.arguments = bundle

            return f
        }
    }
}
