/*
 * Sends an update request to FILE_OPERATION_SERVICE and returns its result without converting it.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest

suspend fun updateFile(request: UpdateFileRequest) = FileOperationRpc.run {
   FILE_OPERATION_SERVICE.update(request)
}
