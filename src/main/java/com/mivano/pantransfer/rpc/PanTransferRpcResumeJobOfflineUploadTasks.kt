/*
 * Sends a resume request for an offline upload job to PanTransferRpc.OFFLINE_SERVICE.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobInfoResponse
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineResumeJobRequest

/**
 * Nothing here catches errors, so any exception from resumeJob reaches the caller.
 */
private suspend fun resumeJobOfflineUploadTasks(request: OfflineResumeJobRequest): OfflineJobInfoResponse =
    PanTransferRpc.OFFLINE_SERVICE.resumeJob(request)
