/*
 * Backs a document list page: it keeps the displayed items in mCurrentItemList and reports page
 * state to observers through three LiveData streams. A refresh or load-more asks DocumentManager
 * for a page, drops replies whose parent folder no longer matches the current folder, and runs the
 * rest through GroupingHandler. Special folders are then prepended, and setData merges the result
 * and emits a LoadResult. Folder and drive ids are always read from the DocumentTreeViewModel
 * given to initParams, and stay null until it is set. Local edits such as delete, favorite, update
 * and resort rebuild the list through the grouping handler and broadcast an offline-file trigger
 * on RxBus.
 */
package com.mivano.databox.filepages.document

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.common.fileobject.SpecialFolderTypeEnum
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.viewmodel.DocumentTreeViewModel
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.group.DocumentGroupType
import com.mivano.databox.filecore.group.GroupingHandler
import com.mivano.databox.filecore.idl.`object`.file.SpecialFolderFileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.base.sealedlivedata.SelectResult
import com.mivano.databox.filepages.document.data.OfflineFileDataSource
import com.mivano.databox.filepages.document.data.OfflineFileEvent
import com.mivano.databox.filepages.document.data.OfflineFileUpdateTriggerEvent
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.filepages.service.DocumentDataProvider
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast

/**
 * Subclasses customise it through viewModelTag, which prefixes trace lines, and
 * tryGetSpecialFolder, which supplies rows to pin at the top.
 */
open class BaseDocumentListViewModel : ViewModel() {

    var mDocumentTreeViewModel: DocumentTreeViewModel? = null

    /**
     * The file id of the item that needs to scroll into view
     */
    var mTargetScrollFileId: String? = null

    /**
     * Every handler rebuilds this list in place with clear plus addAll; getCurrentList returns
     * this same mutable instance typed as List.
     */
    val mCurrentItemList = mutableListOf<DocumentItem>()
    val mLoadResultLiveData: MutableLiveData<LoadResult> = MutableLiveData()

    val mSelectResultLiveData: MutableLiveData<SelectResult> = MutableLiveData()

    val mContextEventLiveData: MutableLiveData<ContextEvent> = MutableLiveData()

    /**
     * The initial layout, sort and group values come from DocumentSettings; the grouping handler
     * is built from the initial group type, and setGroupType keeps the two in step.
     */
    var mLayoutType = DocumentSettings.getDocumentLayoutType()
    var mSortType = DocumentSettings.getDocumentSortType()
    var mGroupType = DocumentSettings.getDocumentGroupType()
    var mGroupingHandler = GroupingHandler(mGroupType)

    var mFileSource: FileSource = FileSource.FILE_LIST

    open val viewModelTag: String = "BaseDocumentViewModel"

    /**
     * A null fileSource falls back to FILE_LIST, and a non-empty targetScrollFileId later makes
     * executeRefreshListData pass isNormalFlow as false.
     */
    fun initParams(
        documentTreeViewModel: DocumentTreeViewModel?,
        fileSource: FileSource?,
        targetScrollFileId: String? = null
    ) {
        mDocumentTreeViewModel = documentTreeViewModel
        mFileSource = fileSource ?: FileSource.FILE_LIST
        mTargetScrollFileId = targetScrollFileId

        if (null == documentTreeViewModel) {
            TraceUtil.trace("[$viewModelTag] mDocumentTreeViewModel is null")
        }
    }

    fun getLoadResultLiveData(): LiveData<LoadResult> {
        return mLoadResultLiveData
    }

    fun getContextEventLiveData(): LiveData<ContextEvent> {
        return mContextEventLiveData
    }

    fun getCurrentList(): List<DocumentItem> {
        return mCurrentItemList
    }

    fun getLayoutType(): DocumentViewMode {
        return mLayoutType
    }

    fun setLayoutType(documentViewMode: DocumentViewMode) {
        mLayoutType = documentViewMode
    }

    fun getSortType(): DocumentSortType {
        return mSortType
    }

