/*
 * Drives the file list for a received share: it lists one folder at a time through
 * ShareDocumentManager, pages with a marker, and moves into subfolders through the route stack
 * inherited from the base presenter. It also starts preview, download and copy of the selected
 * files. refresh and loadMore share mMarker. refresh resets it and loadMore continues from it.
 * Each stores the next marker only if the folder it requested is still on top of the route stack,
 * so a reply that arrives after the user has moved to another folder is dropped.
 */
package com.mivano.databox.community.share.receive

import com.mivano.common.fileobject.filetype.FolderFileType
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmEntity
import com.mivano.databox.community.share.model.ShareFileModel
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.document.manager.DocumentMarkerObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R
import com.mivano.databox.share.helper.ShareValidDateHelper
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.RecentUpdateRequest
import com.mivano.databox.community.service.idl.model.RecentUpdateResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mShareTokenObject supplies the token for listing, preview and download. shareFileId picks the
 * first folder, and spmShareFrom is only used as the "from" value when copying is tracked.
 */
class ShareReceiveFileListPresenter(
    mView: BaseReceiveFileListContract.View,
    mAdapter: ShareReceiveFileAdapterWarp,
    val mShareTokenObject: ShareTokenObject,
    val mShareReceiveResponse: ShareReceiveResponse,
    val shareFileId: String?,
    val spmShareFrom: String? = null
) : BaseReceiveFileListPresenter(mView, mAdapter) {

    companion object {
        const val DEFAULT_MARKER = ""
        /**
         * Sent as the last argument of every ListFileRequestObject built by getRequestArgs.
         */
        const val DEFAULT_PAGE_LIMIT = 100
    }

    /**
     * Paging cursor for the folder on top of the route stack; it is only replaced by a reply for
     * that same folder.
     */
    private var mMarker: String

    init {
        // The header starts sorted by FILE_NAME_DESC; updateSort later replaces this object with a
        // copy.
        mHeadViewObject = ShareReceiveItemHeadObject(
            mShareReceiveResponse.avatar,
            mShareReceiveResponse.creatorId,
            DocumentSortType.FILE_NAME_DESC,
            false
        )
        mMarker = DEFAULT_MARKER
    }

    override fun initFirstFolder() {
        // Recent-update ids are fetched in their own coroutine, so entering the folder does not
        // wait for them.
        getRecentUpdateFiles()
        val sharedFolder = FileObject(FolderFileType()).apply {
            // With no shareFileId the listing starts at the folder id "root".
            fileId = shareFileId ?: "root"
        }
        val currentFolder = ShareFileModel(sharedFolder)
        enterFolder(currentFolder)
        //刷新标题头部
        val appContext = AppContext.get()
        val shareTitle = ShareReceiveHelper.getValidShareCreateUserName(
            mShareReceiveResponse,
            appContext.getString(R.string.share_receive_title),
            appContext.getString(R.string.share_receive_title_empty)
        )
        val validDate = ShareValidDateHelper.getReceiveValidDate(
            appContext,
            mShareReceiveResponse.expiration
        )
        // Example: a known expiry that can expire gives the share_receive_date_hint text around
        // validDate.title, in red when closeExpire is set. A never-expiring share shows the title
        // as is, and an unknown expiry shows empty text in the tertiary color.
        val desResId: Int
        val desContent: String
        if (validDate != null) {
            desContent = if (!validDate.neverExpire()) {
                appContext.getString(R.string.share_receive_date_hint, validDate.title)
            } else {
                validDate.title
            }
            desResId = if (validDate.closeExpire) {
                R.color.ui_red_primary
            } else {
                R.color.ui_context_tertiary
            }
        } else {
            desResId = R.color.ui_context_tertiary
            desContent = ""
        }
        mView.updateTitle(shareTitle, desContent, desResId)
        //初始化UI状态
        mView.updateHeadData(mHeadViewObject)
    }

    /**
     * 获取更新的文件操作
     */
    fun getRecentUpdateFiles() {
        val shareId = mShareTokenObject.shareId
        // Both null and empty share ids skip the request.
        if (shareId.isNullOrEmpty()) return
        // The response is used on the main thread. On success the ids are stored in
        // ShareReceiveDataCenter and the list is redrawn only if it already has rows, so the
        // highlights appear on rows that are loaded. On failure the stored set is cleared.
        GlobalScope.launch(Dispatchers.Main) {
            val request = RecentUpdateRequest().apply {
                this.shareId = shareId
            }
            val result = CommunityRpc.getRecentUpdateFiles(request)
            if (result.isSuccess) {
                val response: RecentUpdateResponse = result.getOrThrow()
                ShareReceiveDataCenter.updateRecentUpdateIdSet(shareId, response)
                if (!mAdapter.data.isNullOrEmpty()) {
                    mAdapter.warpNotifyDataSetChanged()
                }
            }
            if (result.isFailure) {
                ShareReceiveDataCenter.clearRecentUpdateSet()
            }
        }
    }

    override fun refresh() {
        // Load-more is turned off while the first page reloads, so loadMore cannot run with a
        // marker from the old listing.
        mMarker = DEFAULT_MARKER
        mAdapter.setEnableLoadMore(false)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val context = AppContext.get()
                // The folder is captured before the suspend call so the reply can be matched
                // against the stack afterwards.
                val currentShareFile = mRouteStack.peek()
                val fileId = currentShareFile.fileObject.fileId
                val shareToken = mShareTokenObject.shareToken
                val requestModel = getRequestArgs(fileId, mMarker).toModel()
                val receiveObject =
                    ShareDocumentManager.getShareDocumentData(shareToken, requestModel) as DocumentMarkerObject
                val dataList = receiveObject.items
                val nextMaker = receiveObject.nextMaker
                // Load-more stays enabled only while the server returns a non-blank next marker.
                val enableLoadMore = !nextMaker.isNullOrBlank()
                // If the user entered or left a folder meanwhile, the result is discarded and
                // mMarker keeps its value.
                if (mRouteStack.peek() != currentShareFile) return@launch
                mMarker = nextMaker
                //显示列表
                if (!dataList.isNullOrEmpty()) {
                    mView.showListData(dataList, enableLoadMore)
                } else {//空页面
                    // An empty root means the share itself is gone, so it shows the deleted text
                    // with the failure icon; an empty subfolder gets the ordinary empty-folder
                    // text.
                    val isRoot = fileId.isRootFolderId()
                    val emptyText = if (isRoot) {
                        context.getString(R.string.share_error_deleted)
                    } else {
                        context.getString(R.string.share_folder_empty)
                    }
                    val emptyIconRes = if (isRoot) {
                        R.drawable.icon_code_failed
                    } else {
                        R.drawable.ic_document_empty
                    }
                    mView.showEmptyView(
                        emptyText,
                        emptyIconRes
                    )
                }
                // A positive punishedFileCount marks the route as holding punished files before
                // the header folder is updated.
                refreshShareView(currentShareFile, receiveObject.punishedFileCount > 0)
                //更新选中状态
                updateSelect(receiveObject.parentFolderId)
            } catch (e: Exception) {
                // Load-more is re-enabled so paging can be retried; a null exception message shows
                // as empty text.
                mAdapter.loadMoreComplete()
                mAdapter.setEnableLoadMore(true)
                mView.showEmptyView(
                    e.message ?: "",
                    R.drawable.icon_code_failed
                )
                TraceUtil.error(
                    "ShareReceiveFileListPresenter",
                    "refresh",
                    e
                )
            }
        }
    }

    /**
     * Does nothing if the folder is no longer on top. When the flag is set it marks every folder
     * on the route stack, and it never clears the flag.
     */
    fun refreshShareView(currentShareFile: ShareFileModel, hasPunishedFile: Boolean) {
        if (mRouteStack.peek() != currentShareFile) {
            return
        }
        if (hasPunishedFile) {
            for (item in mRouteStack) {
                item.hasPunishedFile = true
            }
        }
        mView.updateFolder(mRouteStack.peek())
    }

    override fun loadMore() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val currentShareFile = mRouteStack.peek()
                val fileId = currentShareFile.fileObject.fileId
                val shareToken = mShareTokenObject.shareToken
                val requestModel = getRequestArgs(fileId, mMarker).toModel()
                val receiveObject =
                    ShareDocumentManager.getShareDocumentData(shareToken, requestModel) as DocumentMarkerObject
                val dataList = receiveObject.items
                val nextMaker = receiveObject.nextMaker
                // Same paging rule as refresh: a blank or null next marker ends load-more.
                val enableLoadMore = !nextMaker.isNullOrBlank()
                if (mRouteStack.peek() != currentShareFile) return@launch
                mMarker = nextMaker
                mView.appendList(dataList, enableLoadMore)
                refreshShareView(currentShareFile, receiveObject.punishedFileCount > 0)
                // An empty page keeps the header's select-all state; any new rows are unselected,
                // so select-all becomes false.
                triggerSelectedFileChangeCallback(if (dataList.isEmpty()) mHeadViewObject.selectedAll else false)
            } catch (e: Exception) {
                // Appending nothing with load-more still true lets the view try again. mMarker is
                // unchanged, so the same page is requested.
                mView.appendList(listOf(), true)
                TraceUtil.error(
                    "ShareReceiveFileListPresenter",
                    "loadMore",
                    e
                )
            }
        }
    }

    fun getRequestArgs(fileId: String, marker: String): ListFileRequestObject {
        // The header's sort type is split into a pair whose first and second parts become the sort
        // arguments of the request, so changing the sort changes every later page.
        val sortTypePair = DocumentSortType.getDocumentSortTypePair(mHeadViewObject.sortType)
        return ListFileRequestObject(
            fileId,
            marker,
            mShareReceiveResponse.shareId,
            sortTypePair.first,
            sortTypePair.second,
            DEFAULT_PAGE_LIMIT
        )
    }

    override fun previewFile(position: Int) {
        // Positions without an item are ignored. A folder is pushed onto the route stack, and a
        // file opens preview with the current list's file objects as its neighbours.
        val currentItem = getDocumentItem(position) ?: return
        if (currentItem.isFolder) {
            mView.track("Button-click_document", "file_id" to currentItem.fileId)
            val nextFolder = ShareFileModel(currentItem.fileObject)
            enterFolder(nextFolder)
        } else {
            mView.track("Button-click_seedetails", "file_id" to currentItem.fileId)
            val fileList = getDocumentList().map { it.fileObject }
            nav2Preview(currentItem.fileObject, fileList)
        }
    }

    private fun nav2Preview(
        currentSelectedFileObject: FileObject,
        fileObjectList: List<FileObject>
    ) {
        // The preview gets the share token and response so it can read the files in the context of
        // the share.
        ShareReceivePreviewActivity.launchWithTypeFilter(
            mView.activity,
            PreviewObject.buildSharePreviewObject(
                currentSelectedFileObject, fileObjectList, mShareTokenObject
            ),
            false,
            mShareTokenObject,
            mShareReceiveResponse
        )
    }

    override fun updateSort(sortType: DocumentSortType) {
        mView.track("Button-click_orderby")
        // The header is copied with the new sort type, redrawn, and the list is reloaded from the
        // first marker.
        mHeadViewObject = mHeadViewObject.copy(sortType = sortType)
        mView.onUpdateHead(mHeadViewObject)
        refresh()
    }

    override fun actionCopy(targetFileObjects: List<DocumentItem>) {
        // Copying itself is left to the base class; this override only adds tracking, with an
        // empty "from" when spmShareFrom is null.
        super.actionCopy(targetFileObjects)
        val objectId =
            targetFileObjects.map { it.fileId }
        mView.track("Button-click_transfer",
            "file_id_list" to objectId.toString(),
            "from" to (spmShareFrom ?: "")
        )
    }

    override fun onActionDownload() {
        // Download needs a live activity and at least one selected file.
        if (mView.activity == null) {
            return
        }
        if (mSelectedFileObjects.isEmpty()) {
            return
        }
        val objectId = mSelectedFileObjects.map { it.fileId }
        mView.track("Button-click_file_download", "file_id_list" to objectId.toString())
        //申请权限
        PermissionRequestHelper.requestStoragePermission(mView.activity) { _, _, grantResult ->
            if (grantResult == 0) {
                for (item in mSelectedFileObjects) {
                    item.fileObject.shareTokenObject = mShareTokenObject
                }
                ShareReceiveActionManager.startDownload(
                    mView.activity,
                    mShareTokenObject.shareToken,
                    mShareReceiveResponse.shareId ?: "",
                    mSelectedFileObjects
                )
                cancelSelectAll()
            }
        }
    }

    override fun startCopy(driveId: String, targetFolderId: String?, targetFolderName: String?) {
        // Copies the currently selected files by their ids.
        startCopyWithSelectItems(driveId, targetFolderId, targetFolderName, mSelectedFileObjects.map { it.fileId })
    }

    override fun startCopyWithSelectItems(driveId: String, targetFolderId: String?, targetFolderName: String?, targetFileIds: List<String>) {
        // An empty id list starts no copy.
        if (targetFileIds.isEmpty()) {
            return
        }
        // The copy runs in a new main-thread scope not tied to the view; a null shareId is passed
        // as an empty string.
        CoroutineScope(Dispatchers.Main).launch {
            ShareReceiveManager.startCopyWithToken(
                mView.activity,
                mShareTokenObject,
                mShareReceiveResponse.shareId ?: "",
                driveId,
                targetFolderId,
                targetFolderName,
                targetFileIds,
                SpmEntity(mView.getSpmCnt(), mView.getSpmName(), "")
            )
        }
    }

}
