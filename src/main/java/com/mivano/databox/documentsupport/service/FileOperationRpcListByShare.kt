/*
 * Works like list but is scoped by a share token: it forwards the token and request, then converts
 * the model through ListFileResponseObject.fromModel.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject

suspend fun listByShare(shareToken: String, request: ListFileRequest) = FileOperationRpc.run {
    FILE_OPERATION_SERVICE.listByShare(shareToken, request).let {
        ListFileResponseObject.fromModel(it)
    }
}
