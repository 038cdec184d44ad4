/*
 * Keeps a share token and file request, then passes both unchanged to getByShare on the shared
 * service when call runs.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.filecore.idl.model.FileModel

class GetByShareCall(private val shareToken: String, private val request: GetFileRequest) {
    /**
     * It must be called from a coroutine, and nothing here catches errors from the service.
     */
    suspend fun call(): FileModel {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getByShare(shareToken, request)
    }
}
