/*
 * Wraps each album, upload, download and backup call in PanTransferRpc as a suspend method, and
 * most of them unwrap the result with getOrThrow so a failed call reaches the caller as a thrown
 * exception. The class has no fields, so calls share no state here. Some shared-album methods call
 * the same RPC as their plain counterparts but first convert the request with toModel().
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.pantransfer.rpc.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.pantransfer.rpc.idl.model.download.DownloadSliceRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckRequest
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckResponse
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCompleteRequest
import com.mivano.pantransfer.rpc.idl.model.file.CompleteFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequestObject
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequestObject

/**
 * Each method forwards its argument to one PanTransferRpc call and adds no retry, caching or
 * validation of its own.
 */
class DataCenter {
    suspend fun updateBackupInfo(request: UpdateBackedUpFileListRequest): EmptyResponse {
        // The RPC result, including a failure, is ignored; an empty response is always returned.
        PanTransferRpc.updateBackupInfo(request)
        return EmptyResponse()
    }

    suspend fun albumCreate(createFileRequest: CreateFileRequestObject): FileInfoResponse {
        return PanTransferRpc.albumCreate(createFileRequest).getOrThrow()
    }

    /**
     * Unlike albumCreate, the request is converted with toModel() and sent through createFile.
     */
    suspend fun sharedAlbumCreate(createFileRequest: CreateFileRequestObject): FileInfoResponse {
        return PanTransferRpc.createFile(createFileRequest.toModel()).getOrThrow()
    }

    suspend fun getUploadUrl(
        getUploadUrlRequestObject: GetUploadUrlRequestObject
    ): FileInfoResponse {
        // The request object is sent unchanged. getSharedAlbumUploadUrl uses the same RPC but
        // passes a converted copy.
        return PanTransferRpc.getUploadUrl(getUploadUrlRequestObject).getOrThrow()
    }

    /**
     * The request is nullable and is forwarded as is. What a null request does depends on
     * PanTransferRpc.reportDownloadSliceNum.
     */
    suspend fun reportDownloadingSliceNum(request: DownloadSliceRequest?): EmptyResponse {
        return PanTransferRpc.reportDownloadSliceNum(request).getOrThrow()
    }

    suspend fun getSharedAlbumImageDownloadUrl(getSharedAlbumImageDownloadRequest: GetDownloadUrlRequest?): GetFileDownloadUrlResponse {
        return PanTransferRpc.getSharedAlbumImageDownloadUrl(getSharedAlbumImageDownloadRequest).getOrThrow()
    }

    suspend fun getSharedAlbumUploadUrl(getUploadUrlRequestObject: GetUploadUrlRequestObject): FileInfoResponse {
        // Only the toModel() conversion separates this from getUploadUrl, so both return the same
        // FileInfoResponse type from one RPC.
        return PanTransferRpc.getUploadUrl(getUploadUrlRequestObject.toModel()).getOrThrow()
    }

    suspend fun completeFile(completeFileRequest: CompleteFileRequest?): GetFileResponse {
        // Plain albums complete through completeFile, while sharedAlbumCompleteFile goes through
        // complete.
        return PanTransferRpc.completeFile(completeFileRequest).getOrThrow()
    }

    /**
     * Calls complete rather than completeFile.
     */
    suspend fun sharedAlbumCompleteFile(completeFileRequest: CompleteFileRequest?): GetFileResponse {
        return PanTransferRpc.complete(completeFileRequest).getOrThrow()
    }

    suspend fun albumFileCheck(albumFileCheckRequest: AlbumFileCheckRequest?): AlbumFileCheckResponse {
        // Nullable requests here and in albumFileComplete are passed straight through without a
        // check.
        return PanTransferRpc.albumFileCheck(albumFileCheckRequest).getOrThrow()
    }

    suspend fun albumFileComplete(albumFileCompleteRequest: AlbumFileCompleteRequest?): EmptyResponse {
        return PanTransferRpc.albumFileComplete(albumFileCompleteRequest).getOrThrow()
    }
}
