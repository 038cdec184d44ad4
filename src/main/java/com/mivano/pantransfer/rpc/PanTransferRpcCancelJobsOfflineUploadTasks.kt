/*
 * Sends a batch request to OFFLINE_SERVICE's cancelJobs to cancel offline upload jobs and returns
 * the OfflineSignalResponse it yields.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobBatchRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineSignalResponse

internal suspend fun cancelJobsOfflineUploadTasks(request: OfflineJobBatchRequest): OfflineSignalResponse =
    PanTransferRpc.OFFLINE_SERVICE.cancelJobs(request)