    /**
     * Only the field changes here; updateFileSort is the path that also persists the choice and
     * re-sorts the list.
     */
    fun setSortType(documentSortType: DocumentSortType) {
        mSortType = documentSortType
    }

    fun getGroupType(): DocumentGroupType {
        return mGroupType
    }

    /**
     * Changes how later results are grouped but does not reload or regroup the items already
     * shown.
     */
    fun setGroupType(documentGroupType: DocumentGroupType) {
        mGroupType = documentGroupType
        mGroupingHandler.updateGroupingStrategy(mGroupType)
    }

    /**
     * INIT is emitted first so observers reset before any async result arrives, then a forced
     * reload, a title update and a share-status query follow.
     */
    fun refreshPage() {
        mLoadResultLiveData.value = LoadResult.NoDataStatus.INIT
        refreshListData(true)
        mContextEventLiveData.value = ContextEvent.UpdateTitleEvent(
            fileObject = mDocumentTreeViewModel?.getCurrent()
        )
        refreshShareStatus()
    }

    /**
     * LiveData value setters require the main thread, so DocumentManager must deliver these
     * callbacks there.
     */
    fun refreshListData(forceRefresh: Boolean) {
        executeRefreshListData(forceRefresh, object : Callback<DocumentObject> {
            override fun onSuccess(documentObject: DocumentObject) {
                // Discard the result if it belongs to a folder other than the current one
                if (!TextUtils.equals(mDocumentTreeViewModel?.currentFolderId, documentObject.parentFolderId)) {
                    TraceUtil.trace("[$viewModelTag] refresh folderId not match. ",
                        "fileId=${mDocumentTreeViewModel?.currentFolderId}", ", parentFileId=${documentObject.parentFolderId}")
                    CustomToast.showToast(R.string.loading_failed)
                    return
                }

                // The first argument is true for a refresh and false for load-more; the sort type
                // is read again from DocumentSettings rather than from mSortType.
                val groupResultList = mGroupingHandler.groupSort(
                        true, documentObject.items.map { it.fileObject }, DocumentSettings.getDocumentSortType()
                ).map { DocumentItem(it) }
                // isFirstLoad is true, so special folders are prepended even when grouping is off.
                val list = getResultFolderByGroupMode(groupResultList, true)
                // A non-empty data source makes setData record the launch metric for backup or
                // resource drives.
                setData(true, list, DocumentDataProvider.documentDataSource)
                if ("root" == mDocumentTreeViewModel?.currentFolderId) {
                    TraceUtil.trace("[$viewModelTag] launch_yunpan_app executeRefresh onSuccess", ", currentFolderId=${mDocumentTreeViewModel?.currentFolderId}", ", list size=${list.size}")
                }
            }

            override fun onException(code: String?, reason: String?) {
                // Null code or reason becomes an empty string, because LoadErrorStatus takes
                // non-null values.
                mLoadResultLiveData.value = LoadResult.LoadErrorStatus(
                        code = code ?: "", reason = reason ?: ""
                )
            }

            override fun onProgress(fileModels: DocumentObject?, progress: Int) {
                // Any progress callback maps to LOADING, whatever the progress value.
                mLoadResultLiveData.value = LoadResult.NoDataStatus.LOADING
            }
        })
    }

    fun executeRefreshListData(
        forceRefresh: Boolean,
        callback: Callback<DocumentObject>
    ) {
        if (null == mDocumentTreeViewModel) {
            TraceUtil.trace("[$viewModelTag] mDocumentTreeViewModel is null")
        }
        // Normal flow means no item is waiting to be scrolled into view.
        val isNormalFlow: Boolean = mTargetScrollFileId.isNullOrEmpty()

        // This call is still made when the tree view model is null, with null folder and drive
        // ids.
        DocumentManager.getInstance().refreshWithCover(
            mDocumentTreeViewModel?.currentFolderId,
            forceRefresh, mDocumentTreeViewModel?.currentDriveId, callback, isNormalFlow,
            mFileSource, isInGroupMode(), getDocumentSortTypeByGroupType())
    }

