/*
 * Wraps the batch RPCs for deleting, recycling, favoriting and restoring documents, then keeps the
 * local document caches and the event bus in step with each result. The suspend functions call
 * BatchOperationRpc. On success they evict affected entries through clearCache and post a matching
 * RxBusUtil event so other screens can refresh, while failures come out as thrown exceptions. The
 * Single-returning variants wrap the suspend ones with rxSingle for RxJava callers, and the two
 * deprecated listener methods launch on GlobalScope and report to callbacks. clearCache may write
 * a parentFileId back onto the items it is given.
 */
package com.mivano.databox.documentsupport.service

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.network.ApiEventListener
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathResponse
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileFavoriteEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.filecore.idl.`object`.file.dispatchSyncDeviceThrowable
import com.mivano.databox.library.util.RxBusUtil
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

/**
 * 文件数据提供者
 */

object DocumentSupportDataProvider {

    /**
     * Result code that batchRestoreFile counts as a failed restore for one item.
     */
    const val ERROR_RESTORE_FAILURE = "NotFound.FileId"

    /**
     * 批量删除文件
     */
    fun batchDeleteFile(
        fileObjectList: List<DocumentItem>?,
        permanently: Boolean
    ): Single<List<FileModel>> =
        rxSingle {
            // rxSingle turns an exception thrown by the suspend call into the Single's error
            // signal.
            _batchDeleteFile(fileObjectList, permanently)
        }

    suspend fun _batchDeleteFile(
        fileObjectList: List<DocumentItem>?,
        permanently: Boolean
    ): List<FileModel> {
        // A null list returns an empty result without any RPC, cache change or event.
        if (null == fileObjectList) return emptyList()
        // getOrThrow rethrows the RPC failure, so callers get either the models or an exception.
        return BatchOperationRpc.batchDeleteFile(
            fileObjectList,
            permanently
        ).onSuccess {
            // Cache clearing and the event happen only after a successful RPC; false removes just
            // each item from its parent's cached listing rather than the whole listing.
            clearCache(fileObjectList, false)
            RxBusUtil.send(
                FileDeleteRemoteEvent(
                    fileObjectList.map { it.toFileObjectMeta() }
                )
            )
        }.getOrThrow()
    }

    /**
     * 批量移动到回收站
     */
    suspend fun batchRecyclingFile(
        fileObjectList: List<DocumentItem>
    ): Result<List<FileModel>> {
        return BatchOperationRpc.batchRecyclingFile(
            fileObjectList
        ).onSuccess {
            // Only the first model's code is checked for the multi-select error, so a code on a
            // later item does not trigger this branch.
            val firstModel = it.firstOrNull()
            val code = firstModel?.code
            // 处理多选错误码
            if (dispatchSyncDeviceThrowable(code)) {
                val codeTitle = ContextUtils.getString(R.string.folder_device_no_operate)
                // Thrown inside onSuccess, this escapes the function directly and skips the cache
                // clearing, the event and the onFailure block below.
                throw PanException(code, codeTitle)
            }
            clearCache(
                fileObjectList,
                false
            )
            RxBusUtil.send(
                FileRecyclingEvent(
                    fileObjectList.map { it.toFileObjectMeta() }
                )
            )
        }.onFailure {
            if (it is PanException) {
                ExceptionUtil.handleWithDisplayMessage(it)
            }
            // Rethrowing here means the returned Result is never a failure: a failed RPC always
            // ends as a new PanException carrying only the message, after any PanException was
            // first shown to the user.
            throw PanException(it.message)
        }
    }

    /**
     * 清除相关缓存
     */
    fun clearCache(
        fileObjectList: List<DocumentItem>?,
        isClearListAndMarker: Boolean
    ) {
        // Null or empty input leaves all caches untouched.
        if (fileObjectList.isNullOrEmpty()) {
            return
        }
        fileObjectList.forEach { documentItem ->
            if (documentItem.parentFileId == null) {
                // Fills a missing parent id from the cache pool and stores it on the item itself,
                // so later calls with the same item skip this lookup.
                documentItem.parentFileId = MainModuleApi.instance?.getFileObjectFromCachePool(
                    driveId = documentItem.driveId,
                    fileId = documentItem.fileId
                )?.parentFileId
            }

            // Items whose parent still cannot be found are skipped, because both cache removals
            // are keyed by the parent folder.
            if (documentItem.parentFileId != null) {
                // True drops the parent's whole cached listing and paging marker; false only
                // removes this fileId from the parent's cached items.
                if (isClearListAndMarker) {
                    MainModuleApi.instance?.removeListAndMarkerCacheFromDocumentPool(
                        driveId = documentItem.driveId,
                        fileId = documentItem.parentFileId
                    )
                } else {
                    MainModuleApi.instance?.removeItemCacheFromDocumentPool(
                        driveId = documentItem.driveId,
                        fileId = documentItem.parentFileId,
                        deleteId = documentItem.fileId
                    )
                }
            }
        }
    }

