/*
 * Fetches folder listings, favorite files and recent files for one drive, and serves folder
 * contents from a per-drive DocumentListCache when that is possible. Refresh calls start from an
 * empty or null marker. Load-more calls read the next-page marker that the previous response
 * stored in the cache, and they stop with a "no more data." error when that marker is empty.
 * Folder pages go through loadData, and remote results are appended to the cached folder list by
 * saveToCache. Favorites and recent lists run as suspend code and keep their own markers in the
 * cache. Callers get the shared object from getInstance.
 */
package com.mivano.databox.filepages.document.manager

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.Callback
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.ebook.event.BookRemovedEvent
import com.mivano.databox.ebook.util.markAsRemovedFromBookshelf
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.sort.FileObjectCollator
import com.mivano.databox.filecore.util.isFileDelete
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.filepages.event.ReloadDriveIdEvent
import com.mivano.databox.filepages.service.DocumentDataProvider
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.`object`.ListFavoriteRequestObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import io.reactivex.Single
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

/**
 * 文件夹取数据服务
 */
class DocumentManager {

    /**
     * On construction, subscribes to BookRemovedEvent. For each file in the event, it looks up the
     * cached file object by drive id and file id and marks it as removed from the bookshelf. Each
     * DocumentManager that is created adds another listener.
     */
    init {
        // 监听电子书事件
        RxBusUtil.listen(BookRemovedEvent::class.java)
            .doOnNext { event ->
                event.fileObjects?.forEach { markAsRemovedFromBookshelf(DocumentListCache.getFileObject(it.driveId, it.fileId)) }
            }
            .subscribe(Subscriber.create())
    }

    /**
     * Loads one folder page for the folder-cover view. If either id is null or empty, it shows a
     * toast and calls the callback's onException with code "-1". Otherwise it answers from the
     * cache or requests the first page from the server, with database writes enabled.
     */
    fun refreshWithCover(fileId: String?,
                         forceRefresh: Boolean,
                         driveId: String?,
                         callback: Callback<DocumentObject>,
                         enableReadDatabase: Boolean,
                         fileSource: FileSource,
                         isInGroupMode: Boolean,
                         documentSortType: DocumentSortType) {
        if (fileId.isNullOrEmpty() || driveId.isNullOrEmpty()) {
            TraceUtil.trace("[DocumentManager] refresh fileId=$fileId, driveId=$driveId")
            CustomToast.showToast(R.string.loading_failed)
            callback.onException("-1", "error")
            // This check can only pass when driveId is the empty value. A ReloadDriveIdEvent is
            // sent so that the drive id can be obtained again for the root folder.
            if (fileId == "root") {
                RxBusUtil.send(ReloadDriveIdEvent())
            }
            return
        }
        TraceUtil.trace("[DocumentManager] refresh fileId=$fileId, forceRefresh=$forceRefresh")
        val documentItemList = DocumentListCache.getOrCreate(driveId).mFileId2DocumentItemListMap[fileId]
        // The cached list is used only when it is non-empty, the refresh is not forced, and it
        // holds fewer than 100 items. For example, 40 cached items with forceRefresh false return
        // at once, while 100 cached items always trigger a new request.
        val isReturned = documentItemList != null
                && documentItemList.isNotEmpty()
                && !forceRefresh
                && documentItemList.size < 100
        if (isReturned) {
            // Sorts the cached list in place, so the cache keeps the order of the latest sort
            // type.
            FileObjectCollator.sort(documentItemList!!, documentSortType, isInGroupMode)
            callback.onSuccess(DocumentObject(fileId, documentItemList))
        } else {
            // The empty marker requests the first page, and it makes saveToCache clear the
            // folder's cached list before adding the new items.
            loadData(fileId, "", driveId, callback,
                documentSortType = documentSortType,
                isShowFolderCover = DocumentSettings.getDocumentFolderCoverShowContent(),
                enableReadDatabase = enableReadDatabase,
                enableWriteDatabase = true,
                fileSource = fileSource,
                isInGroupMode = isInGroupMode
            )
        }
    }

