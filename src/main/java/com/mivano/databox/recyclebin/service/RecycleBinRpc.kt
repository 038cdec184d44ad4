/*
 * Wraps one Retrofit service proxy for recycle-bin and file clean-up endpoints: listing and
 * clearing deleted files, restoring them, and listing big, duplicate, orphan and illegal files.
 * Each suspend function forwards its request to a single method on the shared proxy and turns any
 * thrown exception into a failed Result, so callers never see a throw. The proxy is the only
 * state, and it is built once when the object is first used. Restoring runs in two steps:
 * resumeFileDeleted returns an AsyncTask, and a caller passes that same AsyncTask to
 * checkResumeTask to query the restore.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.filepages.service.idl.RecycleBinFileRequest
import com.mivano.databox.filepages.service.idl.RecycleBinFileResponse
import com.mivano.databox.recyclebin.service.api.RecycleBInService
import com.mivano.databox.recyclebin.service.idl.AsyncTask
import com.mivano.databox.recyclebin.service.idl.BigFileCleanListRequest
import com.mivano.databox.recyclebin.service.idl.ClearDeletedRequest
import com.mivano.databox.recyclebin.service.idl.FileCleanListRequest
import com.mivano.databox.recyclebin.service.idl.FileDeletedListRequest
import com.mivano.databox.recyclebin.service.idl.FileDeletedListResponse
import com.mivano.databox.recyclebin.service.idl.OrphanFileCleanRequest
import com.mivano.databox.recyclebin.service.idl.OrphanFileCleanResponse
import com.mivano.databox.recyclebin.service.idl.OrphanFileQueryRequest
import com.mivano.databox.recyclebin.service.idl.RepeatFileInfoResponse
import com.mivano.databox.recyclebin.service.idl.RepeatFileListResponse
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedAsyncTaskResponse
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Every call runs on the IO dispatcher and reports its outcome as a Result.
object RecycleBinRpc : AbsRemoteRpc() {

    @JvmField
    val RECYCLE_BIN_SERVICE: RecycleBInService =
        HttpClientProvider.BASE_RETROFIT.create(RecycleBInService::class.java)

    suspend fun getRecycleBinFile(request: ListFileRequest?): Result<ListFileResponseObject> = withContext(Dispatchers.IO) {
        // RecycleBinFileFetch is built with the possibly null request and then invoked as a
        // function. If it returns null, the !! throws, and runCatching turns that into a failed
        // Result instead of a crash.
        runCatching { RecycleBinFileFetch(request)()!! }
    }

    suspend fun clearRecycleBinFile(request: RecycleBinFileRequest?): Result<RecycleBinFileResponse> = withContext(Dispatchers.IO) {
        // The request may be null and is passed on unchanged, as are the other nullable requests
        // below.
        runCatching { RECYCLE_BIN_SERVICE.clear(request) }
    }

    suspend fun getDeletedList(request: FileDeletedListRequest): Result<FileDeletedListResponse> = withContext(Dispatchers.IO) {
        runCatching { RECYCLE_BIN_SERVICE.getDeletedList(request) }
    }

    suspend fun resumeFileDeleted(request: ResumeDeletedRequest?): Result<AsyncTask> = withContext(Dispatchers.IO) {
        // The returned AsyncTask is the handle that checkResumeTask expects.
        runCatching { RECYCLE_BIN_SERVICE.resumeFileDeleted(request) }
    }

    suspend fun checkResumeTask(request: AsyncTask?): Result<ResumeDeletedAsyncTaskResponse> = withContext(Dispatchers.IO) {
        // A caller can call this repeatedly with the AsyncTask from resumeFileDeleted to follow
        // the restore.
        runCatching { RECYCLE_BIN_SERVICE.checkResumeTask(request) }
    }

    suspend fun deleteResumeRecord(request: ClearDeletedRequest?): Result<EmptyResponse> = withContext(Dispatchers.IO) {
        runCatching { RECYCLE_BIN_SERVICE.deleteResumeRecord(request) }
    }

    suspend fun getBigFileList(request: BigFileCleanListRequest): Result<ListFileResponse> = withContext(Dispatchers.IO) {
        runCatching { RECYCLE_BIN_SERVICE.getBigFileList(request) }
    }

    suspend fun getDuplicateInfo(request: FileCleanListRequest): Result<RepeatFileInfoResponse> = withContext(Dispatchers.IO) {
        // Takes the same request type as getDuplicateList, so one request object can be reused for
        // the summary and the list.
        runCatching { RECYCLE_BIN_SERVICE.getDuplicateInfo(request) }
    }

    suspend fun getDuplicateList(request: FileCleanListRequest): Result<RepeatFileListResponse> = withContext(Dispatchers.IO) {
        runCatching { RECYCLE_BIN_SERVICE.getDuplicateList(request) }
    }

    suspend fun getDuplicateInfoForExceed(request: FileCleanListRequest): Result<RepeatFileInfoResponse> = withContext(Dispatchers.IO) {
        // Uses the same request and response types as getDuplicateInfo but calls a separate
        // endpoint.
        runCatching { RECYCLE_BIN_SERVICE.getDuplicateInfoForExceed(request) }
    }

    suspend fun getDuplicateListForExceed(request: FileCleanListRequest): Result<RepeatFileListResponse> = withContext(Dispatchers.IO) {
        // Pairs with getDuplicateInfoForExceed in the same way that getDuplicateList pairs with
        // getDuplicateInfo.
        runCatching { RECYCLE_BIN_SERVICE.getDuplicateListForExceed(request) }
    }

    suspend fun listOrphanFiles(request: OrphanFileQueryRequest): Result<ListFileResponse> = withContext(Dispatchers.IO) {
        runCatching { RECYCLE_BIN_SERVICE.listOrphanFiles(request) }
    }

    suspend fun deleteAllOrphanFiles(request: OrphanFileCleanRequest): Result<OrphanFileCleanResponse> = withContext(Dispatchers.IO) {
        // Unlike listOrphanFiles, this takes a clean request rather than a query request and
        // returns its own response type.
        runCatching { RECYCLE_BIN_SERVICE.deleteAllOrphanFiles(request) }
    }

    suspend fun getIllegalFileList(request: FileCleanListRequest): Result<ListFileResponse> = withContext(Dispatchers.IO) {
        // Reuses FileCleanListRequest and, like getBigFileList and listOrphanFiles, returns a
        // ListFileResponse.
        runCatching { RECYCLE_BIN_SERVICE.getIllegalFileList(request) }
    }

}
