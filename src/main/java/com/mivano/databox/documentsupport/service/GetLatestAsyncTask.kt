/*
 * Forwards a latest-async-task query straight to the shared batch service and returns its response
 * unchanged.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskRequest
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskResponse

suspend inline fun getLatestAsyncTask(request: LatestAsyncTaskRequest): LatestAsyncTaskResponse{
    return BatchOperationRpc.BATCH_SERVICE.getLatestAsyncTask(request)
}
