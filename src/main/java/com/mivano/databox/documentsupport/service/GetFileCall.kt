/*
 * Returns a suspend lambda that fetches one file model for the request each time it is invoked.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.filecore.idl.model.FileModel

fun getFileCall(request: GetFileRequest): suspend () -> FileModel =
    { FileOperationRpc.FILE_OPERATION_SERVICE.get(request) }
