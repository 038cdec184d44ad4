/*
 * Lists files by passing the request to FILE_OPERATION_SERVICE with FileOperationRpc as receiver,
 * then converting the model through ListFileResponseObject.fromModel.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject

suspend fun list(listFileRequest: ListFileRequest) = FileOperationRpc.run {
   FILE_OPERATION_SERVICE.list(listFileRequest).let {
      ListFileResponseObject.fromModel(it)
   }
}
