/*
 * Bottom sheet where the user picks how videos are shown and filtered: grid or list view, a
 * duration filter, whether compilations are used, and a sort order. Before showing, the caller
 * sets videoViewState so each control opens on the current choice, and sortSelectionListener so
 * changes are reported. Both are read only when the dialog is built or a cell is tapped. Each user
 * change logs an analytics event, then makes one listener callback with the new value, so this
 * fragment keeps no selection state of its own.
 */
package com.mivano.databox.biz.videoroom

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.biz.document.DocumentViewMode
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.mivano.databox.widgets.DocBottomSheetGroup
import com.mivano.databox.widgets.DocBottomSheetSortGroup
import com.mivano.databox.widgets.TabSelectView
import unnamed.AnalyticsTracker
import unnamed.ResourceUtil

class SortBottomDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "SafeBoxBottomSheetDialogFragment"
        /**
         * Threshold in seconds, 300. It is matched against limitDuration to preselect the
         * five-minute cell, and it is the value sent to onDurationChanged when that cell is
         * picked.
         */
        private const val DURATION_5_MINUTES = 5 * 60 // 视频时长
    }

    /**
     * Read only while the dialog is built, so it must be set before show. When it is null, each
     * control falls back: no view-mode tab preselected, all durations, no compilation, and file
     * size descending.
     */
    var videoViewState: VideoViewState? = null
    var sortSelectionListener: SortSelectionListener? = null

    /**
     * Builds two tabs, grid then list. The description holds the mode's value so the select
     * listener can map a tab back through DocumentViewMode.fromValue, and at most the tab matching
     * the current mode is flagged as selected.
     */
    fun buildViewModeTabs(): List<TabSelectView.TabItem> {
        return ArrayList<TabSelectView.TabItem>().apply {
            add(TabSelectView.TabItem().apply {
                if (videoViewState?.videoViewMode == DocumentViewMode.GRID) {
                    selectedByDefault = true
                }
                isIcon = true
                text = ResourceUtil.getString(R.string.SquareGridFill)
                description = DocumentViewMode.GRID.value
            })
            add(TabSelectView.TabItem().apply {
                if (videoViewState?.videoViewMode == DocumentViewMode.LIST) {
                    selectedByDefault = true
                }
                isIcon = true
                text = ResourceUtil.getString(R.string.ListView)
                description = DocumentViewMode.LIST.value
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the plain base dialog is returned with none of this menu's
        // controls.
        val activity = this.activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val view = View.inflate(context, R.layout.layout_bottom_video_room_menu, null)
        val tabSelectView = view.findViewById<TabSelectView>(R.id.tab_select_view)
        tabSelectView.setSelectItemObjectList(buildViewModeTabs())
        tabSelectView.setOnSelectChangeListener(object : TabSelectView.OnSelectChangeListener {
            override fun onSelectChanged(selectItemObject: TabSelectView.TabItem) {
                // Modes other than grid and list get no analytics event but are still passed to
                // the listener below.
                val mode = DocumentViewMode.fromValue(selectItemObject.description)
                when (mode) {
                    DocumentViewMode.GRID -> {
                        AnalyticsTracker.trackEvent("Button-click_grid_view")
                    }
                    DocumentViewMode.LIST -> {
                        AnalyticsTracker.trackEvent("Button-click_list_view")
                    }
                    else -> {
                    }
                }
                sortSelectionListener?.onViewModeChanged(DocumentViewMode.fromValue(selectItemObject.description))
            }
        })

        val durationGroup = view.findViewById<DocBottomSheetGroup>(R.id.dg_duration)
        durationGroup.boldSelected = true
        // Only an exact 300 selects the five-minute cell; any other value, including null or 0,
        // selects the all cell.
        when (videoViewState?.limitDuration) {
            DURATION_5_MINUTES -> durationGroup.setSelected(R.id.dg_duration_5_minutes)
            else -> durationGroup.setSelected(R.id.dg_duration_all)
        }
        durationGroup.setOnSelectedListener(object : DocBottomSheetGroup.OnCellSelectedListener {
            override fun onSelected(groupId: Int) {
                onDurationSelected(groupId)
            }
        })

        val compilationGroup = view.findViewById<DocBottomSheetGroup>(R.id.dg_compilation)
        compilationGroup.boldSelected = true
        compilationGroup.setSelected(if (videoViewState?.useCompilation == true) R.id.dg_use_compilation else R.id.dg_not_use_compilation)
        compilationGroup.setOnSelectedListener(object : DocBottomSheetGroup.OnCellSelectedListener {
            override fun onSelected(groupId: Int) {
                // Any cell other than the not-use cell is reported as true.
                sortSelectionListener?.onCompilationChanged(groupId != R.id.dg_not_use_compilation)
            }
        })
        val sortGroup = view.findViewById<DocBottomSheetSortGroup>(R.id.dg_sort)
        // The update-time sort cell and its divider are hidden, but a stored UPDATE_AT order still
        // selects that cell below.
        view.findViewById<View>(R.id.dc_sort_update_at).visibility = View.GONE
        view.findViewById<View>(R.id.divider3).visibility = View.GONE
        sortGroup.selectedBold = true
        // 默认按文件大 降序
        when (videoViewState?.videoSortType) {
            // The second argument is the ascending flag, so CREATE_AT_DESC selects the
            // creation-time cell with false. FILE_SIZE_DESC and null fall to the else branch.
            DocumentSortType.FILE_NAME_ASC -> sortGroup.select(R.id.dc_sort_name, true)
            DocumentSortType.FILE_NAME_DESC -> sortGroup.select(R.id.dc_sort_name, false)
            DocumentSortType.CREATE_AT_ASC -> sortGroup.select(R.id.dc_sort_create_at, true)
            DocumentSortType.CREATE_AT_DESC -> sortGroup.select(R.id.dc_sort_create_at, false)
            DocumentSortType.UPDATE_AT_ASC -> sortGroup.select(R.id.dc_sort_update_at, true)
            DocumentSortType.UPDATE_AT_DESC -> sortGroup.select(R.id.dc_sort_update_at, false)
            DocumentSortType.FILE_SIZE_ASC -> sortGroup.select(R.id.dc_sort_file_size, true)
            else -> sortGroup.select(R.id.dc_sort_file_size, false)
        }
        sortGroup.setOnSelectedChangeListener(object : DocBottomSheetSortGroup.OnSelectedChangeListener {
            override fun onSelectedChange(groupId: Int, isAscending: Boolean) {
                onSortSelected(groupId, isAscending)
            }
        })
        // The inflated menu is attached under TAG, and the dialog is returned unshown for the
        // fragment machinery to display.
        dialog.addTaggedView(TAG, view, null)
        return dialog
    }

    /**
     * Maps the picked cell to seconds: the five-minute cell sends 300, and every other id sends 0.
     */
    fun onDurationSelected(groupId: Int) {
        when (groupId) {
            R.id.dg_duration_5_minutes -> {
                AnalyticsTracker.trackPageEvent(pageTrackId, pageName, "Button-click_filter_more_than_5minutes")
                sortSelectionListener?.onDurationChanged(DURATION_5_MINUTES)
            }
            else -> {
                AnalyticsTracker.trackPageEvent(pageTrackId, pageName, "Button-click_filter_all")
                sortSelectionListener?.onDurationChanged(0)
            }
        }
    }

    /**
     * Turns a sort cell and direction into a DocumentSortType. Unknown ids fall back to file size,
     * and the update-time branch logs no analytics event.
     */
    fun onSortSelected(groupId: Int, isAscending: Boolean) {
        when (groupId) {
            R.id.dc_sort_create_at -> {
                AnalyticsTracker.trackPageEvent(pageTrackId, pageName, "Button-click_filter_sort_by_creationtime")
                sortSelectionListener?.onSortTypeChanged(if (isAscending) DocumentSortType.CREATE_AT_ASC else DocumentSortType.CREATE_AT_DESC)
            }
            R.id.dc_sort_update_at -> {
                sortSelectionListener?.onSortTypeChanged(if (isAscending) DocumentSortType.UPDATE_AT_ASC else DocumentSortType.UPDATE_AT_DESC)
            }
            R.id.dc_sort_name -> {
                AnalyticsTracker.trackPageEvent(pageTrackId, pageName, "Button-click_filter_sort_by_name")
                sortSelectionListener?.onSortTypeChanged(if (isAscending) DocumentSortType.FILE_NAME_ASC else DocumentSortType.FILE_NAME_DESC)
            }
            else -> {
                AnalyticsTracker.trackPageEvent(pageTrackId, pageName, "Button-click_filter_sort_by_size")
                sortSelectionListener?.onSortTypeChanged(if (isAscending) DocumentSortType.FILE_SIZE_ASC else DocumentSortType.FILE_SIZE_DESC)
            }
        }
    }

    /**
     * Adds the fragment in its own transaction with no back stack entry. commitAllowingStateLoss
     * does not throw when the host has already saved its state, but the transaction may then be
     * lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b99645125"
    }

    override fun getPageName(): String {
        return "Page_video"
    }

    /**
     * Each method is called once per user change, after any matching analytics event, with the
     * already-mapped value.
     */
    interface SortSelectionListener {
        fun onViewModeChanged(mode: DocumentViewMode)
        fun onSortTypeChanged(sortType: DocumentSortType)
        fun onDurationChanged(duration: Int)
        fun onCompilationChanged(use: Boolean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
