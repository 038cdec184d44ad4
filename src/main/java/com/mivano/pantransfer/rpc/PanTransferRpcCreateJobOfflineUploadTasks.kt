/*
 * Creates an offline upload job by passing the request unchanged to OFFLINE_SERVICE of
 * PanTransferRpc and returning the job info response it gives.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineCreateJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobInfoResponse

 internal suspend fun createJobOfflineUploadTasks(request: OfflineCreateJobRequest): OfflineJobInfoResponse = PanTransferRpc.OFFLINE_SERVICE.createJob(request)
