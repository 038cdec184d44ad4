/*
 * Exposes batch file, share and async-task operations as suspend functions that each return a
 * Kotlin Result instead of throwing. Every method switches to Dispatchers.IO with withContext and
 * wraps one blocking call in runCatching, so any exception from the request comes back as
 * Result.failure. Most calls go to package-level helpers in the service package; the two adrive
 * operations go through BATCH_SERVICE instead. Nullable lists and ids are turned into empty values
 * before the helpers see them, and several file results have null entries removed.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.api.BatchService
import com.mivano.databox.documentsupport.service.api.BatchServiceDelegate
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequest
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchResponse
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskResponse
import com.mivano.databox.documentsupport.service.idl.batch.PDSBatchResponse
import com.mivano.databox.documentsupport.service.idl.batch.ShareGetDownloadInfoBatchRequest
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskRequest
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskResponse
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.share.model.ShareModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A singleton, so BATCH_SERVICE and all methods are shared by every caller.
 */
object BatchOperationRpc : AbsRemoteRpc() {

    /**
     * Built once, when the object is first used, from the shared BASE_RETROFIT instance, and
     * wrapped in BatchServiceDelegate; only adriveBatchMove and adriveBatchCopy use it here.
     */
    val BATCH_SERVICE: BatchService =
        BatchServiceDelegate(HttpClientProvider.BASE_RETROFIT.create(BatchService::class.java))

    /**
     * 查询异步任务进度
     */
    suspend fun asyncTaskGet(taskId: String): Result<PDSAsyncTaskResponse> {
        // The helper is named in full because it has the same name and parameter types as this
        // member, so an unqualified call would resolve to this method and call itself.
        return withContext(Dispatchers.IO) {
            runCatching { com.mivano.databox.documentsupport.service.asyncTaskGet(taskId) }
        }
    }

    /**
     * 查询最近一次异步任务
     */
    suspend fun getLatestAsyncTask(
        request: LatestAsyncTaskRequest
    ): Result<LatestAsyncTaskResponse> {
        return withContext(Dispatchers.IO) {
            runCatching { com.mivano.databox.documentsupport.service.getLatestAsyncTask(request) }
        }
    }

    /**
     * A null list is sent as an empty batch.
     */
    suspend fun batchGetFile(documentItemList: List<DocumentItem>?):
            Result<List<FileModel>> {
        return withContext(Dispatchers.IO) {
            // Null entries in the helper's result are dropped, so the returned list can be shorter
            // than the request.
            runCatching { batchGetFileCall(documentItemList.orEmpty()).filterNotNull() }
        }
    }

    /**
     * Builds one DocumentItem per id, all on the same drive; for example driveId "d1" with ids
     * ["a","b"] gives DocumentItem("d1","a") and DocumentItem("d1","b").
     */
    suspend fun batchGetFile(driveId: String, fileIdList: List<String>?):
            Result<List<FileModel>> {
        // A null id list stays null here and becomes an empty batch in the overload it delegates
        // to.
        val fileObjectList = fileIdList?.map { DocumentItem(driveId, it) }?.toList()
        return batchGetFile(fileObjectList)
    }

    /**
     * permanently：true为彻底删除
     */
    suspend fun batchDeleteFile(fileObjectList: List<DocumentItem>?, permanently: Boolean):
            Result<List<FileModel>> {
        return withContext(Dispatchers.IO) {
            // A null list is sent as an empty batch, and null entries are removed from the result
            // as in batchGetFile.
            runCatching { batchDeleteFileCall(fileObjectList.orEmpty(), permanently).filterNotNull() }
        }
    }

    suspend fun batchRecyclingFile(fileObjectList: List<DocumentItem>?):
            Result<List<FileModel>> {
        return withContext(Dispatchers.IO) {
            // Unlike the get, delete and favorite calls, this result is returned as the helper
            // gives it, without filterNotNull.
            runCatching { com.mivano.databox.documentsupport.service.batchRecyclingFile(fileObjectList.orEmpty()) }
        }
    }

    suspend fun batchRestoreFile(fileObjectList: List<DocumentItem>?):
            Result<List<FileModel>> {
        return withContext(Dispatchers.IO) {
            runCatching { com.mivano.databox.documentsupport.service.batchRestoreFile(fileObjectList.orEmpty()) }
        }
    }