    /**
     * 批量添加收藏
     */
    @JvmStatic
    fun batchFavoriteFile(
        fileObjectList: List<DocumentItem>?
    ): Single<List<FileModel>> =
        rxSingle {
            // Unlike batch delete, a null list is passed on to the RPC as is.
            _batchFavoriteFile(fileObjectList)
        }

    /**
     * 批量取消收藏
     */
    @JvmStatic
    fun batchCancelFavoriteFile(
        fileObjectList: List<DocumentItem>?
    ): Single<List<FileModel>> =
        rxSingle {
            _batchCancelFavoriteFile(fileObjectList)
        }

    suspend fun _batchFavoriteFile(
        fileObjectList: List<DocumentItem>?
    ): List<FileModel> {
        // Models that fromGetFileModel cannot convert are left out of the event; the true flag
        // marks this as adding favorites.
        return BatchOperationRpc.batchFavoriteFile(fileObjectList).onSuccess { result ->
            RxBusUtil.send(
                FileFavoriteEvent(
                    result.mapNotNull { FileObjectMeta.fromGetFileModel(it) },
                    true
                )
            )
        }.getOrThrow()
    }

    suspend fun _batchCancelFavoriteFile(
        fileObjectList: List<DocumentItem>?
    ): List<FileModel> {
        // Same as adding, but the false flag tells listeners the favorites were removed.
        return BatchOperationRpc.batchCancelFavoriteFile(fileObjectList).onSuccess { result ->
            RxBusUtil.send(
                FileFavoriteEvent(
                    result.mapNotNull { FileObjectMeta.fromGetFileModel(it) },
                    false
                )
            )
        }.getOrThrow()
    }

    /**
     * 获取文件
     */
    @Deprecated(
        message = "Use FileOperationRpc.get() instead",
        replaceWith = ReplaceWith("FileOperationRpc.get()")
    )
    @JvmStatic
    fun getFile(
        request: GetFileRequest?,
        listener: AbstractApiEventListener<FileModel>?
    ) {
        // The listener is called on an IO thread, not on the caller's thread.
        GlobalScope.launch(Dispatchers.IO) {
            FileOperationRpc.get(
                request
            ).onSuccess {
                listener?.onDataReceived(it)
            }.onFailure {
                // Only PanException failures reach the listener; any other failure produces no
                // callback.
                if (it is PanException) {
                    listener?.onException(
                        it.code,
                        it.message
                    )
                }
            }
        }
    }

    /**
     * 获取路径
     */
    @Deprecated(
        message = "Use FileOperationRpc.getFilePath() instead",
        replaceWith = ReplaceWith("FileOperationRpc.getFilePath()")
    )
    /**
     * Follows the same pattern as getFile: callbacks run on an IO thread, and only PanException
     * failures are reported.
     */
    fun getFilePath(request: GetFilePathRequest, listener: ApiEventListener<GetFilePathResponse>?) {
        GlobalScope.launch(Dispatchers.IO) {
            FileOperationRpc.getFilePath(
                request
            ).onSuccess {
                listener?.onDataReceived(it)
            }.onFailure {
                if (it is PanException) {
                    listener?.onException(
                        it.code,
                        it.message
                    )
                }
            }
        }
    }

    suspend fun batchRestoreFile(fileObjectList: List<DocumentItem>): List<FileModel> {
        // Restore clears the parents' full listings with true, since restored items reappear in
        // them instead of being removed.
        return BatchOperationRpc.batchRestoreFile(fileObjectList).onSuccess { result ->
            clearCache(
                fileObjectList,
                true
            )
            // Counts items the server reported with the not-found code; for example, three results
            // with one such code give a failCount of 1.
            val failCount = result.filter {
                it.code == ERROR_RESTORE_FAILURE
            }.size
            // The drive id comes from the first item, so an empty list sends null.
            RxBusUtil.send(
                FileRestoreEvent(
                    fileObjectList.firstOrNull()?.fileObject?.driveId,
                    failCount,
                    true,
                    fileObjectList.map { it.toFileObjectMeta() }
                )
            )
        }.getOrThrow()
    }
}
