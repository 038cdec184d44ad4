/*
 * FileRpc extension that passes a non-null folder covers request straight to the file module
 * service and returns its response.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.ListFolderCoversRequest
import com.mivano.databox.filepages.service.idl.ListFolderCoversResponse

suspend fun FileRpc.listFolderCovers(
    request: ListFolderCoversRequest
): ListFolderCoversResponse {
    return FileServiceProvider.FILE_MODULE_SERVICE.listFolderCovers(request)
}
