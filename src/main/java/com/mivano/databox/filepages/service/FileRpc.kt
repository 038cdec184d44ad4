/*
 * Wraps remote file calls as suspend functions that switch to Dispatchers.IO and return a Result,
 * so a thrown exception comes back as a failure and is not propagated. Callers unwrap each Result
 * themselves. Some calls go through aliased package functions and others build a call object that
 * is then invoked with (). updateFile is the exception: it is exposed as an RxJava Single. On
 * success it broadcasts a FileUpdatedEvent and patches DocumentListCache. On failure it hands any
 * PanException code to dispatchSyncDeviceThrowable and then rethrows.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.exception.PanException
import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.databox.filecore.idl.model.file.OfflineFileLastCursorRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileLastCursorResponse
import com.mivano.databox.filecore.idl.model.file.OfflineFileListDeltaRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileListDeltaResponse
import com.mivano.databox.filecore.idl.model.file.OfflineFileScanRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileScanResponse
import com.mivano.databox.filecore.idl.`object`.file.dispatchSyncDeviceThrowable
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.service.idl.BottleFishRequest
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import com.mivano.databox.filepages.service.idl.BottleInfo
import com.mivano.databox.filepages.service.idl.FileToolbarResponse
import com.mivano.databox.filepages.service.idl.FolderCoverConfig
import com.mivano.databox.filepages.service.idl.IntelligentAllRequest
import com.mivano.databox.filepages.service.idl.IntelligentAllResponse
import com.mivano.databox.filepages.service.idl.IntelligentRequest
import com.mivano.databox.filepages.service.idl.KingsoftRenameResponse
import com.mivano.databox.filepages.service.idl.KingsoftRequest
import com.mivano.databox.filepages.service.idl.KingsoftResponse
import com.mivano.databox.filepages.service.idl.ListFolderCoversRequest
import com.mivano.databox.filepages.service.idl.ListFolderCoversResponse
import com.mivano.databox.filepages.service.idl.ShareLinkFileRequest
import com.mivano.databox.filepages.service.idl.ShareLinkFileResponse
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject
import com.mivano.databox.filepages.service.getFolderCoverConfig as folderCoverConfigCall
import com.mivano.databox.filepages.service.getToolbar as toolbarCall
import com.mivano.databox.filepages.service.intelligentAll as intelligentAllCall
import com.mivano.databox.filepages.service.intelligentType as intelligentTypeCall
import com.mivano.databox.filepages.service.listByCustomIndexKey as listByCustomIndexKeyCall
import com.mivano.databox.filepages.service.listFolderCovers as listFolderCoversCall
import com.mivano.databox.filepages.service.offlineFileLastCursor as offlineFileLastCursorCall
import com.mivano.databox.filepages.service.updateKingsoftFile as updateKingsoftFileCall
import com.mivano.databox.filepages.service.walk as walkCall

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

/**
 * A singleton, so every caller shares the one AbsRemoteRpc instance and its inherited setup.
 */
object FileRpc : AbsRemoteRpc() {

    /**
     * 获取工具栏
     */
    suspend fun getToolbar(): Result<FileToolbarResponse> = withContext(Dispatchers.IO) {
        // Any exception thrown by the call, including server errors, becomes Result.failure;
        // nothing escapes to the caller.
        runCatching {
            toolbarCall()
        }
    }

    suspend fun getFolderCoverConfig(): Result<FolderCoverConfig> = withContext(Dispatchers.IO) {
        runCatching {
            folderCoverConfigCall()
        }
    }

    suspend fun listFolderCovers(
        request: ListFolderCoversRequest
    ): Result<ListFolderCoversResponse> = withContext(Dispatchers.IO) {
        // The request is forwarded unchanged to the aliased package function; this wrapper adds no
        // validation.
        runCatching {
            listFolderCoversCall(request)
        }
    }

    /**
     * 获取文件列表
     */
    suspend fun listByCustomIndexKey(
        request: ListFileRequest?
    ): Result<ListFileResponseObject> = withContext(Dispatchers.IO) {
        // A null request is passed straight through, so how it is handled depends on
        // listByCustomIndexKeyCall.
        runCatching {
            listByCustomIndexKeyCall(request)
        }
    }

    /**
     * 获取最近
     */
    suspend fun recentList(
        request: ListFileRequest?
    ): Result<ListFileResponseObject> = withContext(Dispatchers.IO) {
        runCatching {
            // Builds a fresh RecentListCall for each request and invokes it at once, so no call
            // object outlives this method.
            RecentListCall(request)()
        }
    }

    /**
     * rxSingle runs _updateFile lazily on each subscription, so subscribing twice sends two
     * updates; an exception rethrown by _updateFile reaches the subscriber as onError.
     */
    fun updateFile(
        updateFileRequest: UpdateFileRequest?
    ): Single<GetFileResponse> = rxSingle { _updateFile(updateFileRequest) }

