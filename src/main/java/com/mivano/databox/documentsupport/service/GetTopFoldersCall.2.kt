package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersRequest
import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersResponse

/**
 * Each call() makes a new remote request; results are not kept between calls.
 */
class GetTopFoldersCall(private val request: GetTopFoldersRequest) {
    suspend fun call(): GetTopFoldersResponse {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getTopFolders(request)
    }
}