    /**
     * Requests the next page of a folder for the folder-cover view, with database reads turned
     * off. A null id only shows a toast and leaves the callback uncalled. An exhausted marker
     * reports "-1"/"no more data." to the callback.
     */
    fun loadMoreWithCover(
        fileId: String?,
        driveId: String?,
        callback: Callback<DocumentObject>?,
        documentSortType: DocumentSortType? = null,
        isInGroupMode: Boolean
    ) {
        if (fileId == null || driveId == null) {
            TraceUtil.trace("[DocumentManager] loadMoreWithCover id is null, fileId=$fileId, driveId=$driveId")
            CustomToast.showToast(R.string.load_more_fail)
            return
        }

        // The marker was stored by saveToCache from the previous page's nextMarker. A missing or
        // empty marker means the last page has already been loaded.
        val marker = DocumentListCache.getOrCreate(driveId).mFileId2MarkerMap[fileId] ?: ""
        TraceUtil.trace("[DocumentManager] loadMore marker=", marker, ", fileObject=", fileId)
        if (TextUtils.isEmpty(marker)) {
            TraceUtil.trace("[DocumentManager] loadMore no more data.")
            callback?.onException("-1", "no more data.")
            return
        }

        loadData(fileId, marker, driveId, callback,
            documentSortType = documentSortType,
            isShowFolderCover = DocumentSettings.getDocumentFolderCoverShowContent(),
            enableReadDatabase = false,
            enableWriteDatabase = true,
            isInGroupMode = isInGroupMode
        )
    }

    /**
     * Builds a ListFileRequestObject and passes it to DocumentDataProvider.listWithFolderCover,
     * along with the cover, database and source flags. The response is then turned into a
     * DocumentObject for the callback.
     */
    fun loadData(
        fileId: String,
        marker: String,
        driveId: String,
        callback: Callback<DocumentObject>?,
        type: String? = null,
        documentSortType: DocumentSortType? = null,
        isShowFolderCover: Boolean = false,
        enableReadDatabase: Boolean = false,
        enableWriteDatabase: Boolean = false,
        fileSource: FileSource = FileSource.FILE_LIST,
        isInGroupMode: Boolean = false
    ) {
        // Falls back to the saved sort setting when no sort type is passed. The last request
        // field, however, still gets documentSortType?.value, which is null in that case.
        val realSortType = documentSortType ?: DocumentSettings.getDocumentSortType()
        // The pair's first and second values fill two separate fields of the request.
        val stPair = DocumentSortType.getDocumentSortTypePair(realSortType)
        val fileRequestObject = ListFileRequestObject(
            fileId,
            marker,
            driveId,
            stPair.first,
            stPair.second,
            type,
            isInGroupMode,
            documentSortType?.value
        )
        DocumentDataProvider.listWithFolderCover(
            fileRequestObject.toModel(),
            object : AbstractApiEventListener<ListFileResponseObject>() {
                override fun onDataReceived(listFileResponse: ListFileResponseObject?) {
                    TraceUtil.trace(
                        "[DocumentManager] onDataReceived listFileResponse=", listFileResponse?.toString()
                            ?: "null "
                    )
                    listFileResponse?.let {
                        // Local results are only wrapped as DocumentItems and never touch the
                        // cache. Remote results go through saveToCache, which counts as a refresh
                        // only when the marker is empty.
                        val inventoryList = if (it.isLocalData) {
                            it.files.map { fileObject -> DocumentItem(fileObject) }
                        } else {
                            saveToCache(driveId, fileId, it, TextUtils.isEmpty(marker))
                        }
                        // The callback receives only the items of this page, not the accumulated
                        // folder list.
                        callback?.onSuccess(DocumentObject(fileId, inventoryList))
                    } ?: callback?.onException("-1", "error")
                }

                override fun onException(code: String?, msg: String?) {
                    TraceUtil.trace("[DocumentManager] onDataReceived listFileResponse=", "error--->code=", code, "; msg=", msg)
                    callback?.onException(code, msg)
                }
            }, isShowFolderCover, enableReadDatabase, enableWriteDatabase, fileSource, documentSortType, isInGroupMode
        )
    }

    /**
     * 刷新收藏的数据
     */
    fun refreshFavoriteFiles(driveId: String?, noCache: Boolean): Single<DocumentObject> {
        // A null driveId becomes a failed Single, not a thrown exception.
        if (driveId == null) {
            TraceUtil.trace("[DocumentManager] refresh favorite files fail, driveId is null")
            return Single.error(IllegalArgumentException("driveId is null"))
        }
        TraceUtil.trace("[DocumentManager] refresh favorite files")
        // rxSingle runs the suspend loader starting from the first page (null marker). A thrown
        // PanException becomes the Single's error.
        return rxSingle {
            loadFavoriteFiles(null, driveId, noCache)
        }
    }

