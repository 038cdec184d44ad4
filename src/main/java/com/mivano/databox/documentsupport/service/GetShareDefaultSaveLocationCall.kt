/*
 * Keeps one default save location request and hands it unchanged to getShareDefaultSaveLocation on
 * the shared service.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.GetShareDefaultSaveLocationRequest
import com.mivano.databox.filecore.idl.model.FileModel

class GetShareDefaultSaveLocationCall(private val request: GetShareDefaultSaveLocationRequest) {
    /**
     * The location comes back as a FileModel straight from the service, and errors pass through
     * uncaught.
     */
    suspend fun call(): FileModel {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getShareDefaultSaveLocation(request)
    }
}
