/*
 * Looks up an asynchronous batch task by its id by wrapping the id in a request and suspending on
 * the batch service call.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskRequest
import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskResponse

suspend fun asyncTaskGet(taskId: String): PDSAsyncTaskResponse {
    val request = PDSAsyncTaskRequest()
    request.asyncTaskId = taskId
    return BatchOperationRpc.BATCH_SERVICE.asyncTaskGet(request)
}
