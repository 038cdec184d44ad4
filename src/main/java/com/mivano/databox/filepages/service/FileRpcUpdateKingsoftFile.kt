/*
 * Passes a file update request, which may be null, unchanged to the updateKingsoft endpoint of the
 * shared file service and returns its reply.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.KingsoftRenameResponse

suspend fun updateKingsoftFile(request: UpdateFileRequest?): KingsoftRenameResponse {
    return FileServiceProvider.FILE_MODULE_SERVICE.updateKingsoft(request)
}
