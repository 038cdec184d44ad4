/*
 * Loads a folder listing by racing a local database read against a network request, and delivers
 * each result to the listener on the main thread. Both coroutines share two references and lock on
 * one of them, so cached rows are delivered only while no online list has been stored. A
 * successful online result can refresh the offline database and attach folder cover items before
 * it is delivered. A failed online request reports its error only when no cached list was read.
 * The rest forwards single update and recursive walk calls and broadcasts the update.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.dispatchHttpException
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.model.FolderCoverItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.filepages.document.data.OfflineFileDataSource
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.service.idl.KingsoftRenameResponse
import com.mivano.databox.filepages.service.idl.ListFolderCoversRequest
import com.mivano.databox.filepages.service.idl.ListFolderCoversResponse
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

object DocumentDataProvider {

    const val ONLINE_DATA = "online_data"
    const val OFFLINE_DATA = "offline_data"

    /**
     * Set only inside the synchronized blocks below, and only for document-tab file sources; it
     * stays empty until such a load finishes.
     */
    var documentDataSource: String = ""
        get() = field

    fun listWithFolderCover(
        listFileRequest: ListFileRequest,
        listener: AbstractApiEventListener<ListFileResponseObject>?,
        isShowFolderCover: Boolean = false,
        enableReadDatabase: Boolean = false,
        enableWriteDatabase: Boolean = false,
        fileSource: FileSource,
        specialDocumentSortType: DocumentSortType? = null,
        isInGroupMode: Boolean = false
    ) {
        // Holds the cached list and also serves as the lock for both coroutines; atomicLIObject
        // holds the online list, and null means not received.
        val atomicDBObject = AtomicReference<List<FileObject>?>(null)
        val atomicLIObject = AtomicReference<List<FileObject>?>(null)
        GlobalScope.launch(Dispatchers.IO) {
            val isGlobalOfflineSwitchOn = DocumentManager.getOfflineFileDataSourceSelectState()
            val fileList = if (enableReadDatabase && isGlobalOfflineSwitchOn) {
                OfflineFileDataSource.readFromDatabaseWithLimit(
                    listFileRequest.driveId,
                    listFileRequest.parentFileId,
                    specialDocumentSortType ?: DocumentSettings.getDocumentSortType(),
                    isInGroupMode
                )
            } else null
            // Stored before taking the lock, so the online failure path can see whether cached
            // rows were read.
            atomicDBObject.set(fileList)
            synchronized(atomicDBObject) {
                // Example: if the online coroutine already stored its list, the cached rows are
                // dropped; if reading was disabled, fileList is null and nothing is sent.
                if (isShowOfflineFile(atomicDBObject.get(), atomicLIObject.get())) {
                    if (fileSource.isAnyDocumentTabFileSource()) {
                        documentDataSource = OFFLINE_DATA
                    }
                    TraceUtil.trace("offline data load, size=${fileList?.size ?: 0}")
                    GlobalScope.launch(Dispatchers.Main) {
                        val localResponseObject = ListFileResponseObject().apply {
                            setFiles(fileList)
                            // Marks the response so the listener can tell cached rows from the
                            // later online response, which may still arrive after this one.
                            isLocalData = true
                        }
                        listener?.onDataReceived(localResponseObject)
                    }

                }
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            val result = listWithFolderCover(listFileRequest, isShowFolderCover)
            if (result.isSuccess) {
                val responseObject = result.getOrThrow()
                // Taking the same lock means a cached-data check that runs after this store sees a
                // non-null online list and skips delivery.
                synchronized(atomicDBObject) {
                    atomicLIObject.set(responseObject.files)
                    if (fileSource.isAnyDocumentTabFileSource()) {
                        documentDataSource = ONLINE_DATA
                    }
                }
                // Runs on the IO thread before the online response is posted, so the database
                // already holds these rows when the listener receives them.
                handleOfflineFileDataSource(enableWriteDatabase, listFileRequest, responseObject)
                TraceUtil.trace("onLine data load, size=${responseObject.files?.size ?: 0}")
                GlobalScope.launch(Dispatchers.Main) {
                    listener?.onDataReceived(responseObject)
                }
            }
            result.onFailure {
                atomicLIObject.set(null)
                GlobalScope.launch(Dispatchers.Main) {
                    // dispatchHttpException reports whether it handled the error; only unhandled
                    // errors reach the permission toast check.
                    if (!dispatchHttpException(it)) {
                        handleSpecialError(it)
                    }
                    // An error reaches the listener only if it is a PanException and no cached
                    // list was read; any other case is only traced.
                    if (it is PanException && !isShowOfflineFile(
                            atomicDBObject.get(),
                            atomicLIObject.get()
                        )
                    ) {
                        listener?.onException(it.code, it.message)
                        TraceUtil.trace("onLine data load code=", it.code ?: "", ", message=", it.message ?: "")
                    } else {
                        TraceUtil.trace("onLine data load error=", it.message ?: "")
                    }
                }
            }
        }
    }

    private fun handleSpecialError(throwable: Throwable?) {
        val errorCode = when (throwable) {
            is PanException -> throwable.code
            else -> null
        }
        // Only this error code shows a toast; every other code is left to the caller.
        if ("ForbiddenNoPermission.File" == errorCode) {
            CustomToast.showToast(R.string.file_forbidden_no_permission_try_relogin)
        }
    }

    private fun handleOfflineFileDataSource(
        isCacheDatabase: Boolean,
        listFileRequest: ListFileRequest,
        responseObject: ListFileResponseObject
    ) {
        if (isCacheDatabase) {
            /**请求中没有marker，且数据少于100条，那么数据已经查完，需要删除databaseDataSource中parentId的所有数据*/
            if (listFileRequest.marker.isNullOrEmpty() && responseObject.files.size < 100) {
                OfflineFileDataSource.deleteFileByParentId(
                    listFileRequest.driveId, listFileRequest.parentFileId
                )
            }
            OfflineFileDataSource.updateDataSource(responseObject.files)
        }
    }


    /**
     * Returns the list failure unchanged, and returns the plain list when covers are off or the
     * page has no folders.
     */
    private suspend fun listWithFolderCover(
        listFileRequest: ListFileRequest,
        isShowFolderCover: Boolean
    ): Result<ListFileResponseObject> {
        val result = FileOperationRpc.list(listFileRequest)
        if (result.isFailure) {
            return result.exceptionOrNull()?.let { Result.failure<ListFileResponseObject>(it) } ?: result
        }
        val data = result.getOrThrow()
        val files = data.files
        if (!isShowFolderCover) return Result.success(data)
        val folders = files.filterIsInstance<FolderFileObject>()
        val folderFileIds = ArrayList(folders.map { it.fileId })
        if (folderFileIds.isEmpty()) return Result.success(data)
        val request = ListFolderCoversRequest()
        request.driveId = listFileRequest.driveId
        request.fileIds = folderFileIds
        // getOrNull makes a failed cover request non-fatal; the listing is then returned without
        // covers.
        val folderCoversResponse: ListFolderCoversResponse? = FileRpc.listFolderCovers(request).getOrNull()
        val items = folderCoversResponse?.items
        if (items != null) {
            val coverMap: MutableMap<String, FolderCoverItem> = HashMap()
            for (item in items) {
                // An item without a folderFileId is keyed by an empty string, and a later item
                // with the same id replaces an earlier one.
                coverMap[item.folderFileId ?: ""] = item
            }
            for (file in files) {
                val coverItem = coverMap[file.fileId]
                if (file.isFolder && coverItem != null) {
                    // The file objects are changed in place, so data carries the covers without
                    // being rebuilt.
                    file.folderCoverItem = coverItem
                }
            }
            return Result.success(data)
        }
        return Result.success(data)
    }

    suspend fun _updateKingsoftFile(updateFileRequest: UpdateFileRequest?): KingsoftRenameResponse {
        // getOrThrow rethrows a failed update, so no event is sent and the cache is left as is.
        val response = FileRpc.updateKingsoftFile(updateFileRequest).getOrThrow()
        val event = FileUpdatedEvent(
            response.fileId ?: "",
            response.parentFileId ?: "",
            response.name ?: "",
            response.driveId ?: "",
            response.starred,
            response.type == "folder")
        RxBusUtil.send(event)
        /**更新缓存*/
        DocumentListCache.updateItemCache(response.driveId, response.parentFileId, response.fileId, event)
        return response
    }

    /**
     * 重命名金山文档
     *
     * @return Single<KingsoftRenameResponse>
     */
    fun updateKingsoftFile(updateFileRequest: UpdateFileRequest?): Single<KingsoftRenameResponse> = rxSingle {
        // rxSingle runs the suspend call when subscribed and turns any thrown exception into an
        // error of the Single.
        _updateKingsoftFile(updateFileRequest)
    }

    /**文夹内递归获取文件夹内所有文件信息*/
    suspend fun walk(listFileRequestObject: ListFileRequestObject?): ListFileResponseObject? {
        // Throws on failure instead of returning null.
        return FileRpc.walk(listFileRequestObject).getOrThrow()
    }

    /**判断返回首次加载成功别且在线数据加载失败的本地数据*/
    private fun isShowOfflineFile(
        offlineFileList: List<FileObject>?,
        onlineFileList: List<FileObject>?
    ): Boolean {
        // Example: cached list present and online list null gives true; any non-null online list,
        // or a null cached list, gives false.
        return offlineFileList != null && onlineFileList == null
    }

}
