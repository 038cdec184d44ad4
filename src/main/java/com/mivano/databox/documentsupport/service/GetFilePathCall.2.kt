package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.GetFilePathRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathResponse

/**
 * Suspends until the service answers; nothing here catches errors, so failures reach the caller.
 */
class GetFilePathCall(private val request: GetFilePathRequest) {
    suspend fun call(): GetFilePathResponse {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getFilePath(request)
    }
}
