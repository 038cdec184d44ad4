/*
 * Keeps one directory-size request and hands it unchanged to getDirSizeInfo on the shared service.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.GetDirSizeRequest
import com.mivano.databox.documentsupport.service.idl.file.GetDirSizeResponse

class GetDirSizeInfoCall(private val request: GetDirSizeRequest) {
    /**
     * The response comes straight back without checks or caching, so each call makes a new
     * request.
     */
    suspend fun call(): GetDirSizeResponse {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getDirSizeInfo(request)
    }
}