    /**
     * 加载收藏的更多
     */
    fun loadMoreFavoriteFiles(driveId: String?, noCache: Boolean): Single<DocumentObject> {
        if (driveId == null) {
            TraceUtil.trace("[DocumentManager] load more favorite files fail, driveId is null")
            return Single.error(IllegalArgumentException("driveId is null"))
        }
        TraceUtil.trace("[DocumentManager] load more favorite files")
        // The favorites marker was set by the previous loadFavoriteFiles call. An empty or null
        // marker ends paging with a PanException.
        return if (TextUtils.isEmpty(DocumentListCache.getOrCreate(driveId).mFavoriteFilesMarker)) {
            TraceUtil.trace("[DocumentManager] load more favorite no more data.")
            Single.error(PanException("-1", "no more data."))
        } else {
            rxSingle {
                // The marker is read again from the cache when the Single is subscribed, not when
                // this method returns.
                loadFavoriteFiles(DocumentListCache.getOrCreate(driveId).mFavoriteFilesMarker, driveId, noCache)
            }
        }
    }

    /**
     * Requests one favorites page and returns it under the folder id "root". getOrThrow raises on
     * a failed RPC result. A PanException is logged and rethrown; other exceptions pass through
     * without logging.
     */
    suspend fun loadFavoriteFiles(marker: String?, driveId: String, noCache: Boolean): DocumentObject {
        try {
            val request = ListFavoriteRequestObject(marker, driveId).toModel()
            val listFileResponse = FileRpc.listByCustomIndexKey(request).getOrThrow()
            TraceUtil.trace(
                "[DocumentManager] onDataReceived listFileResponse=",
                listFileResponse.toString()
            )
            // With noCache set, the files are not added to the all-file cache, but the marker
            // below is still updated.
            if (!noCache) {
                DocumentListCache.getOrCreate(driveId).saveToAllFileObjectCache(listFileResponse.files)
            }
            // A null or empty nextMarker makes the next loadMoreFavoriteFiles call fail with "no
            // more data."
            DocumentListCache.getOrCreate(driveId).mFavoriteFilesMarker = listFileResponse.nextMarker
            val documentItemList = mutableListOf<DocumentItem>()
            for (fileObject in listFileResponse.files) {
                documentItemList.add(DocumentItem(fileObject))
            }
            return DocumentObject("root", documentItemList)
        } catch (panException: PanException) {
            TraceUtil.error(TAG, "loadFavoriteFiles", panException.code, panException.message)
            throw panException
        }
    }

    /**
     * Works like refreshWithCover but without the cover, database or group options. Null ids only
     * show a toast, and the callback is never called in that case.
     */
    fun refresh(
        forceRefresh: Boolean, fileId: String?, driveId: String?, type: String? = null, specialDocumentSortType: DocumentSortType? = null,
        callback: Callback<DocumentObject>
    ) {
        if (fileId == null || driveId == null) {
            TraceUtil.trace("[DocumentManager] refresh id is null, fileId=$fileId, driveId=$driveId")
            CustomToast.showToast(R.string.loading_failed)
            return
        }

        TraceUtil.trace("[DocumentManager] refresh fileId=$fileId, forceRefresh=$forceRefresh")

        val documentItemList = DocumentListCache.getOrCreate(driveId).mFileId2DocumentItemListMap[fileId]
        val isReturned = documentItemList != null && documentItemList.isNotEmpty() && !forceRefresh && documentItemList.size < 100
        if (isReturned) {
            // Sorts the cached list in place, using the special sort type or else the saved
            // setting.
            FileObjectCollator.sort(documentItemList!!, specialDocumentSortType ?: DocumentSettings.getDocumentSortType())
            callback.onSuccess(DocumentObject(fileId, documentItemList))
        } else {
            // Wraps the caller's callback so that failures can also clean up the cache before they
            // are passed on.
            loadData(fileId, "", driveId, object : Callback<DocumentObject> {
                override fun onSuccess(documentObject: DocumentObject) {
                    callback.onSuccess(documentObject)
                }

                override fun onException(code: String?, msg: String?) {
                    // When the error code means the folder was deleted, its cached list is
                    // dropped, so a later refresh requests the server instead of returning the
                    // stale items.
                    if (code.isFileDelete()) {
                        DocumentListCache.getOrCreate(driveId).mFileId2DocumentItemListMap.remove(fileId)
                    }
                    callback.onException(code, msg)
                }

                override fun onProgress(documentObject: DocumentObject?, progress: Int) {
                    callback.onProgress(documentObject, progress)
                }
            }, type, specialDocumentSortType)
        }
    }

