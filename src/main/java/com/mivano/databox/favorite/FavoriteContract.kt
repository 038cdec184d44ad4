/*
 * Defines the contract between the favorites list screen and its presenter in the BaseView and
 * BasePresenter pattern. The presenter side exposes the adapter, refresh and selection state, and
 * the view side takes list setup, refresh and loading, error or empty state updates while handing
 * back its recycler view, activity and current file source. Selection runs from enterDocSelect
 * through selectAll or cancelSelectAll to exitDocSelect, and the view is told through the title
 * and selected-file callbacks. Toolbar actions come in through ToolbarBasePresenter.
 */
package com.mivano.databox.favorite

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BasePresenter
import com.mivano.common.activity.BaseView
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.LaunchToolbarSource
import com.mivano.databox.documentsupport.toolbar.ToolbarBasePresenter
import com.mivano.databox.documentsupport.toolbar.ToolbarFlexBoxType
import com.mivano.databox.documentsupport.toolbar.ToolbarItemConfig
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import java.util.HashMap

interface FavoriteContract {

    interface View : BaseView<Presenter> {

        /**
         * The adapter is nullable, so implementations must cope with being given none.
         */
        fun setupRecyclerView(adapter: BaseDocumentAdapter?)

        /**
         * Separate from setRefreshing below: one flag controls whether refresh is allowed, the
         * other the current refreshing state.
         */
        fun setEnableRefresh(enable: Boolean)

        fun setRefreshing(refresh: Boolean)

        fun showLoadingView()

        fun showErrorView()

        fun showEmptyView()

        /**
         * Nullable, like getCurrentFileSourcePage and getViewActivity, so callers must null-check;
         * of these lookups only getCurrentFileSource has a non-null return type.
         */
        fun getRecyclerView(): RecyclerView?

        fun getCurrentFileSource(): FileSource

        fun getCurrentFileSourcePage(): FileSourcePage?

        fun getViewActivity(): FragmentActivity?

        fun enterSelectMode()

        fun hideSelectedModeToolbar()

        fun triggerQuitSelectModeCallback()

        /**
         * isAllSelect lets the title reflect the select-all state, matching the flag passed to
         * triggerSelectedFileChangeCallback.
         */
        fun updateActionBarTitle(title: String, isAllSelect: Boolean)

        fun triggerSelectedFileChangeCallback(fileList: List<DocumentItem>, isSelectAll: Boolean)

        fun showItemMoreActionSheet(
            position: Int,
            documentItem: DocumentItem,
            fileSourcePage: FileSourcePage
        )

        /**
         * copy defaults to false, so callers that omit it get a move; passing true reuses the same
         * dialog for copying.
         */
        fun showMultiDriveMoveDialog(currentFolderFileId: String?, copy: Boolean = false)

        fun onShowShareDialog(
            selectedFileList: List<FileObject>,
            fileSourcePage: FileSourcePage,
            type: ShareType
        )
    }

    interface Presenter : BasePresenter, ToolbarBasePresenter {

        fun handleRefresh()

        fun refreshItemView(fileObject: DocumentItem)

        fun getAdapter(): BaseDocumentAdapter

        fun enterDocSelect()

        /**
         * This overload takes the item that starts selection and, unlike the no-argument one
         * above, returns a Boolean the caller receives.
         */
        fun enterDocSelect(fileObject: DocumentItem): Boolean

        fun inSelectState(): Boolean

        fun exitDocSelect()

        fun isSelectAll(): Boolean

        fun selectAll()

        fun cancelSelectAll()

        fun getSelectItems(): MutableList<DocumentItem>

        fun getCurrentFolderFileObject(): FileObject?

        fun handleFileDeleted(fileModel: DocumentItem)

        /**
         * Each override from here to the end of Presenter only calls the ToolbarBasePresenter
         * default, so implementations keep the inherited behaviour unless they override the method
         * themselves.
         */
        override fun handleToolbarActionAppealEvent() {
            super.handleToolbarActionAppealEvent()
        }

        override fun handleToolbarActionTingWuReport() {
            super.handleToolbarActionTingWuReport()
        }

        override fun handleToolbarActionDeleteEvent() {
            super.handleToolbarActionDeleteEvent()
        }

        override fun handleToolbarActionPublicShareEvent() {
            super.handleToolbarActionPublicShareEvent()
        }

        override fun handleToolbarActionPrivacyShareEvent() {
            super.handleToolbarActionPrivacyShareEvent()
        }

        override fun handleToolbarActionCopyEvent() {
            super.handleToolbarActionCopyEvent()
        }

        override fun handleToolbarActionOnlineUncompressEvent() {
            super.handleToolbarActionOnlineUncompressEvent()
        }

        override fun handleToolbarActionOnlinePrintEvent() {
            super.handleToolbarActionOnlinePrintEvent()
        }

        override fun handleToolbarActionAddToAlbumEvent(activity: FragmentActivity) {
            super.handleToolbarActionAddToAlbumEvent(activity)
        }

        override fun handleToolbarActionMoveEvent() {
            super.handleToolbarActionMoveEvent()
        }

        override fun handleToolbarActionConvertToOtherTypeEvent() {
            super.handleToolbarActionConvertToOtherTypeEvent()
        }

        override fun handleToolbarActionOpenByExternalAppEvent() {
            super.handleToolbarActionOpenByExternalAppEvent()
        }

        override fun handleToolbarActionCancelFavoriteEvent() {
            super.handleToolbarActionCancelFavoriteEvent()
        }

        override fun handleToolbarActionFavoriteEvent() {
            super.handleToolbarActionFavoriteEvent()
        }

        override fun handleToolbarActionDetailEvent() {
            super.handleToolbarActionDetailEvent()
        }

        /**
         * Besides the album hook, this is the only toolbar hook with parameters: it takes the
         * toolbar item configuration map, an optional activity and the launch source, and passes
         * all three on unchanged.
         */
        override fun handleToolbarActionMoreEvent(
            toolbarItemConfigMap: HashMap<ToolbarFlexBoxType, ToolbarItemConfig>,
            activity: FragmentActivity?,
            launchToolbarSource: LaunchToolbarSource
        ) {
            super.handleToolbarActionMoreEvent(toolbarItemConfigMap, activity, launchToolbarSource)
        }

        override fun handleToolbarActionRenameEvent() {
            super.handleToolbarActionRenameEvent()
        }

        override fun handleToolbarActionDownloadEvent() {
            super.handleToolbarActionDownloadEvent()
        }

        override fun handleToolbarActionSaveToLocalAlbumEvent() {
            super.handleToolbarActionSaveToLocalAlbumEvent()
        }
    }

}
