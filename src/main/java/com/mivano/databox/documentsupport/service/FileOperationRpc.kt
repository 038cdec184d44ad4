/*
 * Wraps remote file operations in coroutine calls that each move to the IO dispatcher, invoke the
 * matching method on one shared service proxy, and hand back a Result instead of throwing. The
 * proxy is built once, when the object is first used, and every method goes through it. The two
 * listing calls also convert the raw reply through ListFileResponseObject.fromModel. The object
 * holds nothing but the proxy, so the calls need no particular order.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.documentsupport.service.api.FileOperationService
import com.mivano.databox.documentsupport.service.idl.file.GetDirSizeRequest
import com.mivano.databox.documentsupport.service.idl.file.GetDirSizeResponse
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathResponse
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.documentsupport.service.idl.file.GetShareDefaultSaveLocationRequest
import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersRequest
import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersResponse
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleBatchDeleteRequest
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleBatchDeleteResponse
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleListRequest
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleListResponse
import com.mivano.databox.documentsupport.service.idl.file.OfficePreviewUrlRequest
import com.mivano.databox.documentsupport.service.idl.file.OfficePreviewUrlResponse
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.model.file.GetFileResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Being an object, it has a single instance; the AbsRemoteRpc base supplies no behaviour that the
 * methods here rely on directly.
 */
object FileOperationRpc : AbsRemoteRpc() {

    @JvmField
    val FILE_OPERATION_SERVICE: FileOperationService =
        HttpClientProvider.BASE_RETROFIT.create(FileOperationService::class.java)

    suspend fun get(request: GetFileRequest?): Result<FileModel> {
        // runCatching turns any exception thrown by the service call, such as a network or parsing
        // error, into Result.failure, so callers inspect the Result rather than catching.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.get(request) } }
    }

    suspend fun getByShare(shareToken: String, request: GetFileRequest?): Result<FileModel> {
        // Same as get, but the share token is passed to the service as a separate argument
        // alongside the request.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.getByShare(shareToken, request) } }
    }

    suspend fun listByShare(
        shareToken: String,
        request: ListFileRequest?
    ): Result<ListFileResponseObject> {
        // If fromModel returns null, the !! throws inside runCatching, so a null conversion
        // surfaces as Result.failure rather than a null success value.
        return withContext(Dispatchers.IO) { runCatching { ListFileResponseObject.fromModel(FILE_OPERATION_SERVICE.listByShare(shareToken, request))!! } }
    }

    suspend fun list(listFileRequest: ListFileRequest?): Result<ListFileResponseObject> {
        // Same conversion as listByShare without a share token; a null from fromModel likewise
        // becomes Result.failure.
        return withContext(Dispatchers.IO) { runCatching { ListFileResponseObject.fromModel(FILE_OPERATION_SERVICE.list(listFileRequest))!! } }
    }

    suspend fun updateFile(request: UpdateFileRequest?): Result<GetFileResponse> {
        // The Kotlin name is updateFile, but it forwards to the service method named update.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.update(request) } }
    }

    /**
     * 文件路径
     */
    suspend fun getFilePath(request: GetFilePathRequest): Result<GetFilePathResponse> {
        // Unlike most calls here, the request is non-null, so callers must always build one.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.getFilePath(request) } }
    }

    /**
     * 目录下文件数
     */
    suspend fun getDirSizeInfo(request: GetDirSizeRequest): Result<GetDirSizeResponse> {
        // The response type is passed through unchanged; any counting is done by the service.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.getDirSizeInfo(request) } }
    }

    /**
     * The nullable request is forwarded as is; this wrapper does no null check.
     */
    suspend fun getOfficePreviewUrl(request: OfficePreviewUrlRequest?): Result<OfficePreviewUrlResponse> {
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.getOfficePreviewUrl(request) } }
    }


    /**
     * 获取置顶文件和文件夹
     */
    suspend fun getTopFolders(request: GetTopFoldersRequest): Result<GetTopFoldersResponse> {
        // Returns the service reply directly, with no conversion step like the listing calls.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.getTopFolders(request) } }
    }


    suspend fun getShareDefaultSaveLocation(
        request: GetShareDefaultSaveLocationRequest
    ): Result<FileModel> {
        // The reply is typed as a plain FileModel, the same type returned by get.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.getShareDefaultSaveLocation(request) } }
    }

    /**
     * 获取幸运瓶记录列表的记录
     */
    suspend fun getLuckyBottleRecordList(request: LuckyBottleListRequest): Result<LuckyBottleListResponse> {
        // Failures are wrapped in Result the same way as every other call in this object.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.getLuckyBottleRecordList(request) } }
    }

    /**
     * 批量删除幸运瓶
     */
    suspend fun batchDeleteLuckBottleRecord(request: LuckyBottleBatchDeleteRequest): Result<LuckyBottleBatchDeleteResponse> {
        // Service and wrapper share the batchDeleteLuckBottleRecord spelling, so renaming one
        // means renaming the other.
        return withContext(Dispatchers.IO) { runCatching { FILE_OPERATION_SERVICE.batchDeleteLuckBottleRecord(request) } }
    }

}