    /**
     * Fetches the next folder page with default loadData flags. Null ids only show a toast, and an
     * empty marker reports "-1"/"no more data." to the callback.
     */
    fun loadMore(fileId: String?, driveId: String?, type: String? = null, specialDocumentSortType: DocumentSortType? = null,
        callback: Callback<DocumentObject>?) {
        if (fileId == null || driveId == null) {
            TraceUtil.trace("[DocumentManager] loadMore id is null, fileId=$fileId, driveId=$driveId")
            CustomToast.showToast(R.string.load_more_fail)
            return
        }

        val marker = DocumentListCache.getOrCreate(driveId).mFileId2MarkerMap[fileId]?: ""
        TraceUtil.trace("[DocumentManager] loadMore marker=", marker, ", fileId=", fileId)
        if (TextUtils.isEmpty(marker)) {
            TraceUtil.trace("[DocumentManager] loadMore no more data.")
            callback?.onException("-1", "no more data.")
            return
        }

        loadData(fileId, marker, driveId, callback, type, specialDocumentSortType)
    }

    /**
     * Saves the folder-cover switch only when the RPC succeeds. A null enable value is saved as
     * false, and a failure leaves the stored setting unchanged.
     */
    suspend fun getFolderCoverConfig() {
        FileRpc.getFolderCoverConfig().onSuccess {
            DocumentSettings.saveDocumentFolderCoverShowContent(it.enable == true)
        }
    }

    /**
     * A null or empty driveId returns without logging or calling the callback. Otherwise it loads
     * the first page with a null marker.
     */
    suspend fun refreshRecentList(driveId: String?, fileId: String?, source: String?, callback: Callback<DocumentObject>?) {
        if (driveId.isNullOrEmpty()) {
            return
        }

        TraceUtil.trace("[DocumentManager] refreshRecentList files")
        loadRecentList(driveId, fileId, source, null, callback)
    }

    /**
     * Unlike refreshRecentList, a missing driveId here shows a toast, although the callback is
     * still not called.
     */
    suspend fun loadMoreRecentList(driveId: String?, fileId: String?, source: String?, callback: Callback<DocumentObject>?) {
        if (driveId.isNullOrEmpty()) {
            TraceUtil.trace("[DocumentManager] loadMoreRecentList files fail, driveId is null")
            CustomToast.showToast(R.string.load_more_fail)
            return
        }

        TraceUtil.trace("[DocumentManager] loadMoreRecentList files")
        // The recent-list marker is stored by loadRecentList, and an empty value means the last
        // page was reached.
        if (TextUtils.isEmpty(DocumentListCache.getOrCreate(driveId).recentListFilesMarker)) {
            TraceUtil.trace("[DocumentManager] loadMore no more data.")
            callback?.onException("-1", "no more data.")
            return
        } else {
            loadRecentList(driveId, fileId, source,
                DocumentListCache.getOrCreate(driveId).recentListFilesMarker, callback)
        }

    }

