/*
 * Defines the contract between a screen listing files received through a share and the presenter
 * behind it. The presenter loads and pages the list, tracks selection, moves between folders,
 * sorts, and starts copies into a target drive and folder. The view renders what it is given: head
 * data, list pages, the empty state and the title, and it records tracking events.
 */
package com.mivano.databox.community.share.receive

import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.BasePresenter
import com.mivano.common.activity.BaseView
import com.mivano.databox.community.share.model.ShareFileModel
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.sort.DocumentSortType

interface BaseReceiveFileListContract {

    interface View : BaseView<Presenter> {

        /**
         * Each pair in spmKv becomes one key and value attached to the tracking event named by
         * ctrlName.
         */
        fun track(ctrlName: String, vararg spmKv: Pair<String, String>)

        fun getSpmCnt(): String?

        fun getSpmName(): String?

        val activity: FragmentActivity

        fun updateHeadData(headObject: BaseReceiveFileListPresenter.ShareReceiveItemHeadObject)

        fun getDriveIdToSave(): String

        fun triggerSelectedFileChangeCallback(selectedFileList: MutableList<DocumentItem>)

        /**
         * Unlike updateHeadData, this accepts a null head object.
         */
        fun onUpdateHead(headObject: BaseReceiveFileListPresenter.ShareReceiveItemHeadObject?)

        fun showEmptyView(emptyText: String, emptyIcon: Int)

        /**
         * Both showListData and appendList carry an enableMore flag alongside each batch of items.
         */
        fun showListData(list: List<DocumentItem>, enableMore: Boolean)

        fun appendList(list: List<DocumentItem>, enableMore: Boolean)

        fun updateFolder(fileObject: ShareFileModel)

        fun updateTitle(title: String, subTitle: String, subTitleColorRes: Int)
    }

    interface Presenter : BasePresenter {
        fun refresh()
        fun loadMore()
        fun selectedFileObject(position: Int)
        fun startCopy(driveId: String, targetFolderId: String?, targetFolderName: String?)
        /**
         * Takes the files to copy explicitly as targetFileIds, on top of the drive and folder that
         * startCopy takes.
         */
        fun startCopyWithSelectItems(
            driveId: String,
            targetFolderId: String?,
            targetFolderName: String?,
            targetFileIds: List<String>
        )

        fun toggleSelectAll()
        fun cancelSelectAll()
        fun exitFolder(): Boolean
        fun previewFile(position: Int)

        fun initFirstFolder()
        fun updateSort(sortType: DocumentSortType)
        fun updateTargetDriveIdAndFolderId(targetDriveId: String?, targetFolderId: String?)
        fun onActionCopy()
        fun onActionAllCopy()
        fun onActionDownload()
    }
}