    /**
     * Unlike the other methods, this does not switch dispatcher or wrap in runCatching; it returns
     * the response or throws.
     */
    suspend fun _updateFile(
        updateFileRequest: UpdateFileRequest?
    ): GetFileResponse {
        val result = FileOperationRpc.updateFile(updateFileRequest)
        // The event and the cache patch happen only on success, so a failed rename or star leaves
        // listeners and the cache untouched.
        if (result.isSuccess) {
            result.getOrThrow().let {
                // The folder flag is true only for an exact "folder" type; a null or differently
                // cased type gives false.
                val event = FileUpdatedEvent(
                    it.fileId,
                    it.parentFileId,
                    it.name,
                    it.driveId,
                    it.starred,
                    ("folder" == it.type)
                )
                // The event goes out on the bus before the cache is patched, so a listener reading
                // DocumentListCache right away may still see the old item.
                RxBusUtil.send(event)
                // The cache entry is located by drive, parent folder and item id, and receives the
                // same event object that was broadcast.
                DocumentListCache.updateItemCache(
                    it.driveId,
                    fileId = it.parentFileId,
                    itemId = it.fileId,
                    fileUpdatedEvent = event
                )
            }
        }
        // Only a PanException has its code dispatched; any other failure skips this step and is
        // just rethrown below.
        result.exceptionOrNull()?.let { if (it is PanException) dispatchSyncDeviceThrowable(it.code) }
        // On failure getOrThrow rethrows the original exception, which rxSingle turns into the
        // Single's error.
        return result.getOrThrow()
    }

    /**
     * Takes a ListFileRequestObject, not the ListFileRequest used by the listing calls above.
     */
    suspend fun walk(
        requestObject: ListFileRequestObject?
    ): Result<ListFileResponseObject> = withContext(Dispatchers.IO) {
        runCatching {
            walkCall(requestObject)
        }
    }

    /**
     * offlineFileScan
     */
    suspend fun offlineFileScan(
        request: OfflineFileScanRequest?
    ): Result<OfflineFileScanResponse> = withContext(Dispatchers.IO) {
        runCatching {
            // Same build-then-invoke pattern as recentList, with a new call object for each
            // request.
            OfflineFileScanCall(request)()
        }
    }

    /**
     * offlineFileListDelta
     */
    suspend fun offlineFileListDelta(
        request: OfflineFileListDeltaRequest?
    ): Result<OfflineFileListDeltaResponse> = withContext(Dispatchers.IO) {
        runCatching {
            OfflineFileListDeltaCall(request)()
        }
    }

    /**
     * offlineFileLastCursor
     */
    suspend fun offlineFileLastCursor(
        request: OfflineFileLastCursorRequest?
    ): Result<OfflineFileLastCursorResponse> = withContext(Dispatchers.IO) {
        runCatching {
            // Goes through the imported alias rather than a call object, unlike the other two
            // offline methods.
            offlineFileLastCursorCall(request)
        }
    }

    /**
     * 获取漂流瓶信息
     */
    suspend fun getBottleInfo(): Result<BottleInfo> = withContext(Dispatchers.IO) {
        runCatching {
            getBottleInfoCall()
        }
    }

    suspend fun fishBottle(
        request: BottleFishRequest? = null
    ): Result<BottleFishResponse> = withContext(Dispatchers.IO) {
        runCatching {
            // The null default lets callers use fishBottle() with no arguments, and null is
            // forwarded as is.
            fishBottleCall(request)
        }
    }

    /**
     * 智能视图All
     */
    suspend fun intelligentAll(
        request: IntelligentAllRequest?
    ): Result<IntelligentAllResponse> = withContext(Dispatchers.IO) {
        runCatching {
            intelligentAllCall(request)
        }
    }

    /**
     * 智能视图 type
     */
    suspend fun intelligentType(
        urlType: String,
        intelligentRequest: IntelligentRequest?
    ): Result<ListFileResponseObject> = withContext(Dispatchers.IO) {
        runCatching {
            // urlType is passed through unchanged next to the request body; this method neither
            // checks nor maps it.
            intelligentTypeCall(urlType, intelligentRequest)
        }
    }

    suspend fun createKingsoftFile(request: KingsoftRequest): Result<KingsoftResponse> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The request is non-null here, unlike most of the other methods.
                kingsoftFileCall(request)
            }
        }

    suspend fun updateKingsoftFile(
        request: UpdateFileRequest?
    ): Result<KingsoftRenameResponse> = withContext(Dispatchers.IO) {
        runCatching {
            // Shares UpdateFileRequest with updateFile, but sends no FileUpdatedEvent and does not
            // touch DocumentListCache.
            updateKingsoftFileCall(request)
        }
    }

    suspend fun recentVideoList(): Result<SearchFileResponseObject> = withContext(Dispatchers.IO) {
        runCatching {
            // The call object takes no arguments; the result is a search response object, not a
            // listing.
            RecentVideoListCall()()
        }
    }

    suspend fun recentBookList(): Result<SearchFileResponseObject> = withContext(Dispatchers.IO) {
        runCatching {
            RecentBookListCall()()
        }
    }

    suspend fun shareLinkFileList(
        request: ShareLinkFileRequest
    ): Result<ShareLinkFileResponse> = withContext(Dispatchers.IO) {
        runCatching {
            // Requires a non-null request and builds a new call object for each invocation.
            ShareLinkFileListCall(request)()
        }
    }
}