    /**
     * Unlike refresh, a failed load-more does not emit LoadErrorStatus; it ends in MORE_COMPLETE.
     */
    fun loadMore() {
        executeLoadMore(object : Callback<DocumentObject> {
            override fun onSuccess(documentObject: DocumentObject) {
                // Discard the result if it belongs to a folder other than the current one
                if (!TextUtils.equals(mDocumentTreeViewModel?.currentFolderId, documentObject.parentFolderId)) {
                    TraceUtil.trace("[$viewModelTag] loadMore folderId not match. ",
                        "fileId=${mDocumentTreeViewModel?.currentFolderId}", ", parentFileId=${documentObject.parentFolderId}")
                    CustomToast.showToast(R.string.load_more_fail)
                    return
                }
                val groupResultList = mGroupingHandler.groupSort(
                        false, documentObject.items.map { it.fileObject }, DocumentSettings.getDocumentSortType()
                ).map { DocumentItem(it) }
                // With isFirstLoad false, special folders are prepended only in group mode, where
                // setData also replaces the whole list.
                val list = getResultFolderByGroupMode(groupResultList, false)
                // An empty data source skips the launch metric.
                setData(false, list, "")
            }

            override fun onException(code: String?, reason: String?) {
                // Only the exact pair code "-1" with reason "no more data." counts as the normal
                // end of paging and shows no toast; anything else is traced and toasted.
                if ("-1" != code || "no more data." != reason) {
                    TraceUtil.trace("[$viewModelTag] loadMore onException", "code = $code", "reason = $reason")
                    CustomToast.showToast(R.string.load_more_fail)
                }
                mLoadResultLiveData.value = LoadResult.NoDataStatus.MORE_COMPLETE
            }

            override fun onProgress(fileModels: DocumentObject, progress: Int) {
                mLoadResultLiveData.value = LoadResult.NoDataStatus.LOADING
            }
        })
    }

    fun executeLoadMore(callback: Callback<DocumentObject>?) {
        // With no current folder no request is made, so the callback is never invoked and no
        // LoadResult is emitted.
        if (mDocumentTreeViewModel?.currentFolderId == null) {
            return
        }

        DocumentManager.getInstance().loadMoreWithCover(
            mDocumentTreeViewModel?.currentFolderId,
            mDocumentTreeViewModel?.currentDriveId,
            callback, getDocumentSortTypeByGroupType(), isInGroupMode())
    }

    /**
     * Time grouping always pages by UPDATE_AT_DESC, whatever sort the user saved; with no grouping
     * the saved sort is used. The when covers both shown group types.
     */
    fun getDocumentSortTypeByGroupType(): DocumentSortType = when (mGroupType) {
        DocumentGroupType.NO_GROUP -> DocumentSettings.getDocumentSortType()
        DocumentGroupType.TIME_GROUP-> DocumentSortType.UPDATE_AT_DESC
    }

    /**
     * Try get special folder.
     *
     * To override.
     * @return [List<DocumentItem>]
     */
    open fun tryGetSpecialFolder(): List<DocumentItem> {
        // The base version adds nothing to prepend, so getResultFolderByGroupMode returns its
        // input unchanged.
        return emptyList()
    }

    /**
     * Puts the local album folder at the top of the root list when an album drive exists
     */
    fun setLocalSpecialFolderTypeAndIndex(itemList: List<DocumentItem>, isRoot: Boolean): List<DocumentItem> {
        val currentDriveId = mDocumentTreeViewModel?.currentDriveId
        val albumDriveId = MainModuleApi.getInstance()?.albumDriveId()
        // The album row is added only if all three hold: the album drive id is non-empty, the
        // current drive id is non-empty and isRoot is true. Otherwise the input list is returned
        // as it is.
        if (albumDriveId != null && albumDriveId.isNotEmpty()
            && !currentDriveId.isNullOrEmpty() && isRoot) {
            val fileObject = SpecialFolderFileObject(SpecialFolderTypeEnum.FROM_ALBUM.type, currentDriveId)
            val albumFolderItem = DocumentItem(fileObject)
            // Copies into a new list so the caller's list is not modified; the album row takes
            // index 0.
            return itemList.toMutableList().apply { add(0, albumFolderItem) }
        }

        return itemList
    }

