/*
 * Same shape as getDownloadUrl, with the same request and response types, but it calls
 * getTrialDownloadUrl on FILE_SERVICE instead.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse

 internal suspend fun getTrialDownloadUrl(request: GetFileDownloadUrlRequest): GetFileDownloadUrlResponse = PanTransferRpc.FILE_SERVICE.getTrialDownloadUrl(request)