    /**
     * Fetches one page of recent files and reports it only through the callback. Every Throwable
     * is caught: a PanException keeps its own code, and any other error is reported with code "-1"
     * and its message.
     */
    suspend fun loadRecentList(driveId: String, fileId: String?, source: String?, marker: String?, callback: Callback<DocumentObject>?) {
        try {
            val fileRequestObject = ListFileRequestObject(
                fileId,
                marker,
                driveId,
                true
            )
            fileRequestObject.source = source
            val request = fileRequestObject.toModel()
            val listFileResponse = FileRpc.recentList(request).getOrThrow()
            TraceUtil.trace("[DocumentManager] onDataReceived loadRecentList=", listFileResponse.toString())
            // Unlike loadFavoriteFiles, recent files are always added to the all-file cache.
            DocumentListCache.getOrCreate(driveId).saveToAllFileObjectCache(listFileResponse.files)
            DocumentListCache.getOrCreate(driveId).recentListFilesMarker = listFileResponse.nextMarker
            val documentItemList = mutableListOf<DocumentItem>()
            for (fileObject in listFileResponse.files) {
                documentItemList.add(DocumentItem(fileObject))
            }
            callback?.onSuccess(DocumentObject(fileId, documentItemList))
        } catch (panException: Throwable) {
            if (panException is PanException) {
                TraceUtil.error(TAG, "loadRecycleBinFiles", panException.code, panException.message)
                callback?.onException(panException.code, panException.message)
            } else {
                TraceUtil.error(TAG, "loadRecentList", "-1", panException.message)
                callback?.onException("-1", panException.message)
            }
        }
    }

    /**
     * Updates the drive cache with one server page and returns a new list holding just that page's
     * items. For example, a first page of 50 items with nextMarker "m1" clears the folder list,
     * leaves 50 items and stores "m1". A following page of 30 items with a null marker grows the
     * list to 80 and stores "", which stops loadMore.
     */
    fun saveToCache(driveId: String, fileId: String, responseObject: ListFileResponseObject, isRefresh: Boolean): MutableList<DocumentItem> {
        val cache = DocumentListCache.getOrCreate(driveId)
        cache.saveToAllFileObjectCache(responseObject.files)
        // A null nextMarker is stored as an empty string, which the load-more methods read as
        // having no further pages.
        cache.mFileId2MarkerMap[fileId] = responseObject.nextMarker ?: ""
        var inventoryList = cache.mFileId2DocumentItemListMap[fileId]
        // Creates and registers the folder list on first use, so that later pages append to the
        // same list object.
        if (inventoryList == null) {
            inventoryList = mutableListOf()
            cache.mFileId2DocumentItemListMap[fileId] = inventoryList
        }
        // Only a first-page load clears the list. Without this, a refresh would append its items
        // to the old ones.
        if (isRefresh) {
            inventoryList.clear()
        }
        val documentItemList = mutableListOf<DocumentItem>()
        responseObject.files.forEach {
            documentItemList.add(DocumentItem(it))
        }
        inventoryList.addAll(documentItemList)
        // Returns a copy, so the caller's list and the cached folder list are separate objects.
        return ArrayList(documentItemList)
    }

    companion object {
        const val TAG = "DocumentManager"

        /**
         * Volatile makes sure a write from getInstance is seen by other threads. The field is also
         * public and can be assigned directly from outside.
         */
        @JvmField
        @Volatile
        var instance: DocumentManager? = null

        @JvmStatic
        fun getInstance(): DocumentManager {
            // Double-checked locking: the object is created inside the lock only when the field is
            // still null after the second check.
            return instance ?: synchronized(this) {
                instance ?: DocumentManager().also { instance = it }
            }
        }

        /**
         * Reads a boolean switch from OrangeCenter, using the given group name and key.
         */
        @JvmStatic
        fun getOfflineFileDataSourceSelectState(): Boolean {
            return OrangeCenter.getBoolean(
                "offline_file_datasource_change",
                "offline_file_datasource_change_enable"
            )
        }

        @Deprecated("不要再使用，即将删除", ReplaceWith("FileOperationRpc.get()"))
        @JvmStatic
        fun getFileObjectFromRemote(lifecycleOwner: LifecycleOwner, driveId: String, fileId: String?,
                                    callBack: (FileModel?) -> Unit) {
            // A null id or a root-folder id answers null at once, without any request.
            if (fileId == null || fileId.isRootFolderId()) {
                callBack.invoke(null)
                return
            }
            // The coroutine runs in the owner's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed, and the callback then never fires.
            lifecycleOwner.lifecycleScope.launch {
                val fileOperationService: FileOperationApi? = FileOperationApi.getInstance()
                if (fileOperationService == null) {
                    callBack.invoke(null)
                    return@launch
                }
                // A failed result is turned into null by getOrNull, as is a null result from the
                // service.
                callBack.invoke(fileOperationService.getFileObjectFromRemote(driveId, fileId)?.getOrNull())
            }
        }
    }
}