    /**
     * To set the index for each special folder, if it belongs to
     */
    fun setRemoteSpecialFolderIndex(itemList: List<DocumentItem>?): List<DocumentItem>? {
        // Null or empty input is returned as is.
        if (itemList.isNullOrEmpty()) return itemList

        // Items are changed in place. The enum loop does not break, so if several types match a
        // channel case-insensitively, the last match in values() order sets specialIndex.
        for (documentItem in itemList) {
            val channel = documentItem.fileObject.channel
            if (!channel.isNullOrEmpty()) {
                val fileObject = documentItem.fileObject
                for (type in SpecialFolderTypeEnum.values()) {
                    if (channel.equals(type.type, ignoreCase = true)) {
                        fileObject.specialIndex = type.index
                    }
                }
            }
        }

        return itemList
    }

    fun isInGroupMode(): Boolean {
        return mGroupType != DocumentGroupType.NO_GROUP
    }

    /**
     * Set data
     */
    fun setData(isRefresh: Boolean, data: List<DocumentItem>, dataSource: String?) {
        // In group mode even a load-more replaces the list, since the grouped result is taken as
        // complete; without grouping a load-more appends. For example, 50 shown items plus a
        // 50-item page become 100 items and emit LoadMoreStatus.
        if (isRefresh || isInGroupMode()) {
            mCurrentItemList.clear()
            mCurrentItemList.addAll(data)
        } else {
            mCurrentItemList.addAll(data)
        }
        if (mCurrentItemList.isNotEmpty()) {
            mLoadResultLiveData.value = if (isRefresh) {
                LoadResult.LoadFirstStatus(mCurrentItemList)
            } else {
                LoadResult.LoadMoreStatus(mCurrentItemList)
            }
        } else {
            // An empty merged list emits EMPTY even for a load-more.
            mLoadResultLiveData.value = LoadResult.NoDataStatus.EMPTY
        }

        if (!dataSource.isNullOrEmpty()) {
            val extra = mutableMapOf<String, String>()
            extra["data_source"] = dataSource
            extra["group_type"] = getGroupType().value
            // The metric is recorded only when the current drive is the backup or the resource
            // drive; other drives record nothing.
            if (mDocumentTreeViewModel?.currentDriveId == AccountModuleApi.getInstance().backupDriveId()) {
                BizLaunchMonitor.recordEnd("page_backup_space", extra)
            } else if (mDocumentTreeViewModel?.currentDriveId == AccountModuleApi.getInstance().resourceDriveId()) {
                BizLaunchMonitor.recordEnd("page_resource_space", extra)
            }
        }
    }

    fun updateFileSort(documentSortType: DocumentSortType) {
        // Choosing the current sort again does nothing and does not persist.
        if (getSortType() == documentSortType) return
        setSortType(documentSortType)
        DocumentSettings.saveDocumentSortType(documentSortType)

        // Ungrouped lists of 100 or more items are reloaded from the server with force. Smaller
        // lists and any grouped list are re-sorted locally; for example, 30 ungrouped items are
        // re-sorted in memory and emit LoadFirstStatus.
        if (mCurrentItemList.size >= 100 && !isInGroupMode()) {
            refreshListData(true)
        } else {
            // toList takes a snapshot before mCurrentItemList is cleared below.
            val groupedList = mGroupingHandler.updateSortInGroup(mCurrentItemList.toList().map { it.fileObject }, documentSortType).map { DocumentItem(it) }
            val displayList = getResultFolderByGroupMode(groupedList)
            mCurrentItemList.clear()
            mCurrentItemList.addAll(displayList)
            mLoadResultLiveData.value = LoadResult.LoadFirstStatus(mCurrentItemList)
        }
    }

