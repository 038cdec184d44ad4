/*
 * Shows a bottom sheet with folder and timeline view options plus a multi-select button, and
 * forwards each tap to an optional callback. The selected option is kept in viewOption and can be
 * set before the dialog exists. The option rows are highlighted only once onCreateDialog has
 * inflated the layout, and initViews then reapplies the stored option. Choosing multi-select
 * reports the tap and dismisses the sheet, while the view-option rows do not dismiss it
 * themselves.
 */
package com.mivano.databox.photos.fileimages.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.util.RxUtil
import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class FileImagesDisplayTypeBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    var callback: ITransferDisplayTypeCallback? = null

    interface ITransferDisplayTypeCallback {
        fun onFoldersViewActionClick()
        fun onTimelineActionClick()
        fun onMultiselectActionClick()
    }

    private lateinit var mFoldersViewOptionLayout: View
    private lateinit var mTimelineViewOptionLayout: View
    private lateinit var mMultiSelectBtnLayout: View

    private lateinit var bottomSheetDialog: BaseBottomSheetDialog

    enum class ViewOption {
        FOLDERS,
        TIMELINE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the base dialog is returned and no layout is inflated, so the option
        // views stay uninitialized and setViewOption only records the choice.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        bottomSheetDialog = BaseBottomSheetDialog(requireActivity(), R.style.BottomFileCreateDialogStyle)
        createLayout(bottomSheetDialog)
        return bottomSheetDialog
    }

    /**
     * Defaults to FOLDERS, is read back through getViewOption and is applied to the rows in
     * initViews.
     */
    private var viewOption: ViewOption = ViewOption.FOLDERS

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        val view = View.inflate(context, R.layout.fragment_bottom_sheet_album_file_images_display_type, null)
        dialog.addView(view)
        initViews(view)
    }

    private fun initViews(view: View) {
        mFoldersViewOptionLayout = view.findViewById(R.id.folder_view_option)
        mTimelineViewOptionLayout = view.findViewById(R.id.timeline_view_option)
        mMultiSelectBtnLayout = view.findViewById(R.id.multi_select_btn)
        // The callback runs before the highlight changes, and a null callback still moves the
        // highlight.
        RxUtil.setOnShakeProofClickListener(mFoldersViewOptionLayout) {
            callback?.onFoldersViewActionClick()
            setViewOption(ViewOption.FOLDERS)
        }
        RxUtil.setOnShakeProofClickListener(mTimelineViewOptionLayout) {
            callback?.onTimelineActionClick()
            setViewOption(ViewOption.TIMELINE)
        }
        RxUtil.setOnShakeProofClickListener(mMultiSelectBtnLayout) {
            callback?.onMultiselectActionClick()
            dismiss()
        }
        setViewOption(viewOption)
    }

    fun setViewOption(viewOption: ViewOption) {
        this.viewOption = viewOption
        // Avoids touching lateinit views when called before initViews, and the stored value is
        // applied later when the rows are inflated.
        if (!::mFoldersViewOptionLayout.isInitialized ||
            !::mTimelineViewOptionLayout.isInitialized) {
            return
        }
        when (viewOption) {
            ViewOption.FOLDERS -> toggleStateChecked(mFoldersViewOptionLayout,
                mTimelineViewOptionLayout)
            ViewOption.TIMELINE -> toggleStateChecked(mTimelineViewOptionLayout,
                mFoldersViewOptionLayout)
        }
    }

    fun toggleStateChecked(checkedView: View, uncheckedView: View) {
        checkedView.setBackgroundResource(R.drawable.bg_bottom_sheet_tab_selected)
        uncheckedView.setBackgroundResource(R.drawable.bg_bottom_sheet_tab)
    }


    fun getViewOption() = viewOption
}
