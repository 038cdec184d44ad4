/*
 * Asks OFFLINE_SERVICE for job progress with a batch request, passing it through unchanged and
 * returning the progress response it produces.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobBatchRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobsProgressResponse

 internal suspend fun getJobsProgress(request: OfflineJobBatchRequest): OfflineJobsProgressResponse = PanTransferRpc.OFFLINE_SERVICE.getJobsProgress(request)