    fun refreshShareStatus() {
        MainModuleApi.getInstance()?.getFolderShareStateEnable(mDocumentTreeViewModel?.currentDriveId, mDocumentTreeViewModel?.currentFolderId) {
                isEnabled, fileId ->
            if (fileId == mDocumentTreeViewModel?.currentFolderId) {
                mContextEventLiveData.value = ContextEvent.PageShareStatusEvent(isEnabled)
            }
        }
    }

    /**
     * The item list is rebuilt and LoadFirstStatus is emitted every time, but the offline store
     * update and trigger happen only when driveId is non-empty.
     */
    fun handleFileRecycleAndMoveEvent(driveId: String?, deleteIdList: List<String>) {
        val groupedList = mGroupingHandler.deleteItemsInGroup(mCurrentItemList.toList().map { it.fileObject }, deleteIdList).map { DocumentItem(it) }
        val displayList = getResultFolderByGroupMode(groupedList)
        mCurrentItemList.clear()
        mCurrentItemList.addAll(displayList)

        if (!driveId.isNullOrEmpty()) {
            val deleteFileEvent = OfflineFileEvent.DeleteFileEvent(driveId, deleteIdList)
            OfflineFileDataSource.handleOfflineFileOperation(driveId, deleteFileEvent)

            notifyOfflineFileUpdate(driveId)
        }

        mLoadResultLiveData.value = LoadResult.LoadFirstStatus(mCurrentItemList)
    }

    /**
     * The list is rebuilt without emitting a LoadResult, so observers see the change only on a
     * later emission; the offline trigger fires only when a current drive id exists.
     */
    fun handleFavoriteEvent(isStarred: Boolean, selectedFileIdList: List<String>) {
        val groupedList = mGroupingHandler.favoriteItemsInGroup(mCurrentItemList.toList().map { it.fileObject }, isStarred, selectedFileIdList).map { DocumentItem(it) }
        val displayList = getResultFolderByGroupMode(groupedList)
        mCurrentItemList.clear()
        mCurrentItemList.addAll(displayList)

        mDocumentTreeViewModel?.currentDriveId?.let { (notifyOfflineFileUpdate(it)) }
    }

    /**
     * The offline trigger is sent every time with the event's drive id, and ItemUpdateEvent fires
     * only if the updated file is still in the rebuilt list.
     */
    fun handleItemMultiUpdate(fileUpdateEvent: FileUpdatedEvent) {
        val groupedList = mGroupingHandler.updateItemInGroup(mCurrentItemList.toList().map { it.fileObject }, fileUpdateEvent).map { DocumentItem(it) }
        var findItem: DocumentItem? = null
        val displayList = getResultFolderByGroupMode(groupedList)
        mCurrentItemList.clear()
        mCurrentItemList.addAll(displayList)

        val driveId = fileUpdateEvent.driveId
        notifyOfflineFileUpdate(driveId)

        for (item in mCurrentItemList) {
            if (item.fileId == fileUpdateEvent.fileId) {
                findItem = item
                break
            }
        }
        if (findItem != null) {
            // Notify that the updated item is in the current list
            mContextEventLiveData.value = ContextEvent.ItemUpdateEvent(fileUpdateEvent.fileId)
        }
    }

    /**
     * Callers that pass no isFirstLoad, such as the local edit handlers and sort, get special
     * folders prepended only in group mode.
     */
    fun getResultFolderByGroupMode(addGroupList: List<DocumentItem>, isFirstLoad: Boolean = false): List<DocumentItem> {
        return if (isInGroupMode() || isFirstLoad) {
            // In group mode or on first load, put the special folders at the top of the list
            tryGetSpecialFolder() + addGroupList
        } else {
            addGroupList
        }
    }

    fun notifyOfflineFileUpdate(driveId: String) {
        // Broadcasts on RxBus, so any subscriber to OfflineFileUpdateTriggerEvent for that drive
        // may reload its offline data.
        RxBusUtil.send(OfflineFileUpdateTriggerEvent(driveId))
    }

    /**
     * Has no body, so calling pause or resume has no effect.
     */
    fun pause() {
    }

    fun resume() {
    }
}
