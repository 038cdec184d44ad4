/*
 * Looks up one offline upload job by handing the request straight to OFFLINE_SERVICE and returning
 * the same job info type that job creation returns.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobInfoResponse
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobRequest

 internal suspend fun getJobInfoOfflineUploadTasks(request: OfflineJobRequest): OfflineJobInfoResponse = PanTransferRpc.OFFLINE_SERVICE.getJobInfo(request)
