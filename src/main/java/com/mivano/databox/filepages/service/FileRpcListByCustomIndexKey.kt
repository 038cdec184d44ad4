/*
 * FileRpc extension that lists files by a custom index key through the file module service, then
 * converts the result.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.filepages.service.api.FileServiceProvider

suspend fun FileRpc.listByCustomIndexKey(request: ListFileRequest?): ListFileResponseObject {
    val result = FileServiceProvider.FILE_MODULE_SERVICE.listByCustomIndexKey(request)
    // Throws NullPointerException if the conversion returns null.
    return ListFileResponseObject.fromModel(result)!!
}
