/*
 * Runs a walk listing through the shared file service, turning the request into its model first
 * and the reply back afterwards.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.filepages.service.api.FileServiceProvider

suspend fun walk(requestObject: ListFileRequestObject?): ListFileResponseObject {
    val request = requestObject?.toModel()
    // A null request or token gives an empty string rather than null.
    val shareToken = request?.shareToken ?: ""
    return ListFileResponseObject.fromModel(
        FileServiceProvider.FILE_MODULE_SERVICE.walk(shareToken, request)
    )!!
}