    suspend fun batchMoveFile(
        fileObjectList: List<DocumentItem>?,
        toDriveId: String?,
        toParentFileId: String?,
    ): Result<List<BatchSubResponse>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Null target drive or parent ids are sent as empty strings rather than rejected.
                com.mivano.databox.documentsupport.service.batchMoveFile(fileObjectList.orEmpty(), toDriveId.orEmpty(), toParentFileId.orEmpty())
            }
        }
    }

    suspend fun batchHideFile(
        fileObjectList: List<DocumentItem>,
        isHide: Boolean?
    ): Result<List<BatchSubResponse>> {
        return withContext(Dispatchers.IO) {
            // The list must be non-null here, while isHide is passed on unchanged, null included.
            runCatching { batchHideFileCall(fileObjectList, isHide) }
        }
    }

    suspend fun batchCopyFileInShareReceive(
        shareToken: String,
        shareId: String,
        fileIdList: List<String>?,
        toDriveId: String?,
        toParentFileId: String?,
    ): Result<PDSBatchResponse> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // The batch helper takes shareId first and shareToken third, so the arguments are
                // reordered here. Check its signature before changing this call.
                com.mivano.databox.documentsupport.service.batchCopyFileInShareReceive(
                    shareId, fileIdList.orEmpty(), shareToken, toDriveId.orEmpty(), toParentFileId.orEmpty(),
                )
            }
        }
    }

    suspend fun batchCopyFile(
        fileItemList: List<DocumentItem>,
        toDriveId: String?,
        toParentFileId: String?,
    ): Result<List<BatchSubResponse>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                com.mivano.databox.documentsupport.service.batchCopyFile(fileItemList, toDriveId.orEmpty(), toParentFileId.orEmpty())
            }
        }
    }

    suspend fun adriveBatchMove(request: AdriveBatchRequest?): Result<AdriveBatchResponse> =
        withContext(Dispatchers.IO) {
            // The request is passed to the service unchanged, even when it is null.
            runCatching { BATCH_SERVICE.adriveBatchMove(request) }
        }


    suspend fun adriveBatchCopy(request: AdriveBatchRequest?): Result<AdriveBatchResponse> =
        withContext(Dispatchers.IO) {
            runCatching { BATCH_SERVICE.adriveBatchCopy(request) }
        }

    /**
     * 批量获取分享文件下载链接
     */
    suspend fun batchGetShareLinkDownloadUrl(batchOpRequest: ShareGetDownloadInfoBatchRequest):
            Result<List<BatchSubResponse>> {
        return withContext(Dispatchers.IO) {
            // Failures from the download-info request come back as Result.failure, not as an
            // exception.
            runCatching { batchGetShareLinkDownloadUrlCall(batchOpRequest) }
        }
    }

    suspend fun batchFavoriteFile(fileObjectList: List<DocumentItem>?):
            Result<List<FileModel>> {
        return withContext(Dispatchers.IO) {
            // Null entries are dropped from the result, as in batchGetFile.
            runCatching { batchFavoriteFileCall(fileObjectList.orEmpty()).filterNotNull() }
        }
    }

    suspend fun batchCancelFavoriteFile(fileObjectList: List<DocumentItem>?):
            Result<List<FileModel>> {
        return withContext(Dispatchers.IO) {
            // Unlike batchFavoriteFile, this result is not passed through filterNotNull.
            runCatching { com.mivano.databox.documentsupport.service.batchCancelFavoriteFile(fileObjectList.orEmpty()) }
        }
    }

    suspend fun batchCancelShare(shareModels: List<ShareModel>?):
            Result<List<BatchSubResponse>> {
        return withContext(Dispatchers.IO) {
            // A null share list is sent as an empty batch.
            runCatching { com.mivano.databox.documentsupport.service.batchCancelShare(shareModels.orEmpty()) }
        }
    }

    suspend fun batchUnassignFacegroupItem(
        driveId: String,
        faceGroupId: String,
        fileIdList: List<String>?
    ): Result<List<FileModel>> {
        return withContext(Dispatchers.IO) {
            // The id list is passed on as given, null included, and null entries are removed from
            // the result.
            runCatching {
                // The batch helper expects the order fileIdList, faceGroupId, driveId, which is the
                // reverse of this method's parameters.
                com.mivano.databox.documentsupport.service.batchUnassignFacegroupItem(fileIdList, faceGroupId, driveId).filterNotNull()
            }
        }
    }

}
