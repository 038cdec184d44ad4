/*
 * Forwards transfer-page backup and system-file queries to RemoteRpc and path lookups to
 * FileOperationApi, as suspend calls that DataProvider wraps for RxJava callers.
 */
package com.mivano.databox.transferpage.idl

import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileListRequest
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileListResponse
import com.mivano.databox.transferpage.idl.model.GetSystemFileInfoRequest
import com.mivano.databox.transferpage.idl.model.GetSystemFileInfoResponse

internal class DataCenter {

    /**
     * Unwraps the RemoteRpc result, so a failed call surfaces as a thrown exception instead of a
     * returned value.
     */
    suspend fun getBackupInfo(request: GetBackedUpFileListRequest): GetBackedUpFileListResponse {
        return RemoteRpc.getBackupInfo(request).getOrThrow()
    }

    suspend fun getSystemFileInfo(request: GetSystemFileInfoRequest): GetSystemFileInfoResponse {
        return RemoteRpc.getSystemFileInfo(request).getOrThrow()
    }

    /**
     * Returns null when FileOperationApi has no instance.
     */
    suspend fun getFilePath(driveId: String, fileId: String): List<FileModel>? {
        return FileOperationApi.instance?.getFilePath(driveId, fileId)
    }
}
