/*
 * Drives a browsable list of received shared files. A route stack records the folders entered, and
 * each enter or exit updates the view and then calls refresh(). Selection is kept in two places:
 * the isSelected flag on each DocumentItem and the shared mSelectedFileObjects list. Every
 * selection change rebuilds the header object with the select-all flag, pushes it to the view and
 * reports the selected list. Copying opens the main module's move picker for the stored target
 * drive and folder.
 */
package com.mivano.databox.community.share.receive

import com.mivano.common.activity.LaunchHost
import com.mivano.databox.community.share.model.ShareFileModel
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemDocumentObject
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.util.isRootFolderId
import java.util.Stack

abstract class BaseReceiveFileListPresenter (open val mView: BaseReceiveFileListContract.View,
                                             val mAdapter: ShareReceiveFileAdapterWarp) : BaseReceiveFileListContract.Presenter {
    /**
     * Read once from the view at construction, so later changes on the view side are not seen
     * here.
     */
    val currentDriveId = mView.getDriveIdToSave()
    /**
     * The bottom entry is the first folder entered, and exitFolder never pops it.
     */
    val mRouteStack = Stack<ShareFileModel>()
    /**
     * Mirrors the isSelected flags of the current document rows; selectedFileObject keeps it free
     * of duplicates.
     */
    val mSelectedFileObjects: MutableList<DocumentItem> = ArrayList()
    var mHeadViewObject: ShareReceiveItemHeadObject = ShareReceiveItemHeadObject("", "", DocumentSortType.FILE_NAME_ASC, false)
    @JvmField
    var mTargetDriveId: String? = null
    @JvmField
    var mTargetFileId: String? = null

    fun enterFolder(fileObject: ShareFileModel) {
        mRouteStack.push(fileObject)
        mView.updateFolder(fileObject)
        refresh()
    }


    override fun exitFolder(): Boolean {
        // With one entry or none there is no parent to return to. Returning false lets the caller
        // handle back itself: for [root, A] it pops to root and returns true, while for [root] it
        // returns false.
        if (mRouteStack.size <= 1) {
            return false
        }
        mRouteStack.pop()
        mView.updateFolder(mRouteStack.peek())
        refresh()
        return true
    }

    fun updateSelect(fileId: String?) {
        // A root folder id selects every document row, and any other id clears the selection.
        if (fileId.isRootFolderId()) {
            selectAll()
        } else {
            cancelSelectAll()
        }
    }

    override fun selectedFileObject(position: Int) {
        val fileObject = getDocumentItem(position)
        if (fileObject == null) {
            return
        }
        fileObject.isSelected = !fileObject.isSelected
        if (fileObject.isSelected) {
            if (!mSelectedFileObjects.contains(fileObject)) {
                mSelectedFileObjects.add(fileObject)
            }
        } else {
            mSelectedFileObjects.remove(fileObject)
        }
        // The header counts as "all selected" only when the selected count equals the document
        // count. For example, 3 of 3 gives true, and after deselecting one, 2 of 3 gives false.
        triggerSelectedFileChangeCallback(mSelectedFileObjects.size == getDocumentList().size)
        mAdapter.warpNotifyDataSetChanged()
        mView.track("Button-click_pickfile", "file_id" to fileObject.fileId)
    }

    fun triggerSelectedFileChangeCallback(isSelectAll: Boolean) {
        mHeadViewObject = mHeadViewObject.copy(selectedAll = isSelectAll)
        mView.onUpdateHead(mHeadViewObject)
        mView.triggerSelectedFileChangeCallback(mSelectedFileObjects)
    }

    override fun toggleSelectAll() {
        if (mHeadViewObject.selectedAll) {
            cancelSelectAll()
        } else {
            selectAll()
        }
    }

    override fun updateTargetDriveIdAndFolderId(driveId: String?, folderId: String?) {
        mTargetDriveId = driveId
        mTargetFileId = folderId
    }

    fun selectAll() {
        // Clearing before addAll keeps a repeated selectAll from adding the same items twice.
        mSelectedFileObjects.clear()
        val objects = getDocumentList()
        objects.forEach {
            it.isSelected = true
        }
        mSelectedFileObjects.addAll(objects)
        mAdapter.warpNotifyDataSetChanged()
        triggerSelectedFileChangeCallback(true)
    }

    override fun cancelSelectAll() {
        mSelectedFileObjects.clear()
        val objects = getDocumentList()
        objects.forEach {
            it.isSelected = false
        }
        mAdapter.warpNotifyDataSetChanged()
        triggerSelectedFileChangeCallback(false)
    }

    fun getDocumentList(): List<DocumentItem> {
        // Only document rows are kept, so header or other row types never count toward selection.
        return mAdapter.data.mapNotNull { (it as? ShareReceiveItemDocumentObject)?.documentItem }
    }

    fun getDocumentItem(position: Int): DocumentItem? {
        // An index at or past the end yields null instead of throwing, and the caller then does
        // nothing.
        if (mAdapter.data.size <= position) {
            return null
        }
        val fileObject = mAdapter.getItem(position)
        if (fileObject !is ShareReceiveItemDocumentObject) {
            return null
        }
        return fileObject.documentItem
    }

    override fun updateSort(sortType: DocumentSortType) {
        mView.track("Button-click_orderby")
        // The header is updated before the reload, so the new sort is shown while the list
        // refreshes.
        mHeadViewObject = mHeadViewObject.copy(sortType = sortType)
        mView.onUpdateHead(mHeadViewObject)
        refresh()
    }

    override fun onActionAllCopy() {
        // Everything is selected first, so the copy covers the whole current list.
        selectAll()
        actionCopy(mSelectedFileObjects)
    }


    override fun onActionCopy() {
        actionCopy(mSelectedFileObjects)
    }

    open fun actionCopy(targetFileObjects: List<DocumentItem>) {
        if (targetFileObjects.isEmpty()){
            return
        }
        // If there is no module instance or the activity is not a LaunchHost, nothing happens. The
        // picker is started with request code 100.
        MainModuleApi.getInstance()?.let { moduleApi ->
            val activity = mView.activity
            val host = (activity as? LaunchHost) ?: return
            // Without a chosen target folder the copy goes to the drive root
            val shareReceiveSelectFileParams = BaseSelectFileParams(
                BaseSelectModeEnum.MODE_SHARE_RECEIVE,
                null,
                null,
                mTargetDriveId,
                mTargetFileId ?: "root"
            )
            moduleApi.startMoveForResult(host, shareReceiveSelectFileParams, 100)
        }
    }

    override fun destroy() {

    }

    override fun pause() {
    }

    override fun resume() {
    }

    /**
     * Treated as immutable in practice: each update uses copy() and hands a new object to the
     * view.
     */
    data class ShareReceiveItemHeadObject(
        var avatar: String?,
        val userId: String?,
        val sortType: DocumentSortType? = null,
        val selectedAll: Boolean = false
    )

}
